/*
 * Binds each seckill goods item to a list row with the same content as the grid cell: image, name,
 * sold progress and percentage, styled member price and struck-through market price. The market
 * price here uses its own string resource, text_goods_price_old, and the progress bar keeps
 * whatever max it already has.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.SecKillGoodsInfo;
import com.zenroto.winefoodcloud.utils.DecimalUtils;
import com.zenroto.winefoodcloud.utils.TextSpanUtils;

import java.util.List;

public class SecKillListAdapter extends BaseQuickAdapter<SecKillGoodsInfo, BaseViewHolder> {
    public SecKillListAdapter(List<SecKillGoodsInfo> data) {
        super(R.layout.seckill_goods_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SecKillGoodsInfo item) {
        Context context = getContext();
        ImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_name = holder.getView(R.id.tv_name);
        ProgressBar progressBar = holder.getView(R.id.progressBar);
        TextView tv_progress = holder.getView(R.id.tv_progress);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_price_old = holder.getView(R.id.tv_price_old);

        ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1, 
                item.getGoodsImg(), iv_image, new int[]{8, 0, 8, 0});
        tv_name.setText(item.getGoodsName());

        int stockNum = item.getStockNum();
        int saleNum = item.getSaleNum();
        String percentText = DecimalUtils.ratioToPercentText(saleNum, stockNum);

        // setProgress is not paired with setMax here, so the percentage is read against the bar's
        // existing max, which defaults to 100 for a ProgressBar.
        progressBar.setProgress(DecimalUtils.ratioToPercentInt(saleNum, stockNum));
        tv_progress.setText(percentText);

        // Two decimals via DecimalUtils, whereas the cart rows print the raw value.
        tv_price_old.setText(String.format(context.getString(R.string.text_goods_price_old),
                DecimalUtils.formatTwoDecimals(item.getMarketPrice())));
        String price = String.format(getContext().getString(R.string.text_goods_price),
                DecimalUtils.formatTwoDecimals(item.getMemberPrice()));
        TextSpanUtils.applyPriceStyle(tv_price, price);
        tv_price_old.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
