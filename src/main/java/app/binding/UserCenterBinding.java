/*
 * Binds fragment_user_center, whose root is a NestedScrollView, to 32 typed view references: one
 * FrameLayout, two plain Views, three ImageViews, fourteen LinearLayouts, one RecyclerView and
 * eleven TextViews. inflate builds the view tree and always ends in bind. bind walks the IDs in a
 * fixed order inside a labeled block and constructs the binding only after every lookup succeeds.
 * The first absent ID stops the walk and becomes a NullPointerException message, so a returned
 * binding never holds a null field.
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
 * Binding for fragment_user_center: profile, counts, order entries, services and goods.
 */
public final class UserCenterBinding {
    /**
     * Returned by getRoot as the view to show. Every field below points at a view found from it;
     * findViewById also matches the view it is called on, so an ID on the root itself would
     * resolve to the root.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Found under fl_msg and typed as FrameLayout, so a view of another class with that ID makes
     * bind throw ClassCastException rather than NullPointerException.
     */
    @NonNull
    public final FrameLayout flMsg;

    /**
     * Kept as plain View, so bind accepts any view class under goods_header and fails only if the
     * ID is absent; callers must cast to reach subclass methods.
     */
    @NonNull
    public final View goodsHeader;

    /**
     * Bound from goods_label with the same plain View typing as goodsHeader.
     */
    @NonNull
    public final View goodsLabel;

    /**
     * ivHead, ivIsNot and ivStoreApply are bound from iv_head, iv_is_not and iv_store_apply, and
     * each must be an ImageView.
     */
    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivIsNot;

    @NonNull
    public final ImageView ivStoreApply;

    /**
     * llCollectStore, llCouponItem and llHistoryItem come from ll_collect_store, ll_coupon_item
     * and ll_history_item; all three must be LinearLayouts in the layout, not merely views.
     */
    @NonNull
    public final LinearLayout llCollectStore;

    @NonNull
    public final LinearLayout llCouponItem;

    @NonNull
    public final LinearLayout llHistoryItem;

    /**
     * The four order entries are bound from ll_order_finish, ll_order_wait_eva, ll_order_wait_pay
     * and ll_order_wait_send, in that order in both bind and the constructor.
     */
    @NonNull
    public final LinearLayout llOrderFinish;

    @NonNull
    public final LinearLayout llOrderWaitEva;

    @NonNull
    public final LinearLayout llOrderWaitPay;

    @NonNull
    public final LinearLayout llOrderWaitSend;

    /**
     * The six llUaual fields come from ll_uaual_adv, ll_uaual_back, ll_uaual_complaint,
     * ll_uaual_custom, ll_uaual_question and ll_uaual_setting, spelled as in the layout IDs.
     */
    @NonNull
    public final LinearLayout llUaualAdv;

    @NonNull
    public final LinearLayout llUaualBack;

    @NonNull
    public final LinearLayout llUaualComplaint;

    @NonNull
    public final LinearLayout llUaualCustom;

    @NonNull
    public final LinearLayout llUaualQuestion;

    @NonNull
    public final LinearLayout llUaualSetting;

    /**
     * Bound from ll_user_info; it is the last LinearLayout looked up, just before the
     * RecyclerView.
     */
    @NonNull
    public final LinearLayout llUserInfo;

    /**
     * Only located here: this class sets no layout manager or adapter, and a RecyclerView draws no
     * items until a layout manager is set.
     */
    @NonNull
    public final RecyclerView rvGoods;

    /**
     * This and the other TextViews are only located; their text stays as the layout gives it until
     * a caller writes to it.
     */
    @NonNull
    public final TextView tvAfterSaleNum;

    @NonNull
    public final TextView tvAllOrder;

    @NonNull
    public final TextView tvApplyStore;

    @NonNull
    public final TextView tvBrowseNum;

    @NonNull
    public final TextView tvCollectNum;

    @NonNull
    public final TextView tvCompleteNum;

    @NonNull
    public final TextView tvCouponNum;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvStayCommentNum;

    @NonNull
    public final TextView tvStayDeliverNum;

    @NonNull
    public final TextView tvStayPayNum;

    /**
     * Takes the root plus 32 views positionally, sorted by layout ID. There are fourteen
     * LinearLayout and eleven TextView parameters, so a swapped pair still compiles and binds one
     * field to the other's view. The call in bind must keep this exact order.
     */
    private UserCenterBinding(@NonNull NestedScrollView rootView,
            @NonNull FrameLayout flMsg,
            @NonNull View goodsHeader,
            @NonNull View goodsLabel,
            @NonNull ImageView ivHead,
            @NonNull ImageView ivIsNot,
            @NonNull ImageView ivStoreApply,
            @NonNull LinearLayout llCollectStore,
            @NonNull LinearLayout llCouponItem,
            @NonNull LinearLayout llHistoryItem,
            @NonNull LinearLayout llOrderFinish,
            @NonNull LinearLayout llOrderWaitEva,
            @NonNull LinearLayout llOrderWaitPay,
            @NonNull LinearLayout llOrderWaitSend,
            @NonNull LinearLayout llUaualAdv,
            @NonNull LinearLayout llUaualBack,
            @NonNull LinearLayout llUaualComplaint,
            @NonNull LinearLayout llUaualCustom,
            @NonNull LinearLayout llUaualQuestion,
            @NonNull LinearLayout llUaualSetting,
            @NonNull LinearLayout llUserInfo,
            @NonNull RecyclerView rvGoods,
            @NonNull TextView tvAfterSaleNum,
            @NonNull TextView tvAllOrder,
            @NonNull TextView tvApplyStore,
            @NonNull TextView tvBrowseNum,
            @NonNull TextView tvCollectNum,
            @NonNull TextView tvCompleteNum,
            @NonNull TextView tvCouponNum,
            @NonNull TextView tvNickName,
            @NonNull TextView tvStayCommentNum,
            @NonNull TextView tvStayDeliverNum,
            @NonNull TextView tvStayPayNum) {
        this.rootView = rootView;
        this.flMsg = flMsg;
        this.goodsHeader = goodsHeader;
        this.goodsLabel = goodsLabel;
        this.ivHead = ivHead;
        this.ivIsNot = ivIsNot;
        this.ivStoreApply = ivStoreApply;
        this.llCollectStore = llCollectStore;
        this.llCouponItem = llCouponItem;
        this.llHistoryItem = llHistoryItem;
        this.llOrderFinish = llOrderFinish;
        this.llOrderWaitEva = llOrderWaitEva;
        this.llOrderWaitPay = llOrderWaitPay;
        this.llOrderWaitSend = llOrderWaitSend;
        this.llUaualAdv = llUaualAdv;
        this.llUaualBack = llUaualBack;
        this.llUaualComplaint = llUaualComplaint;
        this.llUaualCustom = llUaualCustom;
        this.llUaualQuestion = llUaualQuestion;
        this.llUaualSetting = llUaualSetting;
        this.llUserInfo = llUserInfo;
        this.rvGoods = rvGoods;
        this.tvAfterSaleNum = tvAfterSaleNum;
        this.tvAllOrder = tvAllOrder;
        this.tvApplyStore = tvApplyStore;
        this.tvBrowseNum = tvBrowseNum;
        this.tvCollectNum = tvCollectNum;
        this.tvCompleteNum = tvCompleteNum;
        this.tvCouponNum = tvCouponNum;
        this.tvNickName = tvNickName;
        this.tvStayCommentNum = tvStayCommentNum;
        this.tvStayDeliverNum = tvStayDeliverNum;
        this.tvStayPayNum = tvStayPayNum;
    }

    /**
     * Returns the NestedScrollView handed to bind, which is the object inflate produced, not a
     * parent it may have been added to.
     */
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static UserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's XML layout params, so whoever later adds
        // the root decides its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding by hand keeps the returned view as the
        // layout root, which bind then casts. parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserCenterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, with id
        // still holding the ID that failed.
        missingId: {
            // Lookups follow the constructor's order, so when several IDs are absent the message
            // names the earliest: with both fl_msg and rv_goods missing, it reports fl_msg.
            id = R.id.fl_msg;
            FrameLayout flMsg = rootView.findViewById(id);
            if (flMsg == null) {
                break missingId;
            }

            id = R.id.goods_header;
            View goodsHeader = rootView.findViewById(id);
            if (goodsHeader == null) {
                break missingId;
            }

            id = R.id.goods_label;
            View goodsLabel = rootView.findViewById(id);
            if (goodsLabel == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_is_not;
            ImageView ivIsNot = rootView.findViewById(id);
            if (ivIsNot == null) {
                break missingId;
            }

            id = R.id.iv_store_apply;
            ImageView ivStoreApply = rootView.findViewById(id);
            if (ivStoreApply == null) {
                break missingId;
            }

            // If an ID occurs twice in the tree, findViewById returns the first match its
            // depth-first search reaches, so only that view is bound.
            id = R.id.ll_collect_store;
            LinearLayout llCollectStore = rootView.findViewById(id);
            if (llCollectStore == null) {
                break missingId;
            }

            id = R.id.ll_coupon_item;
            LinearLayout llCouponItem = rootView.findViewById(id);
            if (llCouponItem == null) {
                break missingId;
            }

            id = R.id.ll_history_item;
            LinearLayout llHistoryItem = rootView.findViewById(id);
            if (llHistoryItem == null) {
                break missingId;
            }

            id = R.id.ll_order_finish;
            LinearLayout llOrderFinish = rootView.findViewById(id);
            if (llOrderFinish == null) {
                break missingId;
            }

            id = R.id.ll_order_wait_eva;
            LinearLayout llOrderWaitEva = rootView.findViewById(id);
            if (llOrderWaitEva == null) {
                break missingId;
            }

            id = R.id.ll_order_wait_pay;
            LinearLayout llOrderWaitPay = rootView.findViewById(id);
            if (llOrderWaitPay == null) {
                break missingId;
            }

            id = R.id.ll_order_wait_send;
            LinearLayout llOrderWaitSend = rootView.findViewById(id);
            if (llOrderWaitSend == null) {
                break missingId;
            }

            id = R.id.ll_uaual_adv;
            LinearLayout llUaualAdv = rootView.findViewById(id);
            if (llUaualAdv == null) {
                break missingId;
            }

            id = R.id.ll_uaual_back;
            LinearLayout llUaualBack = rootView.findViewById(id);
            if (llUaualBack == null) {
                break missingId;
            }

            id = R.id.ll_uaual_complaint;
            LinearLayout llUaualComplaint = rootView.findViewById(id);
            if (llUaualComplaint == null) {
                break missingId;
            }

            id = R.id.ll_uaual_custom;
            LinearLayout llUaualCustom = rootView.findViewById(id);
            if (llUaualCustom == null) {
                break missingId;
            }

            id = R.id.ll_uaual_question;
            LinearLayout llUaualQuestion = rootView.findViewById(id);
            if (llUaualQuestion == null) {
                break missingId;
            }

            id = R.id.ll_uaual_setting;
            LinearLayout llUaualSetting = rootView.findViewById(id);
            if (llUaualSetting == null) {
                break missingId;
            }

            id = R.id.ll_user_info;
            LinearLayout llUserInfo = rootView.findViewById(id);
            if (llUserInfo == null) {
                break missingId;
            }

            id = R.id.rv_goods;
            RecyclerView rvGoods = rootView.findViewById(id);
            if (rvGoods == null) {
                break missingId;
            }

            // The eleven TextView lookups run last, so a layout missing both a LinearLayout and a
            // TextView always reports the LinearLayout's ID.
            id = R.id.tv_after_sale_num;
            TextView tvAfterSaleNum = rootView.findViewById(id);
            if (tvAfterSaleNum == null) {
                break missingId;
            }

            id = R.id.tv_all_order;
            TextView tvAllOrder = rootView.findViewById(id);
            if (tvAllOrder == null) {
                break missingId;
            }

            id = R.id.tv_apply_store;
            TextView tvApplyStore = rootView.findViewById(id);
            if (tvApplyStore == null) {
                break missingId;
            }

            id = R.id.tv_browse_num;
            TextView tvBrowseNum = rootView.findViewById(id);
            if (tvBrowseNum == null) {
                break missingId;
            }

            id = R.id.tv_collect_num;
            TextView tvCollectNum = rootView.findViewById(id);
            if (tvCollectNum == null) {
                break missingId;
            }

            id = R.id.tv_complete_num;
            TextView tvCompleteNum = rootView.findViewById(id);
            if (tvCompleteNum == null) {
                break missingId;
            }

            id = R.id.tv_coupon_num;
            TextView tvCouponNum = rootView.findViewById(id);
            if (tvCouponNum == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_stay_comment_num;
            TextView tvStayCommentNum = rootView.findViewById(id);
            if (tvStayCommentNum == null) {
                break missingId;
            }

            id = R.id.tv_stay_deliver_num;
            TextView tvStayDeliverNum = rootView.findViewById(id);
            if (tvStayDeliverNum == null) {
                break missingId;
            }

            id = R.id.tv_stay_pay_num;
            TextView tvStayPayNum = rootView.findViewById(id);
            if (tvStayPayNum == null) {
                break missingId;
            }

            // Reached only when all 32 lookups succeed; the cast throws ClassCastException if
            // rootView is not a NestedScrollView, whatever children were found.
            return new UserCenterBinding((NestedScrollView) rootView, flMsg,
                    goodsHeader, goodsLabel, ivHead, ivIsNot, ivStoreApply,
                    llCollectStore, llCouponItem, llHistoryItem, llOrderFinish,
                    llOrderWaitEva, llOrderWaitPay, llOrderWaitSend, llUaualAdv,
                    llUaualBack, llUaualComplaint, llUaualCustom, llUaualQuestion,
                    llUaualSetting, llUserInfo, rvGoods, tvAfterSaleNum, tvAllOrder,
                    tvApplyStore, tvBrowseNum, tvCollectNum, tvCompleteNum, tvCouponNum,
                    tvNickName, tvStayCommentNum, tvStayDeliverNum, tvStayPayNum);
        }
        // getResourceName throws Resources.NotFoundException if the ID is unknown to these
        // resources. Otherwise it gives the full name, so a missing ll_user_info reads as a name
        // ending in id/ll_user_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
