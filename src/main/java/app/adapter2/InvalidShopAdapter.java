/*
 * Binds each invalid cart shop to the same row layout used for regular shops, but greyed out and
 * without selection, and nests an InvalidGoodsAdapter list of its goods. Only two events go to the
 * CartEventListener: a tap on the shop name, and a tap on one of its goods. A goods tap carries
 * both the shop and goods positions.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CartInfo;

import app.listener.CartEventListener;

import java.util.List;

public class InvalidShopAdapter extends BaseQuickAdapter<CartInfo.InvalidShopCartListDTO, BaseViewHolder> {

    public CartEventListener listener;

    public InvalidShopAdapter(List<CartInfo.InvalidShopCartListDTO> data) {
        super(R.layout.cart_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartInfo.InvalidShopCartListDTO item) {
        Context context = getContext();
        LinearLayout ll_top = holder.getView(R.id.ll_top);
        RelativeLayout rl_select = holder.getView(R.id.rl_select);
        RecyclerView rv_list = holder.getView(R.id.rv_list);
        TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
        ImageView iv_shop_logo = holder.getView(R.id.iv_shop_logo);
        // The grey name color is set on every bind; this adapter only binds invalid shops, so no
        // branch needs another color.
        tv_shop_name.setTextColor(Color.parseColor("#BBBBBB"));
        tv_shop_name.setText(item.getStoreName());
        // INVISIBLE rather than GONE hides the select area while keeping its space, so the logo
        // and name sit where they do in regular shop rows.
        rl_select.setVisibility(View.INVISIBLE);
        ImageLoader.loadImage(getContext(), R.mipmap.icon_normal_image_1_1, item.getStoreImg(), iv_shop_logo);
        List<CartInfo.ShopCartListDTO.GoodsListDTO> goodsList = item.getGoodsList();
        if (goodsList != null && !goodsList.isEmpty()) {
            // The nested list refuses vertical scrolling, so vertical drags are handled by the
            // outer list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_list.setLayoutManager(linearLayoutManager);
            InvalidGoodsAdapter adapter = new InvalidGoodsAdapter(goodsList);
            rv_list.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (listener != null) {
                    listener.onGoodsClick(holder.getAdapterPosition(), position);
                }
            });
        } else {
            // Clears a recycled holder's goods when this shop has none.
            rv_list.setAdapter(null);
        }
        tv_shop_name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStoreClick(holder.getAdapterPosition());
            }
        });
    }

    public void setListener(CartEventListener listener) {
        this.listener = listener;
    }
}
