/*
 * Binds each seckill goods item to a grid cell with its image, name, a sold-progress bar with a
 * percentage label, the member price styled by TextSpanUtils and the market price struck through.
 * DecimalUtils formats the numbers: progress from the sold and stock counts, and prices to two
 * decimals.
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

public class SecKillGridAdapter extends BaseQuickAdapter<SecKillGoodsInfo, BaseViewHolder> {

    public SecKillGridAdapter(List<SecKillGoodsInfo> data) {
        super(R.layout.seckill_goods_grid_item, data);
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
                item.getGoodsImg(), iv_image, new int[]{8, 8, 0, 0});
        tv_name.setText(item.getGoodsName());

        int stockNum = item.getStockNum();
        int saleNum = item.getSaleNum();
        // The label and the bar both come from the same saleNum/stockNum pair, so they always
        // describe one ratio.
        String percentText = DecimalUtils.ratioToPercentText(saleNum, stockNum);

        progressBar.setProgress(DecimalUtils.ratioToPercentInt(saleNum, stockNum));
        // The bar is given a 0 to 100 range, the scale of the integer percentage set just above.
        progressBar.setMax(100);
        tv_progress.setText(percentText);

        tv_price_old.setText(String.format(context.getString(R.string.text_goods_price),
                DecimalUtils.formatTwoDecimals(item.getMarketPrice())));

        String price = String.format(getContext().getString(R.string.text_goods_price),
                DecimalUtils.formatTwoDecimals(item.getMemberPrice()));
        TextSpanUtils.applyPriceStyle(tv_price, price);
        // Strike-through marks the market price as the crossed-out price beside the member price.
        tv_price_old.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
