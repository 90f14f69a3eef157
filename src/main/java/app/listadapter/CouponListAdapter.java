/*
 * Binds each CouponListInfo into a coupon card showing the amount, the low-fees text, the name,
 * the end time, the scope and a use button. The card's colors and backgrounds then follow the
 * coupon state: state 1 is drawn in red, and states 2 and 3 in gray.
 */
package app.listadapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CouponListInfo;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponListInfo, BaseViewHolder> {
    public CouponListAdapter(List<CouponListInfo> data) {
        super(R.layout.coupon_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListInfo item) {
        Context context = getContext();
        LinearLayout llLeft = helper.getView(R.id.ll_left);
        TextView priceTv = helper.getView(R.id.tv_coupon_price);
        TextView descTv = helper.getView(R.id.tv_coupon_desc);
        TextView nameTv = helper.getView(R.id.tv_name);
        TextView timeTv = helper.getView(R.id.tv_time);
        TextView belongTv = helper.getView(R.id.tv_belong);
        TextView useTv = helper.getView(R.id.tv_use);
        // The amount and the threshold are turned into strings by appending an empty string, then
        // placed into their format resources.
        priceTv.setText(String.format(getContext().getString(R.string.text_goods_price), item.getCouponFees() + ""));
        descTv.setText(String.format(context.getString(R.string.coupon_use_low_price), item.getLowFees() + ""));
        nameTv.setText(item.getCouponName());
        // Only the end time is shown, formatted to the minute inside the coupon_use_time_to
        // pattern.
        timeTv.setText(String.format(context.getString(R.string.coupon_use_time_to),
                DateUtils.format(Long.valueOf(item.getEndTime()), "yyyy-MM-dd HH:mm")));
        // Coupon type 1 shows the platform-wide label. Any other type shows the store name
        // followed by the store-only suffix.
        belongTv.setText(item.getCouponType() == 1 ? "平台通用" : item.getStoreName() + "专用");
        switch (item.getCouponState()) {
            // State 1 uses the red frame and white button text, with the price and threshold in
            // #FF3017.
            case 1:
                useTv.setBackgroundResource(R.drawable.shape_red_frame_20);
                useTv.setTextColor(Color.parseColor("#FFFFFF"));
                llLeft.setBackgroundResource(R.drawable.shape_red_left_round_frame_8);
                belongTv.setTextColor(Color.parseColor("#333333"));
                priceTv.setTextColor(Color.parseColor("#FF3017"));
                descTv.setTextColor(Color.parseColor("#FF3017"));
                break;

            // States 2 and 3 share one branch, which grays out the button, the labels and the left
            // panel alike.
            case 2:
            case 3:
                useTv.setBackgroundResource(R.drawable.shape_gray_frame_20);
                useTv.setTextColor(Color.parseColor("#AAAAAA"));
                belongTv.setTextColor(Color.parseColor("#AAAAAA"));
                priceTv.setTextColor(Color.parseColor("#AAAAAA"));
                descTv.setTextColor(Color.parseColor("#AAAAAA"));
                llLeft.setBackgroundResource(R.drawable.shape_gray_left_round_frame_8);
                break;
        }
    }
}
