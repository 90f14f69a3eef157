/*
 * Binds a goods card with an image, the name, the member price and the market price struck
 * through. Both prices use the same price format string. Only the member price goes through
 * DecimalUtils and the price styling helper.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.GoodsListInfo;
import com.zenroto.winefoodcloud.utils.DecimalUtils;
import com.zenroto.winefoodcloud.utils.TextSpanUtils;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListInfo, BaseViewHolder> {
    public GoodsListAdapter(List<GoodsListInfo> data) {
        super(R.layout.goods_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsListInfo item) {
        Context context = getContext();
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPriceOld = helper.getView(R.id.tv_price_old);

        ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1, item.getGoodsImg(),
                ivImage, new int[]{8, 8, 0, 0});
        tvName.setText(item.getGoodsName());
        // The member price is formatted to two decimals before it fills the format string, and
        // TextSpanUtils then styles the resulting text.
        TextSpanUtils.applyPriceStyle(tvPrice,
                String.format(context.getString(R.string.text_goods_price), DecimalUtils.formatTwoDecimals(item.getMemberPrice())));
        // The market price is turned into text by plain concatenation rather than DecimalUtils, so
        // its digits are whatever its string form produces.
        tvPriceOld.setText(String.format(context.getString(R.string.text_goods_price), item.getMarketPrice() + ""));
        // setPaintFlags replaces the view's paint flags as a whole, leaving strike-through as the
        // only flag.
        tvPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
