/*
 * Binds one goods line inside a store group of an order being created: the image, name, first spec
 * name, buy count and member price. The count and the price are turned into text by concatenation
 * and filled into their format strings. The price text then goes through TextSpanUtils for
 * styling.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CreateOrderInfo;
import com.zenroto.winefoodcloud.utils.TextSpanUtils;

import java.util.List;

public class OrderSubGoodsAdapter extends BaseQuickAdapter<CreateOrderInfo.StoreGoodsListDTO.GoodsListDTO, BaseViewHolder> {
    public OrderSubGoodsAdapter(List<CreateOrderInfo.StoreGoodsListDTO.GoodsListDTO> data) {
        super(R.layout.order_sub_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CreateOrderInfo.StoreGoodsListDTO.GoodsListDTO item) {
        Context context = getContext();
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvChooseSpec = helper.getView(R.id.tv_choose_spec);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvGoodsCount = helper.getView(R.id.tv_goods_count);

        ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1, item.getGoodsImg(),
                ivImage, new int[]{8, 8, 8, 8});
        tvGoodsName.setText(item.getGoodsName());
        // Only the first spec name is shown, even if the goods line carries more than one spec.
        tvChooseSpec.setText(item.getFirstSpecName());
        // The buy count is turned into text first so it fills a string placeholder; a count of 3
        // becomes "3".
        tvGoodsCount.setText(String.format(context.getString(R.string.order_count_symbol), item.getBuyNum() + ""));
        // The member price is not formatted to two decimals here, unlike in the goods list, so it
        // shows in its plain string form.
        TextSpanUtils.applyPriceStyle(tvPrice, String.format(context.getString(R.string.text_goods_price), item.getMemberPrice() + ""));
    }
}
