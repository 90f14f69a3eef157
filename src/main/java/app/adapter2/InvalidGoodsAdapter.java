/*
 * Binds each goods entry of an invalid cart shop to a reduced row with only its name and image.
 * There is no checkbox, price, count or tap handler here, so these goods are reached only through
 * the item click listener that InvalidShopAdapter sets.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CartInfo;

import java.util.List;

public class InvalidGoodsAdapter extends BaseQuickAdapter<CartInfo.ShopCartListDTO.GoodsListDTO, BaseViewHolder> {

    public InvalidGoodsAdapter(List<CartInfo.ShopCartListDTO.GoodsListDTO> data) {
        super(R.layout.cart_sub_invalid_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartInfo.ShopCartListDTO.GoodsListDTO item) {
        Context context = getContext();
        ImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        tv_goods_name.setText(item.getGoodsName());
        ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1, item.getGoodsImg(), iv_image);
    }
}
