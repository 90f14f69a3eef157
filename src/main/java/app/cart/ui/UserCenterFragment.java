/*
 * Drives the user-center tab, choosing what to load on every resume from whether a stored user
 * token is present. Without a token it loads only the store-application banner image; with one it
 * fetches the user's profile, stores it in userInfo and pushes it into the header, counters, order
 * badges, recommended-goods grid and store-application label. A logout event resets those views to
 * their logged-out defaults. Every bound view reports to the single onClick, which opens screens
 * through helpers that swallow rapid repeat taps and send users without a token to the login
 * screen. The EventBus registration made in initView is released in onDestroyView.
 */
package app.cart.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.huahansoft.hhsoftsdkkit.picture.decoration.GridSpaceDecoration;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.SystemMessageActivity;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.activity.order.OrderActivity;
import com.zenroto.winefoodcloud.activity.order.RefundOrderActivity;
import com.zenroto.winefoodcloud.activity.user.ApplyStoreActivity;
import com.zenroto.winefoodcloud.activity.user.CollectStoreActivity;
import com.zenroto.winefoodcloud.activity.user.ComplaintListActivity;
import com.zenroto.winefoodcloud.activity.user.CouponActivity;
import com.zenroto.winefoodcloud.activity.user.HistoryListActivity;
import com.zenroto.winefoodcloud.activity.user.QuestionListActivity;
import com.zenroto.winefoodcloud.activity.user.SettingActivity;
import com.zenroto.winefoodcloud.activity.user.SuggestActivity;
import com.zenroto.winefoodcloud.activity.user.UserInfoActivity;
import com.zenroto.winefoodcloud.model.ExplainInfo;
import com.zenroto.winefoodcloud.model.GoodsListInfo;
import com.zenroto.winefoodcloud.model.UserCenterInfo;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.view.pop.PopupHelper;

import lib.permission.request.PermissionCallback;
import lib.permission.request.PermissionRequest;
import app.base.BaseFragment;
import app.adapter2.GoodsListAdapter;
import app.binding.UserCenterBinding;
import app.api.shop.ApiRequests;
import app.cart.model.LoginOutEvent;
import app.cart.model.OrderTabEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is itself the click listener for every view wired in bindClickListeners, so one
 * onClick dispatches by view id.
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the last profile returned with code 100. It is null before the first load and after
     * logout, and the apply-store and customer-service paths return early while it is null.
     */
    private UserCenterInfo userInfo;
    /**
     * The adapter is built around this exact list, so it is always changed in place with clear and
     * addAll followed by notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<GoodsListInfo> goodsList = new ArrayList<>();
    private GoodsListAdapter goodsAdapter;
    /**
     * Created in initView; every other method reads views through it and assumes initView has
     * already run.
     */
    private UserCenterBinding binding;

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        // Empties the title-bar container before the content layout is added, so this page shows
        // no title-bar children of its own.
        getTopViewManager().getTopView().removeAllViews();
        binding = UserCenterBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // Needed for onLoginOutEventListener to receive events; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        bindClickListeners();
        initRecyclerView();
    }

    private void bindClickListeners() {
        binding.flMsg.setOnClickListener(this);
        binding.llUserInfo.setOnClickListener(this);
        binding.llCouponItem.setOnClickListener(this);
        binding.llCollectStore.setOnClickListener(this);
        binding.llHistoryItem.setOnClickListener(this);
        binding.tvAllOrder.setOnClickListener(this);
        binding.llOrderWaitPay.setOnClickListener(this);
        binding.llOrderWaitSend.setOnClickListener(this);
        binding.llOrderWaitEva.setOnClickListener(this);
        binding.llOrderFinish.setOnClickListener(this);
        binding.tvApplyStore.setOnClickListener(this);
        binding.llUaualQuestion.setOnClickListener(this);
        binding.llUaualAdv.setOnClickListener(this);
        binding.llUaualBack.setOnClickListener(this);
        binding.llUaualCustom.setOnClickListener(this);
        binding.llUaualComplaint.setOnClickListener(this);
        binding.llUaualSetting.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // Two columns with vertical scrolling switched off on the RecyclerView itself, so the grid
        // does not scroll independently of the rest of the page.
        binding.rvGoods.setLayoutManager(new GridLayoutManager(getPageContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The 10dp gap is converted to pixels for the current screen density before being given to
        // the decoration.
        binding.rvGoods.addItemDecoration(new GridSpaceDecoration(2, DensityUtils.dip2px(getPageContext(), 10.0F), false));
        goodsAdapter = new GoodsListAdapter(goodsList);
        binding.rvGoods.setAdapter(goodsAdapter);
    }

    /**
     * Delivered on the main thread because the handler updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEventListener(LoginOutEvent event) {
        // The logged-out page keeps nothing of the user's profile.
        userInfo = null;
        binding.ivHead.setImageResource(R.mipmap.icon_normal_header);
        binding.tvNickName.setText("登录/注册");
        binding.tvCouponNum.setText("0");
        binding.tvCollectNum.setText("0");
        binding.tvBrowseNum.setText("0");
        binding.tvApplyStore.setText("立即申请>");
        // Clears the shared list in place so the adapter drops the previous user's goods.
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        binding.tvStayPayNum.setVisibility(View.GONE);
        binding.tvStayDeliverNum.setVisibility(View.GONE);
        binding.tvStayCommentNum.setVisibility(View.GONE);
        binding.tvCompleteNum.setVisibility(View.GONE);
        binding.tvAfterSaleNum.setVisibility(View.GONE);
        binding.ivIsNot.setVisibility(View.GONE);
        binding.goodsLabel.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the header's space in the layout; refreshUserInfo shows
        // both the label and the header again only when the server sends goods.
        binding.goodsHeader.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login or another screen reloads either the
        // banner or the full profile.
        if (TextUtils.isEmpty(UserUtils.getUserToken())) {
            loadExplain();
        } else {
            loadUserInfo();
        }
    }

    private void loadExplain() {
        // Only a response code of 100 is used. Other codes and network errors are ignored, which
        // leaves the placeholder image that ImageLoader is given.
        ApiRequests.getExplainDetail("5", (call, response) -> {
            if (response.code == 100) {
                ExplainInfo object = (ExplainInfo) response.object;
                ImageLoader.loadImage(getPageContext(), R.mipmap.icon_normal_image_1_3,
                        object.getExplainContent(), binding.ivStoreApply);
            }
        }, (call, e) -> {

        });
    }

    private void loadUserInfo() {
        // The returned call is passed to addRequestCall under a string key, and the response is
        // applied only when its code is 100.
        addRequestCall("getusermodel", ApiRequests.getUserInfo(UserUtils.getUserToken(),
                (call, response) -> {
                    if (response.code == 100) {
                        userInfo = (UserCenterInfo) response.object;
                        refreshUserInfo();
                    }
                },
                (call, e) -> {

                }));
    }

    private void refreshUserInfo() {
        // Guards against being called before any profile has loaded.
        if (userInfo == null) {
            return;
        }
        // Any non-zero isNot value shows the marker; zero hides it.
        binding.ivIsNot.setVisibility(userInfo.getIsNot() == 0 ? View.GONE : View.VISIBLE);
        ImageLoader.loadCircleImage(getPageContext(), R.mipmap.icon_normal_header, userInfo.getHeadImg(), binding.ivHead);
        binding.tvNickName.setText(userInfo.getNickName());
        binding.tvCouponNum.setText(String.valueOf(userInfo.getCouponNum()));
        binding.tvCollectNum.setText(String.valueOf(userInfo.getCollectNum()));
        binding.tvBrowseNum.setText(String.valueOf(userInfo.getBrowseNum()));
        ImageLoader.loadImage(getPageContext(), R.mipmap.icon_normal_image_1_3,
                userInfo.getStoreApplyImg(), binding.ivStoreApply);
        List<GoodsListInfo> userGoods = userInfo.getGoodsList();
        // A null or empty goods list skips this block, so the grid, label and header keep whatever
        // state they had before.
        if (userGoods != null && !userGoods.isEmpty()) {
            binding.goodsLabel.setVisibility(View.VISIBLE);
            binding.goodsHeader.setVisibility(View.VISIBLE);
            goodsList.clear();
            goodsList.addAll(userGoods);
            goodsAdapter.notifyDataSetChanged();
        }
        int stayPayNum = userInfo.getStayPayNum();
        int stayDeliverNum = userInfo.getStayDeliverNum();
        int stayCommentNum = userInfo.getStayCommentNum();
        int completeNum = userInfo.getCompleteNum();
        int afterSaleNum = userInfo.getAfterSaleNum();
        // Each badge is hidden when its count is 0 and otherwise shows the count capped at 99; for
        // example 150 displays "99" and 7 displays "7".
        binding.tvStayPayNum.setVisibility(stayPayNum == 0 ? View.GONE : View.VISIBLE);
        binding.tvStayPayNum.setText(String.valueOf(Math.min(stayPayNum, 99)));
        binding.tvStayDeliverNum.setVisibility(stayDeliverNum == 0 ? View.GONE : View.VISIBLE);
        binding.tvStayDeliverNum.setText(String.valueOf(Math.min(stayDeliverNum, 99)));
        binding.tvStayCommentNum.setVisibility(stayCommentNum == 0 ? View.GONE : View.VISIBLE);
        binding.tvStayCommentNum.setText(String.valueOf(Math.min(stayCommentNum, 99)));
        binding.tvCompleteNum.setVisibility(completeNum == 0 ? View.GONE : View.VISIBLE);
        binding.tvCompleteNum.setText(String.valueOf(Math.min(completeNum, 99)));
        binding.tvAfterSaleNum.setVisibility(afterSaleNum == 0 ? View.GONE : View.VISIBLE);
        binding.tvAfterSaleNum.setText(String.valueOf(Math.min(afterSaleNum, 99)));
        // The status is mapped to the label: 0 apply now, 1 under review, 2 approved; every other
        // value falls through to the not-approved text.
        int auditStatus = userInfo.getAuditStatus();
        binding.tvApplyStore.setText(auditStatus == 0 ? "立即申请>" :
                auditStatus == 1 ? "审核中>" : auditStatus == 2 ? "已通过>" : "未通过>");
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is built for each click; only the apply-store case puts values into it,
        // so every other target gets empty extras.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.fl_msg:
                startActivityLoggedIn(bundle, SystemMessageActivity.class);
                break;
            case R.id.ll_collect_store:
                startActivityLoggedIn(bundle, CollectStoreActivity.class);
                break;
            case R.id.ll_history_item:
                startActivityLoggedIn(bundle, HistoryListActivity.class);
                break;
            case R.id.ll_coupon_item:
                startActivityLoggedIn(bundle, CouponActivity.class);
                break;
            case R.id.tv_all_order:
                startActivityLoggedIn(bundle, OrderActivity.class);
                break;
            // This case checks the token itself because it must read userInfo before building the
            // bundle; a tap made before the profile loads does nothing.
            case R.id.tv_apply_store:
                if (TextUtils.isEmpty(UserUtils.getUserToken())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                int auditStatus = userInfo.getAuditStatus();
                int storeID = userInfo.getStoreID();
                bundle.putInt("audit_status", auditStatus);
                bundle.putInt("store_id", storeID);
                bundle.putString("store_tip", userInfo.getStoreTips());
                // The audit status, store id and tip text travel to the next screen under the keys
                // set above.
                startActivityLoggedIn(bundle, ApplyStoreActivity.class);
                break;
            // Posted as sticky so the tab number stays available to a subscriber that registers
            // after the order screen starts; the numbers are passed exactly as written in these
            // cases.
            case R.id.ll_order_wait_pay: // 1
                EventBus.getDefault().postSticky(new OrderTabEvent(1));
                startActivityLoggedIn(bundle, OrderActivity.class);
                break;
            case R.id.ll_order_wait_send: // 2
                EventBus.getDefault().postSticky(new OrderTabEvent(2));
                startActivityLoggedIn(bundle, OrderActivity.class);
                break;
            case R.id.ll_order_wait_eva: // 4
                EventBus.getDefault().postSticky(new OrderTabEvent(4));
                startActivityLoggedIn(bundle, OrderActivity.class);
                break;
            case R.id.ll_order_finish: // 5
                EventBus.getDefault().postSticky(new OrderTabEvent(5));
                startActivityLoggedIn(bundle, OrderActivity.class);
                break;
            case R.id.ll_user_info:
                startActivityLoggedIn(bundle, UserInfoActivity.class);
                break;
            case R.id.ll_uaual_complaint:
                startActivityLoggedIn(bundle, ComplaintListActivity.class);
                break;
            case R.id.ll_uaual_back:
                startActivityLoggedIn(bundle, RefundOrderActivity.class);
                break;
            case R.id.ll_uaual_setting:
                startActivityLoggedIn(bundle, SettingActivity.class);
                break;
            case R.id.ll_uaual_adv:
                startActivityLoggedIn(bundle, SuggestActivity.class);
                break;
            // Opens the login screen when no token is stored; otherwise goes straight to the phone
            // dialog, with no fast-click guard on this path.
            case R.id.ll_uaual_custom:
                if (TextUtils.isEmpty(UserUtils.getUserToken())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                callCustomerService();
                break;
            case R.id.ll_uaual_question:
                // needLogin is false, so the question list opens even when no token is stored.
                startActivityMaybeLogin(bundle, QuestionListActivity.class, false);
                break;
        }
    }

    private void callCustomerService() {
        // The phone number comes with the user info, which may not have loaded yet
        if (userInfo == null) {
            return;
        }
        // Confirming the dialog requests CALL_PHONE; if granted, the dialer opens with a tel: URI
        // built from the customer phone number, and if denied, a toast asks the user to dial the
        // number themselves.
        PopupHelper.getInstance().showDoubleBtnPop(getPageContext(), "客服电话", userInfo.getCustomerTel(),
                new PopupHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm(String content) {
                        PermissionRequest request = PermissionRequest.with(UserCenterFragment.this);
                        request.permission(android.Manifest.permission.CALL_PHONE);
                        request.request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> grantedPermission, boolean isAllGranted) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // userInfo is read again when the permission result arrives, not
                                // when the dialog was shown.
                                intent.setData(Uri.parse("tel:" + userInfo.getCustomerTel()));
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> permission, boolean isAllDenied) {
                                DialogUtils.getInstance().showToast(getPageContext(), "打电话权限被拒绝，请自行拨打客服电话");
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView so the fragment stops receiving logout events
        // once its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The fast-click check runs first, so a rapid second tap is dropped even when it would
     * otherwise lead to login. When no token is stored, the login screen opens instead of the
     * target and the bundle is discarded; otherwise the bundle's extras are copied onto the intent
     * for the target.
     */
    private void startActivityLoggedIn(Bundle bundle, Class<?> clazz) {
        if (ClipboardUtils.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(UserUtils.getUserToken())) {
            startActivity(new Intent(getPageContext(), LoginActivity.class));
        } else {
            Intent intent = new Intent(getPageContext(), clazz);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Same flow as startActivityLoggedIn, except that the token is checked only when needLogin is
     * true; with false, the target always opens after the fast-click check passes.
     */
    private void startActivityMaybeLogin(Bundle bundle, Class<?> clazz, boolean needLogin) {
        if (ClipboardUtils.isFastClick()) {
            return;
        }
        if (needLogin && TextUtils.isEmpty(UserUtils.getUserToken())) {
            startActivity(new Intent(getPageContext(), LoginActivity.class));
        } else {
            Intent intent = new Intent(getPageContext(), clazz);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
