/*
 * Binds one order card per order. The card shows the store header, a nested non-scrolling list of
 * the order's goods, the total item count and paid amount, and a status label. The order state,
 * and for state 8 the after-sales handle state, decides the status text, a delete area and up to
 * three bottom buttons. A button's meaning depends on the status, but its click reports only the
 * adapter position, so the host looks up the order to decide the action. For unpaid orders, the
 * time left before automatic cancellation is handed to the listener, which drives the countdown
 * text.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.OrderListInfo;
import com.zenroto.winefoodcloud.utils.DecimalUtils;
import com.zenroto.winefoodcloud.utils.TextSpanUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListInfo, BaseViewHolder> {

    /**
     * Set through setListener. While it is null, clicks and the countdown are skipped, though the
     * close label is still shown for unpaid orders.
     */
    private OrderActionListener listener;

    public OrderListAdapter(List<OrderListInfo> data) {
        super(R.layout.order_list_item, data);
    }

    /**
     * Applies a whole status layout in one call. A button's text and colour are set only when its
     * visibility is View.VISIBLE, so hidden buttons may pass empty strings, which Color.parseColor
     * would reject with IllegalArgumentException. The status colour is always parsed and must be a
     * valid colour string. The shape is applied only to a visible right button, so a hidden one
     * keeps its earlier background.
     */
    private void bindStatusViews(TextView tvOrderStatus, String statusText, String statusColor,
                                 LinearLayout llDelete, int deleteStatus,
                                 int leftStatus, TextView tvOrderLeft, String leftText, String leftColor,
                                 int centerStatus, TextView tvOrderCenter, String centerText, String centerColor,
                                 int rightStatus, TextView tvOrderRight, String rightText, String rightColor, int shape) {
        tvOrderStatus.setText(statusText);
        tvOrderStatus.setTextColor(Color.parseColor(statusColor));
        llDelete.setVisibility(deleteStatus);
        tvOrderLeft.setVisibility(leftStatus);
        if (leftStatus == View.VISIBLE) {
            tvOrderLeft.setText(leftText);
            tvOrderLeft.setTextColor(Color.parseColor(leftColor));
        }
        tvOrderCenter.setVisibility(centerStatus);
        if (centerStatus == View.VISIBLE) {
            tvOrderCenter.setText(centerText);
            tvOrderCenter.setTextColor(Color.parseColor(centerColor));
        }
        tvOrderRight.setVisibility(rightStatus);
        if (rightStatus == View.VISIBLE) {
            tvOrderRight.setText(rightText);
            tvOrderRight.setTextColor(Color.parseColor(rightColor));
            tvOrderRight.setBackgroundResource(shape);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListInfo data) {
        Context context = getContext();
        ImageView ivShopLogo = holder.getView(R.id.iv_shop_logo);
        TextView tvShopName = holder.getView(R.id.tv_shop_name);
        LinearLayout llDelete = holder.getView(R.id.ll_delete);
        RecyclerView rvList = holder.getView(R.id.rv_list);
        TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
        TextView tvTotalCount = holder.getView(R.id.tv_total_count);
        TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
        TextView tvUnRefundReason = holder.getView(R.id.tv_unRefund_reason);
        TextView tvOrderClose = holder.getView(R.id.tv_order_close);
        TextView tvOrderLeft = holder.getView(R.id.tv_btm_left);
        TextView tvOrderCenter = holder.getView(R.id.tv_btm_center);
        TextView tvOrderRight = holder.getView(R.id.tv_btm_right);
        // The paid amount is shown to two decimals through the price template.
        double totalPrice = data.getPayAmount();
        // A default count of 1 covers orders with a null or empty goods list. It also overwrites
        // the previous order's count on a recycled row; otherwise the goods block below replaces
        // it.
        tvTotalCount.setText(String.format(context.getString(R.string.text_goods_buy_num), 1));
        TextSpanUtils.applyPriceStyle(tvTotalPrice, String.format(context.getString(R.string.text_goods_price),
                DecimalUtils.formatTwoDecimals(totalPrice)));
        // The id and state are held in locals so the click lambdas capture this order's values.
        int orderId = data.getOrderID();
        ImageLoader.loadCircleImage(context, R.mipmap.icon_normal_image_1_1, data.getStoreLogo(), ivShopLogo);
        tvShopName.setText(data.getStoreName());
        int status = data.getOrderState();
        List<OrderListInfo.GoodsListDTO> goods = data.getGoodsList();
        if (goods != null && !goods.isEmpty()) {
            // Vertical scrolling is turned off so the nested list lays out all of its rows inside
            // the card, and scroll gestures go to the outer list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            // A new goods adapter is built on every bind, so the nested list always shows this
            // order's goods.
            BaseQuickAdapter<OrderListInfo.GoodsListDTO, BaseViewHolder> adapter = new OrderGoodsAdapter(goods, "order_list",
                    0);
            rvList.setAdapter(adapter);
            // Tapping any goods row sends the same onItemClick as tapping the card itself.
            adapter.setOnItemClickListener((ad, view, p) -> {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), String.valueOf(orderId), status);
                }
            });

            // Sums the buy counts and skips null entries, e.g. goods bought 2 and 3 times give 5.
            int totalGoodsCount = 0;
            for (int i = 0; i < goods.size(); i++) {
                OrderListInfo.GoodsListDTO orderGoodsInfo = goods.get(i);
                if (orderGoodsInfo != null) {
                    totalGoodsCount += orderGoodsInfo.getBuyNum();
                }
            }
            tvTotalCount.setText(String.format(context.getString(R.string.text_goods_buy_num), totalGoodsCount));
        }

        int handleState = data.getHandleState();
        String unRefundReason = data.getHandleResult();
        // Reset on every bind, because only state 8 with handle state 4 shows the reason. Without
        // this, a recycled row could keep an old reason visible.
        tvUnRefundReason.setVisibility(View.GONE);
        //订单自动取消倒计时
        if (status == 1) {
            tvOrderClose.setVisibility(View.VISIBLE);
            if (listener != null) {
                long end = data.getAutoCancelTime();
                long current = System.currentTimeMillis();
                listener.onCountdown(tvOrderClose, (end - current));
            }
        } else {
            tvOrderClose.setVisibility(View.GONE);
        }
        // States not listed here, such as 0 or 12, change neither the label nor the buttons, so a
        // recycled row keeps the previous order's layout for them. The delete area is visible for
        // states 4, 5, 6, 10 and 11, and for handle states 4 and 5 of state 8.
        switch (status) {
            case 1://待支付
                bindStatusViews(tvOrderStatus, "待支付", "#3774F1", llDelete, View.GONE,
                        View.GONE, tvOrderLeft, "取消订单", "#666666", View.GONE, tvOrderCenter, "", "",
                        View.VISIBLE, tvOrderRight, "去支付", "#FFFFFF", R.drawable.shape_blue_frame_20);
                break;
            case 2://待发货
                bindStatusViews(tvOrderStatus, "待发货", "#3774F1", llDelete, View.GONE,
                        View.VISIBLE, tvOrderLeft, "申请退款", "#666666", View.GONE, tvOrderCenter, "", "",
                        View.GONE, tvOrderRight, "", "", R.drawable.shape_blue_frame_20);
                break;
            case 3://待收货
                bindStatusViews(tvOrderStatus, "待收货", "#3774F1", llDelete, View.GONE,
                        View.VISIBLE, tvOrderLeft, "查看物流", "#666666", View.GONE, tvOrderCenter, "", "",
                        View.VISIBLE, tvOrderRight, "确认收货", "#FFFFFF", R.drawable.shape_blue_frame_20);
                break;
            // Among the listed states, only state 4 shows the center button, so
            // onCenterButtonClick comes from rows bound in this state.
            case 4://待评价
                bindStatusViews(tvOrderStatus, "待评价", "#AAAAAA", llDelete, View.VISIBLE,
                        View.VISIBLE, tvOrderLeft, "投诉", "#666666", View.VISIBLE, tvOrderCenter, "申请退款", "#666666",
                        View.VISIBLE, tvOrderRight, "立即评价", "#FFFFFF", R.drawable.shape_blue_frame_20);
                break;
            case 5://已完成
                bindStatusViews(tvOrderStatus, "已完成", "#AAAAAA", llDelete, View.VISIBLE,
                        View.VISIBLE, tvOrderLeft, "投诉", "#666666", View.GONE, tvOrderCenter, "", "",
                        View.VISIBLE, tvOrderRight, "再次购买", "#FFFFFF", R.drawable.shape_blue_frame_20);
                break;
            case 6://已取消
                bindStatusViews(tvOrderStatus, "已取消", "#AAAAAA", llDelete, View.VISIBLE,
                        View.GONE, tvOrderLeft, "", "", View.GONE, tvOrderCenter, "", "",
                        View.VISIBLE, tvOrderRight, "再次购买", "#FFFFFF", R.drawable.shape_blue_frame_20);
                break;
            // After-sales orders branch on the handle state. Handle state 2 shows only the left
            // button, 3 hides every button, 4 shows the rejection reason and the delete area, and
            // 5 shows the delete area. Any other value, including 0 and 1, is treated as submitted
            // with every button hidden.
            case 8:
                //根据售后申请订单的处理状态显示不同状态
                if (handleState == 2) {//已受理
                    bindStatusViews(tvOrderStatus, "已受理", "#3774F1", llDelete, View.GONE,
                            View.VISIBLE, tvOrderLeft, "填写单号", "#666666", View.GONE, tvOrderCenter, "", "",
                            View.GONE, tvOrderRight, "取消申请", "#FFFFFF", R.drawable.shape_blue_frame_20);
                } else if (handleState == 3) {
                    bindStatusViews(tvOrderStatus, "已受理", "#3774F1", llDelete, View.GONE,
                            View.GONE, tvOrderLeft, "", "", View.GONE, tvOrderCenter, "", "",
                            View.GONE, tvOrderRight, "", "", R.drawable.shape_blue_frame_20);
                } else if (handleState == 4) {//被驳回
                    bindStatusViews(tvOrderStatus, "被驳回", "#3774F1", llDelete, View.VISIBLE,
                            View.GONE, tvOrderLeft, "", "", View.GONE, tvOrderCenter, "", "",
                            View.GONE, tvOrderRight, "", "", R.drawable.shape_blue_frame_20);
                    tvUnRefundReason.setVisibility(View.VISIBLE);
                    tvUnRefundReason.setText(String.format(context.getString(R.string.order_unrefund_reason), unRefundReason));
                } else if (handleState == 5) {//已完成
                    bindStatusViews(tvOrderStatus, "已完成", "#3774F1", llDelete, View.VISIBLE,
                            View.GONE, tvOrderLeft, "", "", View.GONE, tvOrderCenter, "", "",
                            View.GONE, tvOrderRight, "", "", R.drawable.shape_blue_frame_20);
                } else {//已提交
                    tvOrderStatus.setText("已提交");
                    bindStatusViews(tvOrderStatus, "已提交", "#3774F1", llDelete, View.GONE,
                            View.GONE, tvOrderLeft, "填写单号", "#666666", View.GONE, tvOrderCenter, "", "",
                            View.GONE, tvOrderRight, "取消申请", "#FFFFFF", R.drawable.shape_blue_frame_20);
                }
                break;
            case 10://已退款
                bindStatusViews(tvOrderStatus, "已退款", "#AAAAAA", llDelete, View.VISIBLE,
                        View.GONE, tvOrderLeft, "", "", View.GONE, tvOrderCenter, "", "",
                        View.GONE, tvOrderRight, "再次购买", "#3774F1", R.drawable.shape_blue_border_frame_20);
                break;
            case 11: //已退换
                bindStatusViews(tvOrderStatus, "已退换", "#AAAAAA", llDelete, View.VISIBLE,
                        View.GONE, tvOrderLeft, "", "", View.GONE, tvOrderCenter, "", "",
                        View.GONE, tvOrderRight, "", "", R.drawable.shape_blue_border_frame_20);
                break;
            // States 9 and 7 set the views directly instead of through bindStatusViews, so the
            // right button keeps the background an earlier bind gave it. State 9 hides that
            // button, while 7 shows it with white text.
            case 9://退款中
                tvOrderStatus.setText("退款中");
                llDelete.setVisibility(View.GONE);
                tvOrderStatus.setTextColor(Color.parseColor("#3774F1"));
                tvOrderLeft.setVisibility(View.GONE);
                tvOrderCenter.setVisibility(View.GONE);
                tvOrderRight.setText("取消申请");
                tvOrderRight.setVisibility(View.GONE);
                tvOrderRight.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 7://售后中
                tvOrderStatus.setText("售后中");
                llDelete.setVisibility(View.GONE);
                tvOrderStatus.setTextColor(Color.parseColor("#3774F1"));
                tvOrderLeft.setVisibility(View.GONE);
                tvOrderCenter.setVisibility(View.GONE);
                tvOrderRight.setText("取消申请");
                tvOrderRight.setVisibility(View.VISIBLE);
                tvOrderRight.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }

        // setOnClickListener replaces the handler left by the row's previous bind, and positions
        // are read at click time so they follow moves in the list.
        tvOrderLeft.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftButtonClick(holder.getAdapterPosition());
            }
        });
        tvOrderCenter.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCenterButtonClick(holder.getAdapterPosition());
            }
        });
        tvOrderRight.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightButtonClick(holder.getAdapterPosition());
            }
        });

        // The card reports the order id as a string, together with the state captured at bind
        // time.
        holder.itemView.setOnClickListener(v -> {
            Log.e("orderId ", "" + orderId);
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition(), String.valueOf(orderId), status);
            }
        });

        // Delete passes the numeric id. The area can only be tapped when the switch above has made
        // it visible.
        llDelete.setOnClickListener(v -> {
            Log.e("orderId ", "" + orderId);
            if (listener != null) {
                listener.onDeleteClick(holder.getAdapterPosition(), orderId);
            }
        });

    }

    /**
     * Replaces any earlier listener; existing rows pick it up on their next event, because every
     * lambda reads the field at click time.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Position arguments come from getAdapterPosition at event time and can be
     * RecyclerView.NO_POSITION (-1) while the row is being removed.
     */
    public interface OrderActionListener {

        void onDeleteClick(int position, int orderId);

        /**
         * Left, center and right clicks carry no status, so the host reads the order at the
         * position to map the tap to the button that was shown.
         */
        void onLeftButtonClick(int position);

        void onCenterButtonClick(int position);

        void onRightButtonClick(int position);

        /**
         * id is the order id as a string; orderState is the state the row was bound with.
         */
        void onItemClick(int position, String id, int orderState);

        /**
         * Receives the remaining milliseconds for unpaid orders; a null view cancels the timer.
         */
        void onCountdown(TextView tv, long millisUntilFinished);

    }
}
