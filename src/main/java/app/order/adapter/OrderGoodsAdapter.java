/*
 * Binds one goods row inside an order card: a rounded image, the name, the first specification
 * value, the unit price and the quantity. Each value is filled into a string-resource template.
 * The adapter holds no state and raises no events of its own; click handling is attached by
 * whoever hosts the list.
 */
package app.order.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.OrderListInfo;
import com.zenroto.winefoodcloud.utils.TextSpanUtils;

import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderListInfo.GoodsListDTO, BaseViewHolder> {

    public OrderGoodsAdapter(List<OrderListInfo.GoodsListDTO> data, String tag, double price) {
        super(R.layout.order_sub_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListInfo.GoodsListDTO data) {
        Context context = getContext();
        ImageView ivImage = holder.getView(R.id.iv_image);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvChooseSpec = holder.getView(R.id.tv_choose_spec);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvGoodsCount = holder.getView(R.id.tv_goods_count);
        // The same value 8 is passed for all four entries of the corner array, so every corner is
        // treated alike.
        ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1, data.getGoodsImg(), ivImage,
                new int[]{8, 8, 8, 8});
        tvGoodsName.setText(data.getGoodsName());
        tvChooseSpec.setText(data.getFirstSpecificationValueName());
        // The price is concatenated as a raw double, so 12.5 appears as "12.5" and 12 as "12.0",
        // with no two-decimal rounding, before the template and price styling are applied.
        TextSpanUtils.applyPriceStyle(tvPrice, String.format(context.getString(R.string.text_goods_price),
                "" + data.getGoodsPrice()));
        // The buy count is filled into the count-symbol template the same way, as plain text.
        tvGoodsCount.setText(String.format(context.getString(R.string.order_count_symbol), "" + data.getBuyNum()));
    }
}
