/*
 * Shows each coupon of a goods detail as one line of text, with its threshold and discount amounts
 * formatted to two decimals and filled into a string resource.
 */
package app.adapter2;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.GoodsDetailInfo;
import com.zenroto.winefoodcloud.utils.DecimalUtils;

import java.util.List;

public class GoodsCouponAdapter extends BaseQuickAdapter<GoodsDetailInfo.LsCouponDTO, BaseViewHolder> {
    public GoodsCouponAdapter(List<GoodsDetailInfo.LsCouponDTO> data) {
        super(R.layout.goods_detail_coupon_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetailInfo.LsCouponDTO item) {
        // The first placeholder of the format string gets the limit amount and the second gets the
        // coupon amount, so swapping the arguments would swap them in the displayed text.
        String couponText = String.format(getContext().getString(R.string.text_goods_coupon),
                DecimalUtils.formatTwoDecimals(item.getLimitAmount()),
                DecimalUtils.formatTwoDecimals(item.getCouponAmount()));
        TextView tvCoupon = helper.getView(R.id.tv_coupon);
        tvCoupon.setText(couponText);
    }
}
