/*
 * Binds each store coupon to a row showing its amount, the limit amount it applies to, and a claim
 * button. The button's text, background and text color show whether the coupon was already
 * claimed. Taps on the claim area go to an optional OnCouponClickListener with the row position
 * and the coupon's ID.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.StoreInfo;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<StoreInfo.LsCouponDTO, BaseViewHolder> {

    public interface OnCouponClickListener {
        /**
         * The couponID identifies the coupon itself, so the receiver does not have to look it up
         * from the position.
         */
        void onCouponClick(int position, int couponID);
    }

    private OnCouponClickListener listener;

    public CouponAdapter(List<StoreInfo.LsCouponDTO> data) {
        super(R.layout.store_detail_coupont_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreInfo.LsCouponDTO lsCouponDTO) {
        Context context = getContext();
        TextView tv_coupon_price = holder.getView(R.id.tv_coupon_price);
        TextView tv_coupon_desc = holder.getView(R.id.tv_coupon_desc);
        LinearLayout ll_get_coupon = holder.getView(R.id.ll_get_coupon);
        TextView tv_get_coupon = holder.getView(R.id.tv_get_coupon);
        // Both amounts are turned into text with "" + value, so they appear in the getters'
        // String.valueOf form, without rounding.
        tv_coupon_price.setText(String.format(context.getString(R.string.text_goods_price),
                "" + lsCouponDTO.getCouponAmount()));
        tv_coupon_desc.setText(String.format(context.getString(R.string.text_goods_coupon_use),
                "" + lsCouponDTO.getLimitAmount()));
        // The claimed state only changes the button's look; the click below is still reported in
        // both states, leaving the decision to the listener.
        if (lsCouponDTO.isGet()) {
            tv_get_coupon.setBackgroundResource(R.drawable.shape_gray_frame_20);
            tv_get_coupon.setText("已领取");
            tv_get_coupon.setTextColor(Color.parseColor("#333333"));
        } else {
            tv_get_coupon.setText("领取");
            tv_get_coupon.setBackgroundResource(R.drawable.shape_red_frame_20);
            tv_get_coupon.setTextColor(Color.parseColor("#FFFFFF"));
        }
        ll_get_coupon.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, while the couponID comes from the item bound
                // to this holder when the listener was set.
                listener.onCouponClick(holder.getAdapterPosition(), lsCouponDTO.getCouponID());
            }
        });
    }

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }
}
