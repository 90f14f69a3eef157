/*
 * Binds each shop in the cart to a row with a select checkbox, logo and name, and nests a
 * CartGoodsAdapter list of that shop's goods inside it. Events from the shop row and from the
 * nested goods rows all go to one CartEventListener. Shop-level events carry the shop's position,
 * and goods-level events carry both the shop's position and the goods position within it. The
 * adapter only reports taps and leaves data changes to the listener.
 */
package app.adapter2;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CartInfo;
import com.zenroto.winefoodcloud.view.DividerItemDecoration;

import app.listener.CartEventListener;

import java.util.List;

public class CartShopAdapter extends BaseQuickAdapter<CartInfo.ShopCartListDTO, BaseViewHolder> {

    /**
     * Used by the shop row and by the callbacks installed on each nested goods adapter; while it
     * is null, all taps are ignored.
     */
    public CartEventListener listener;

    public CartShopAdapter(List<CartInfo.ShopCartListDTO> data) {
        super(R.layout.cart_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartInfo.ShopCartListDTO item) {
        Context context = getContext();
        RelativeLayout rl_select = holder.getView(R.id.rl_select);
        CheckBox cb_select = holder.getView(R.id.cb_select);
        ImageView iv_shop_logo = holder.getView(R.id.iv_shop_logo);
        TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
        RecyclerView rv_list = holder.getView(R.id.rv_list);
        cb_select.setChecked(item.isSelect());
        ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1, item.getStoreLogo(), iv_shop_logo);
        tv_shop_name.setText(item.getStoreName());
        // Tapping the row area and tapping the checkbox both report onStoreSelectChange for the
        // same shop.
        rl_select.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStoreSelectChange(holder.getAdapterPosition());
            }
        });
        cb_select.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStoreSelectChange(holder.getAdapterPosition());
            }
        });
        // The shop name is its own tap target, reported as a store click rather than a selection
        // change.
        tv_shop_name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStoreClick(holder.getAdapterPosition());
            }
        });
        List<CartInfo.ShopCartListDTO.GoodsListDTO> goodsList = item.getGoodsList();
        if (goodsList != null && !goodsList.isEmpty()) {
            // A fresh layout manager is set on every bind, replacing whatever a recycled holder
            // had.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_list.setLayoutManager(layoutManager);
            // a recycled holder already carries its divider
            if (rv_list.getItemDecorationCount() == 0) {
                rv_list.addItemDecoration(new DividerItemDecoration(context, 0));
            }

            // A new goods adapter is created on every bind around this shop's goods list; the
            // listener wiring below ties nested taps back to this shop.
            CartGoodsAdapter adapter = new CartGoodsAdapter(goodsList);
            rv_list.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (listener != null) {
                    // The outer position comes from this shop holder at tap time and the inner one
                    // from the nested adapter, so a goods tap is identified by the pair (shop
                    // position, goods position).
                    listener.onGoodsClick(holder.getAdapterPosition(), position);
                }
            });
            adapter.setListener(new CartGoodsAdapter.GoodsCountListener() {
                @Override
                public void onGoodsCountChange(int addOrCut, int position) {
                    if (listener != null) {
                        listener.onBuyNumChange(addOrCut, holder.getAdapterPosition(), position);
                    }
                }

                @Override
                public void onGoodsSelect(int position) {
                    if (listener != null) {
                        listener.onGoodsSelectChange(holder.getAdapterPosition(), position);
                    }
                }
            });
        } else {
            // For a null or empty goods list, detaching the adapter stops a recycled holder from
            // still showing the previous shop's goods.
            rv_list.setAdapter(null);
        }
    }

    public void setListener(CartEventListener listener) {
        this.listener = listener;
    }
}
