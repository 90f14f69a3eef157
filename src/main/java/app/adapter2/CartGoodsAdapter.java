/*
 * Binds each cart goods entry to a row with a checkbox, image, name, chosen specifications, styled
 * price and buy count. All taps go to a single GoodsCountListener. The adapter never edits the
 * goods list itself: the cut and add taps and both selection taps only report the row's position.
 * Whoever sets the listener must change the data and refresh the adapter for the row to change.
 */
package app.adapter2;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CartInfo;
import com.zenroto.winefoodcloud.utils.TextSpanUtils;

import java.util.List;

public class CartGoodsAdapter extends BaseQuickAdapter<CartInfo.ShopCartListDTO.GoodsListDTO, BaseViewHolder> {

    /**
     * Callback for the row actions; each method receives the row's adapter position at the moment
     * of the tap.
     */
    public interface GoodsCountListener {
        void onGoodsSelect(int productPosition);

        /**
         * @param addOrCut 0:减 1:加
         */
        void onGoodsCountChange(int addOrCut, int productPosition);
    }

    /**
     * Null until setListener is called; every click handler checks it, so taps before then are
     * dropped.
     */
    public GoodsCountListener listener;

    public CartGoodsAdapter(List<CartInfo.ShopCartListDTO.GoodsListDTO> data) {
        super(R.layout.cart_sub_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartInfo.ShopCartListDTO.GoodsListDTO item) {
        Context context = getContext();
        RelativeLayout rl_select = holder.getView(R.id.rl_select);
        CheckBox cb_select = holder.getView(R.id.cb_select);
        ImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        TextView tv_choose_spec = holder.getView(R.id.tv_choose_spec);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_goods_count = holder.getView(R.id.tv_goods_count);
        ImageView iv_add = holder.getView(R.id.iv_add);
        ImageView iv_cut = holder.getView(R.id.iv_cut);
        // Set on every bind because holders are reused. A tap toggles the box on screen but leaves
        // item.isSelect() unchanged until the listener updates the model and the row is rebound.
        cb_select.setChecked(item.isSelect());
        tv_goods_name.setText(item.getGoodsName());
        tv_choose_spec.setText("已选择：" + item.getFirstSpecificationValueName()
                + item.getSecondSpecificationValueName());
        String price = String.format(getContext().getString(R.string.text_goods_price),
                "" + item.getGoodsPrice());
        TextSpanUtils.applyPriceStyle(tv_price, price);
        ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1, item.getGoodsImg(), iv_image);
        tv_goods_count.setText(String.valueOf(item.getBuyNum()));
        iv_cut.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // follows later inserts and removals.
                listener.onGoodsCountChange(0, holder.getAdapterPosition());
            }
        });
        iv_add.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGoodsCountChange(1, holder.getAdapterPosition());
            }
        });
        rl_select.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGoodsSelect(holder.getAdapterPosition());
            }
        });
        cb_select.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGoodsSelect(holder.getAdapterPosition());
            }
        });
    }

    public void setListener(GoodsCountListener listener) {
        this.listener = listener;
    }
}
