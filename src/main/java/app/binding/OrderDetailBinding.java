/*
 * Wraps the activity_order_detail layout with typed references to 49 required child views under a
 * FrameLayout root rather than a LinearLayout. inflate builds the tree and passes its root to
 * bind, which looks every ID up in alphabetical order of field name and throws for the first one
 * absent. Only when all 49 are found does bind call the private constructor. Every field is
 * public, final and non-null once an instance exists, so callers can set text, visibility and
 * listeners on them without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroto.winefoodcloud.R;

/**
 * Binding for activity_order_detail: state header, refund panel, address, goods, fees, times and the bottom buttons.
 */
public final class OrderDetailBinding {
    /**
     * Typed as FrameLayout, so getRoot returns a FrameLayout and the final cast in bind needs the
     * layout root to be one.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * ivBack and ivTopBack are two distinct views, bound to iv_back and iv_top_back. bind requires
     * both, so removing either from the layout makes it throw.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivStoreLogo;

    @NonNull
    public final ImageView ivTopBack;

    /**
     * The eight LinearLayout fields are container views, and bind requires each one. A container
     * that should not appear must be hidden rather than removed from the layout, or bind throws
     * naming its ID.
     */
    @NonNull
    public final LinearLayout llBottomOperate;

    @NonNull
    public final LinearLayout llFillLogistics;

    /**
     * llRefundAmount, llRefundHint, llRefundInfo and llRefundLogistics are separate containers
     * bound to four distinct IDs, and bind checks them in that order.
     */
    @NonNull
    public final LinearLayout llRefundAmount;

    @NonNull
    public final LinearLayout llRefundHint;

    @NonNull
    public final LinearLayout llRefundInfo;

    @NonNull
    public final LinearLayout llRefundLogistics;

    @NonNull
    public final LinearLayout llTopTitle;

    @NonNull
    public final LinearLayout llWaitPay;

    /**
     * A NestedScrollView from androidx.core. If nsv_content names another view class, the typed
     * assignment in bind throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final NestedScrollView nsvContent;

    /**
     * Only the reference is held; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvGoods;

    @NonNull
    public final TextView tvAddress;

    /**
     * Uses the ID tv_apply_cancel, which OrderApplyRefundBinding binds as cancelText. Lookups
     * search only within each binding's own root, so the shared ID does not clash.
     */
    @NonNull
    public final TextView tvApplyCancel;

    @NonNull
    public final TextView tvBackMoney;

    @NonNull
    public final TextView tvBackTip;

    /**
     * tvBtmCenter, tvBtmLeft and tvBtmRight map to tv_btm_center, tv_btm_left and tv_btm_right;
     * this class sets no text or listeners on them.
     */
    @NonNull
    public final TextView tvBtmCenter;

    @NonNull
    public final TextView tvBtmLeft;

    @NonNull
    public final TextView tvBtmRight;

    @NonNull
    public final TextView tvFillCancel;

    @NonNull
    public final TextView tvFillNo;

    /**
     * Shares the ID tv_logistics_copy with the copyText field of LookLogisticsBinding; each
     * binding resolves it separately inside its own root.
     */
    @NonNull
    public final TextView tvLogisticsCopy;

    @NonNull
    public final TextView tvLogisticsName;

    @NonNull
    public final TextView tvLogisticsNo;

    @NonNull
    public final TextView tvName;

    /**
     * tvOrderCopy, bound to tv_order_copy, is a separate view from tvLogisticsCopy, and both are
     * required.
     */
    @NonNull
    public final TextView tvOrderCopy;

    /**
     * tvOrderCoupon, tvOrderPostage, tvPayAmount and tvTotalPayAmount are plain TextViews; any
     * formatting of what they show happens outside this class.
     */
    @NonNull
    public final TextView tvOrderCoupon;

    @NonNull
    public final TextView tvOrderCreateTime;

    @NonNull
    public final TextView tvOrderMemo;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvOrderPayTime;

    @NonNull
    public final TextView tvOrderPayType;

    @NonNull
    public final TextView tvOrderPostage;

    @NonNull
    public final TextView tvOrderReceiveTime;

    @NonNull
    public final TextView tvOrderSendTime;

    @NonNull
    public final TextView tvOrderState;

    @NonNull
    public final TextView tvOrderStateTip;

    @NonNull
    public final TextView tvPayAmount;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRefundOrderNo;

    @NonNull
    public final TextView tvRefundReason;

    @NonNull
    public final TextView tvRefundTime;

    @NonNull
    public final TextView tvRefundTip;

    @NonNull
    public final TextView tvRefundType;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvTotalNum;

    @NonNull
    public final TextView tvTotalPayAmount;

    /**
     * Declared as a plain View, so whatever class sits at view_status_bar passes the lookup
     * without a type failure. Only its absence makes bind throw.
     */
    @NonNull
    public final View viewStatusBar;

    /**
     * Private and reachable only from bind. The parameter order must match the call at the end of
     * bind exactly: 35 of the parameters are TextViews, so swapping two of them in either place
     * still compiles but binds each field to the other's view.
     */
    private OrderDetailBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivStoreLogo,
            @NonNull ImageView ivTopBack,
            @NonNull LinearLayout llBottomOperate,
            @NonNull LinearLayout llFillLogistics,
            @NonNull LinearLayout llRefundAmount,
            @NonNull LinearLayout llRefundHint,
            @NonNull LinearLayout llRefundInfo,
            @NonNull LinearLayout llRefundLogistics,
            @NonNull LinearLayout llTopTitle,
            @NonNull LinearLayout llWaitPay,
            @NonNull NestedScrollView nsvContent,
            @NonNull RecyclerView rvGoods,
            @NonNull TextView tvAddress,
            @NonNull TextView tvApplyCancel,
            @NonNull TextView tvBackMoney,
            @NonNull TextView tvBackTip,
            @NonNull TextView tvBtmCenter,
            @NonNull TextView tvBtmLeft,
            @NonNull TextView tvBtmRight,
            @NonNull TextView tvFillCancel,
            @NonNull TextView tvFillNo,
            @NonNull TextView tvLogisticsCopy,
            @NonNull TextView tvLogisticsName,
            @NonNull TextView tvLogisticsNo,
            @NonNull TextView tvName,
            @NonNull TextView tvOrderCopy,
            @NonNull TextView tvOrderCoupon,
            @NonNull TextView tvOrderCreateTime,
            @NonNull TextView tvOrderMemo,
            @NonNull TextView tvOrderNo,
            @NonNull TextView tvOrderPayTime,
            @NonNull TextView tvOrderPayType,
            @NonNull TextView tvOrderPostage,
            @NonNull TextView tvOrderReceiveTime,
            @NonNull TextView tvOrderSendTime,
            @NonNull TextView tvOrderState,
            @NonNull TextView tvOrderStateTip,
            @NonNull TextView tvPayAmount,
            @NonNull TextView tvPhone,
            @NonNull TextView tvRefundOrderNo,
            @NonNull TextView tvRefundReason,
            @NonNull TextView tvRefundTime,
            @NonNull TextView tvRefundTip,
            @NonNull TextView tvRefundType,
            @NonNull TextView tvStoreName,
            @NonNull TextView tvTotalNum,
            @NonNull TextView tvTotalPayAmount,
            @NonNull View viewStatusBar) {
        // Each field is assigned once here and never changes, so a binding stays tied to the tree
        // it was built from; a fresh inflate gives a fresh instance.
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivStoreLogo = ivStoreLogo;
        this.ivTopBack = ivTopBack;
        this.llBottomOperate = llBottomOperate;
        this.llFillLogistics = llFillLogistics;
        this.llRefundAmount = llRefundAmount;
        this.llRefundHint = llRefundHint;
        this.llRefundInfo = llRefundInfo;
        this.llRefundLogistics = llRefundLogistics;
        this.llTopTitle = llTopTitle;
        this.llWaitPay = llWaitPay;
        this.nsvContent = nsvContent;
        this.rvGoods = rvGoods;
        this.tvAddress = tvAddress;
        this.tvApplyCancel = tvApplyCancel;
        this.tvBackMoney = tvBackMoney;
        this.tvBackTip = tvBackTip;
        this.tvBtmCenter = tvBtmCenter;
        this.tvBtmLeft = tvBtmLeft;
        this.tvBtmRight = tvBtmRight;
        this.tvFillCancel = tvFillCancel;
        this.tvFillNo = tvFillNo;
        this.tvLogisticsCopy = tvLogisticsCopy;
        this.tvLogisticsName = tvLogisticsName;
        this.tvLogisticsNo = tvLogisticsNo;
        this.tvName = tvName;
        this.tvOrderCopy = tvOrderCopy;
        this.tvOrderCoupon = tvOrderCoupon;
        this.tvOrderCreateTime = tvOrderCreateTime;
        this.tvOrderMemo = tvOrderMemo;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderPayTime = tvOrderPayTime;
        this.tvOrderPayType = tvOrderPayType;
        this.tvOrderPostage = tvOrderPostage;
        this.tvOrderReceiveTime = tvOrderReceiveTime;
        this.tvOrderSendTime = tvOrderSendTime;
        this.tvOrderState = tvOrderState;
        this.tvOrderStateTip = tvOrderStateTip;
        this.tvPayAmount = tvPayAmount;
        this.tvPhone = tvPhone;
        this.tvRefundOrderNo = tvRefundOrderNo;
        this.tvRefundReason = tvRefundReason;
        this.tvRefundTime = tvRefundTime;
        this.tvRefundTip = tvRefundTip;
        this.tvRefundType = tvRefundType;
        this.tvStoreName = tvStoreName;
        this.tvTotalNum = tvTotalNum;
        this.tvTotalPayAmount = tvTotalPayAmount;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * Returns the same FrameLayout passed to bind, whether or not it has been attached to a
     * parent.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent, so the root is returned unattached and without
     * parent-generated layout parameters.
     */
    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root, which bind
        // needs. Passing parent still lets the root's XML layout parameters be generated for that
        // parent.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly
        // after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any of the 49 IDs is missing, so a layout edit that drops a view fails on
        // the first inflate.
        return bind(root);
    }

    @NonNull
    public static OrderDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives a break and can be named
        // in the exception.
        int id;
        // Lookups run in alphabetical order of field name, and the first failure stops them. If
        // both iv_back and tv_phone are missing, the break fires at iv_back and tv_phone is never
        // checked, so fixing one missing ID can reveal another on the next run.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_store_logo;
            ImageView ivStoreLogo = rootView.findViewById(id);
            if (ivStoreLogo == null) {
                break missingId;
            }

            id = R.id.iv_top_back;
            ImageView ivTopBack = rootView.findViewById(id);
            if (ivTopBack == null) {
                break missingId;
            }

            // From here through ll_wait_pay come the eight container lookups. A missing one ends
            // the search before nsv_content and the TextViews are tried.
            id = R.id.ll_bottom_operate;
            LinearLayout llBottomOperate = rootView.findViewById(id);
            if (llBottomOperate == null) {
                break missingId;
            }

            id = R.id.ll_fill_logistics;
            LinearLayout llFillLogistics = rootView.findViewById(id);
            if (llFillLogistics == null) {
                break missingId;
            }

            id = R.id.ll_refund_amount;
            LinearLayout llRefundAmount = rootView.findViewById(id);
            if (llRefundAmount == null) {
                break missingId;
            }

            id = R.id.ll_refund_hint;
            LinearLayout llRefundHint = rootView.findViewById(id);
            if (llRefundHint == null) {
                break missingId;
            }

            id = R.id.ll_refund_info;
            LinearLayout llRefundInfo = rootView.findViewById(id);
            if (llRefundInfo == null) {
                break missingId;
            }

            id = R.id.ll_refund_logistics;
            LinearLayout llRefundLogistics = rootView.findViewById(id);
            if (llRefundLogistics == null) {
                break missingId;
            }

            id = R.id.ll_top_title;
            LinearLayout llTopTitle = rootView.findViewById(id);
            if (llTopTitle == null) {
                break missingId;
            }

            id = R.id.ll_wait_pay;
            LinearLayout llWaitPay = rootView.findViewById(id);
            if (llWaitPay == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            NestedScrollView nsvContent = rootView.findViewById(id);
            if (nsvContent == null) {
                break missingId;
            }

            // Bound as RecyclerView; a ListView or plain ViewGroup at rv_goods would fail the
            // assignment with ClassCastException.
            id = R.id.rv_goods;
            RecyclerView rvGoods = rootView.findViewById(id);
            if (rvGoods == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_apply_cancel;
            TextView tvApplyCancel = rootView.findViewById(id);
            if (tvApplyCancel == null) {
                break missingId;
            }

            id = R.id.tv_back_money;
            TextView tvBackMoney = rootView.findViewById(id);
            if (tvBackMoney == null) {
                break missingId;
            }

            id = R.id.tv_back_tip;
            TextView tvBackTip = rootView.findViewById(id);
            if (tvBackTip == null) {
                break missingId;
            }

            // The three bottom TextViews are tried in the order center, left, right, so with all
            // three absent the message names tv_btm_center.
            id = R.id.tv_btm_center;
            TextView tvBtmCenter = rootView.findViewById(id);
            if (tvBtmCenter == null) {
                break missingId;
            }

            id = R.id.tv_btm_left;
            TextView tvBtmLeft = rootView.findViewById(id);
            if (tvBtmLeft == null) {
                break missingId;
            }

            id = R.id.tv_btm_right;
            TextView tvBtmRight = rootView.findViewById(id);
            if (tvBtmRight == null) {
                break missingId;
            }

            id = R.id.tv_fill_cancel;
            TextView tvFillCancel = rootView.findViewById(id);
            if (tvFillCancel == null) {
                break missingId;
            }

            id = R.id.tv_fill_no;
            TextView tvFillNo = rootView.findViewById(id);
            if (tvFillNo == null) {
                break missingId;
            }

            id = R.id.tv_logistics_copy;
            TextView tvLogisticsCopy = rootView.findViewById(id);
            if (tvLogisticsCopy == null) {
                break missingId;
            }

            id = R.id.tv_logistics_name;
            TextView tvLogisticsName = rootView.findViewById(id);
            if (tvLogisticsName == null) {
                break missingId;
            }

            id = R.id.tv_logistics_no;
            TextView tvLogisticsNo = rootView.findViewById(id);
            if (tvLogisticsNo == null) {
                break missingId;
            }

            // tv_name and tv_phone are short, generic IDs. Lookups stay scoped to this root, so
            // other layouts using the same names do not interfere.
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_order_copy;
            TextView tvOrderCopy = rootView.findViewById(id);
            if (tvOrderCopy == null) {
                break missingId;
            }

            id = R.id.tv_order_coupon;
            TextView tvOrderCoupon = rootView.findViewById(id);
            if (tvOrderCoupon == null) {
                break missingId;
            }

            id = R.id.tv_order_create_time;
            TextView tvOrderCreateTime = rootView.findViewById(id);
            if (tvOrderCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_order_memo;
            TextView tvOrderMemo = rootView.findViewById(id);
            if (tvOrderMemo == null) {
                break missingId;
            }

            id = R.id.tv_order_no;
            TextView tvOrderNo = rootView.findViewById(id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = R.id.tv_order_pay_time;
            TextView tvOrderPayTime = rootView.findViewById(id);
            if (tvOrderPayTime == null) {
                break missingId;
            }

            id = R.id.tv_order_pay_type;
            TextView tvOrderPayType = rootView.findViewById(id);
            if (tvOrderPayType == null) {
                break missingId;
            }

            id = R.id.tv_order_postage;
            TextView tvOrderPostage = rootView.findViewById(id);
            if (tvOrderPostage == null) {
                break missingId;
            }

            id = R.id.tv_order_receive_time;
            TextView tvOrderReceiveTime = rootView.findViewById(id);
            if (tvOrderReceiveTime == null) {
                break missingId;
            }

            id = R.id.tv_order_send_time;
            TextView tvOrderSendTime = rootView.findViewById(id);
            if (tvOrderSendTime == null) {
                break missingId;
            }

            // tv_order_state is tried before tv_order_state_tip. The two IDs differ only by a
            // suffix, so renaming one in the layout needs the matching change here.
            id = R.id.tv_order_state;
            TextView tvOrderState = rootView.findViewById(id);
            if (tvOrderState == null) {
                break missingId;
            }

            id = R.id.tv_order_state_tip;
            TextView tvOrderStateTip = rootView.findViewById(id);
            if (tvOrderStateTip == null) {
                break missingId;
            }

            id = R.id.tv_pay_amount;
            TextView tvPayAmount = rootView.findViewById(id);
            if (tvPayAmount == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // The six refund TextViews, from tv_refund_order_no to tv_refund_type, are required
            // like every other view; bind has no optional lookups.
            id = R.id.tv_refund_order_no;
            TextView tvRefundOrderNo = rootView.findViewById(id);
            if (tvRefundOrderNo == null) {
                break missingId;
            }

            id = R.id.tv_refund_reason;
            TextView tvRefundReason = rootView.findViewById(id);
            if (tvRefundReason == null) {
                break missingId;
            }

            id = R.id.tv_refund_time;
            TextView tvRefundTime = rootView.findViewById(id);
            if (tvRefundTime == null) {
                break missingId;
            }

            id = R.id.tv_refund_tip;
            TextView tvRefundTip = rootView.findViewById(id);
            if (tvRefundTip == null) {
                break missingId;
            }

            id = R.id.tv_refund_type;
            TextView tvRefundType = rootView.findViewById(id);
            if (tvRefundType == null) {
                break missingId;
            }

            id = R.id.tv_store_name;
            TextView tvStoreName = rootView.findViewById(id);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.tv_total_num;
            TextView tvTotalNum = rootView.findViewById(id);
            if (tvTotalNum == null) {
                break missingId;
            }

            id = R.id.tv_total_pay_amount;
            TextView tvTotalPayAmount = rootView.findViewById(id);
            if (tvTotalPayAmount == null) {
                break missingId;
            }

            // The last of the 49 lookups; reaching the return below means every view was found.
            id = R.id.view_status_bar;
            View viewStatusBar = rootView.findViewById(id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after all lookups succeed. A layout with both
            // the wrong root type and a missing view therefore reports the missing view first.
            return new OrderDetailBinding((FrameLayout) rootView, ivBack, ivStoreLogo,
                    ivTopBack, llBottomOperate, llFillLogistics, llRefundAmount,
                    llRefundHint, llRefundInfo, llRefundLogistics, llTopTitle,
                    llWaitPay, nsvContent, rvGoods, tvAddress, tvApplyCancel,
                    tvBackMoney, tvBackTip, tvBtmCenter, tvBtmLeft, tvBtmRight,
                    tvFillCancel, tvFillNo, tvLogisticsCopy, tvLogisticsName,
                    tvLogisticsNo, tvName, tvOrderCopy, tvOrderCoupon,
                    tvOrderCreateTime, tvOrderMemo, tvOrderNo, tvOrderPayTime,
                    tvOrderPayType, tvOrderPostage, tvOrderReceiveTime, tvOrderSendTime,
                    tvOrderState, tvOrderStateTip, tvPayAmount, tvPhone,
                    tvRefundOrderNo, tvRefundReason, tvRefundTime, tvRefundTip,
                    tvRefundType, tvStoreName, tvTotalNum, tvTotalPayAmount,
                    viewStatusBar);
        }
        // Built with String.concat. If tv_refund_tip is the first view not found, the message is
        // "Missing required view with ID:" followed by a name of the form
        // package:id/tv_refund_tip.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get an exception instead of a partly filled binding, which is why no field needs
        // a null check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
