/*
 * Lists the user's orders for one page type and turns each row's buttons into order actions such
 * as cancel, pay, refund, logistics, receipt, complaint, evaluation, buy again and delete. The
 * load view is set to LOADING on every onResume, after a sticky OrderStateChangedEvent, when a
 * payment countdown ends, and after a successful state change. The field orderId is shared state:
 * button handlers write the tapped order's id into it, and updateOrderState and buyAgain read it
 * later, inside popups or request callbacks. EventBus registration lasts from initView to
 * onDestroyView, where the singleton CountDownManager timer is also cancelled.
 */
package app.order.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.third.Event;
import com.huahansoft.hhsoftsdkkit.third.alipay.HHSoftAlipayTools;
import com.huahansoft.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.goods.CreateOrderActivity;
import com.zenroto.winefoodcloud.activity.goods.PaySuccessActivity;
import com.zenroto.winefoodcloud.activity.order.FillOrderLogisticsActivity;
import com.zenroto.winefoodcloud.activity.order.LookLogisticsActivity;
import com.zenroto.winefoodcloud.activity.order.OrderApplyRefundActivity;
import com.zenroto.winefoodcloud.activity.order.OrderComplaintActivity;
import com.zenroto.winefoodcloud.activity.order.OrderDetailActivity;
import com.zenroto.winefoodcloud.activity.order.OrderEvaluateActivity;
import com.zenroto.winefoodcloud.model.CreateOrderInfo;
import com.zenroto.winefoodcloud.model.OrderListInfo;
import com.zenroto.winefoodcloud.model.PayInfo;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.CountDownManager;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.view.pop.PopupHelper;

import app.api.shop.OrderApi;
import app.cart.model.CartChangedEvent;
import app.cart.model.OrderStateChangedEvent;
import app.order.adapter.OrderListAdapter;

import app.base.list.BaseListFragment;
import frame.helper.ErrorHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
public class OrderListFragment extends BaseListFragment<OrderListInfo> {

    /**
     * pageType is sent with every list request. orderId holds the id of the last order acted on by
     * a delete, centre, left or right button, and the confirm popups and buyAgain read it when
     * they run.
     */
    private int pageType, orderId;
    public static Fragment newInstance(int pageType) {
        Fragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            // Without the argument the page type defaults to 0.
            pageType = getArguments().getInt("page_type", 0);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getPageContext());
        // 设置布局管理器
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.background));
        // A pending sticky OrderStateChangedEvent is delivered as soon as this registers, resetting the
        // list to page 1.
        EventBus.getDefault().register(this);
        // Unlike the goods lists, initView does not set LOADING itself; onResume does that each
        // time the page comes to the front.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // removeAllStickyEvents clears every sticky event on the default bus, not only
        // OrderStateChangedEvent, before unregistering. Cancelling the shared timer stops ticks
        // from reaching a view that no longer exists.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        CountDownManager.getInstance().cancelTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event.ThirdPayEvent payEvent) {
        // Delivered on the main thread. Result 1 opens the payment success screen, 3 shows a toast
        // saying the payment was cancelled, and any other value shows a toast asking the user to
        // retry.
        if (1 == payEvent.getPayResult()) {
            openActivity(new Bundle(), PaySuccessActivity.class);
        } else if (3 == payEvent.getPayResult()) {
            DialogUtils.getInstance().showToast(getPageContext(), "您已取消支付！");
        } else {
            DialogUtils.getInstance().showToast(getPageContext(), "支付失败，请重试！");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOrderStateChanged(OrderStateChangedEvent event) {
        // The reset runs 150 ms later on handler rather than inside the event delivery. Page 1 is
        // set before LOADING so the next load asks for the first page.
        handler.postDelayed(() -> {
            setPageIndex(1);
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        }, 150L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from any screen opened here, puts the page back into
        // LOADING.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(final LoadDataCallback callback) {
        // The token, page index, size 15 and page type all go as strings. Code 101 hands the
        // callback a new empty list instead of response.object, so nothing from that response is
        // shown under NODATA. Other codes and failures set FAILED without calling the callback.
        addRequestCall("orderlist", OrderApi.getOrderList(UserUtils.getUserToken(), getPageIndex() + "",
                getPageSize() + "", pageType + "", (call, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        callback.onDataLoaded(response.object);
                    } else if (code == 101) {
                        callback.onDataLoaded(new ArrayList<>());
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, exception) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(final List<OrderListInfo> list) {
        OrderListAdapter adapter = new OrderListAdapter(list);
        // One listener receives every row tap. The left and right buttons go through
        // handleOrderAction with index 0 and 1, while delete, centre, countdown and row taps are
        // handled here.
        adapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void onDeleteClick(int position, int orderId) {
                // The parameter shadows the field, so the qualified name is needed to keep the id
                // for the popup. Confirming sends type "2" through updateOrderState.
                OrderListFragment.this.orderId = orderId;
                PopupHelper.getInstance().showDoubleBtnPop(getPageContext(), "",
                        "是否要删除订单？", new PopupHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm(String password) {
                                updateOrderState("2");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onLeftButtonClick(int position) {
                // With an empty list there is no row to index, so the tap is ignored.
                if (list.isEmpty()) {
                    return;
                }
                handleOrderAction(0, list, position);
            }

            @Override
            public void onCenterButtonClick(int position) {
                if (list.isEmpty()) {
                    return;
                }
                OrderListInfo order = list.get(position);
                int orderState = order.getOrderState();
                orderId = order.getOrderID();
                // Only state 4 reacts to the centre button, opening the refund application with
                // apply_type "4". Any other state does nothing.
                if (orderState == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("apply_order_id", orderId + "");
                    bundle.putString("apply_type", orderState + "");
                    openActivity(bundle, OrderApplyRefundActivity.class);
                }
            }

            @Override
            public void onCountdown(TextView tvCountdown, long payEndTime) {
                // A null TextView cancels the single shared timer instead of starting one.
                if (tvCountdown == null) {
                    CountDownManager.getInstance().cancelTimer();
                    return;
                }
                CountDownManager.getInstance().startTimer(payEndTime, new CountDownManager.CountDownCallback() {
                    @Override
                    public void onTick(int minute, String minutes, int second, String seconds) {
                        // Ticks can still arrive after the fragment has lost its activity or the
                        // activity has been destroyed. The timer is then cancelled before
                        // getString or setText is reached.
                        if (getActivity() == null || getPageContext() == null || getActivity().isDestroyed()) {
                            CountDownManager.getInstance().cancelTimer();
                            return;
                        }
                        // The minutes and seconds strings are concatenated, with nothing between
                        // them, and the result is substituted into the wait-pay tip resource.
                        tvCountdown.setText(String.format(getString(R.string.order_wait_pay_list_tip),
                                minutes + seconds));
                    }

                    @Override
                    public void onFinish() {
                        // When the pay window runs out, the list goes back to page 1 and LOADING.
                        setPageIndex(1);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                    }
                });
            }

            @Override
            public void onItemClick(int position, String orderId, int orderState) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                bundle.putInt("order_state", orderState);
                openActivity(bundle, OrderDetailActivity.class);
            }

            @Override
            public void onRightButtonClick(int position) {
                if (list.isEmpty()) {
                    return;
                }
                handleOrderAction(1, list, position);
            }
        });
        return adapter;
    }

    /**
     * index 0 is the left button and 1 the right; the order's state picks the action. States
     * without a case, and right taps in state 2, do nothing. For example, state 3 with index 1
     * asks for confirmation and then sends type "3", while states 7 and 9 send type "4" at once
     * from either button with no popup.
     */
    private void handleOrderAction(int index, List<OrderListInfo> list, int position) {
        OrderListInfo order = list.get(position);
        int orderState = order.getOrderState();
        orderId = order.getOrderID();
        String orderNo = order.getOrderSn();
        order.getPayAmount();
        switch (orderState) {
            case 1:
                if (index == 0) {
                    PopupHelper.getInstance().showDoubleBtnPop(getPageContext(), "",
                            "是否要取消订单？", new PopupHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm(String password) {
                            updateOrderState("1");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    // Payment is keyed by the order number from getOrderSn, not by the numeric id.
                    requestPay(orderNo);
                }
                break;
            case 2:
                if (index == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("apply_order_id", orderId + "");
                    bundle.putString("apply_type", orderState + "");
                    openActivity(bundle, OrderApplyRefundActivity.class);
                }
                break;
            case 3:
                if (index == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_logistics_number", order.getDeliverySN());
                    bundle.putString("order_logistics_name", order.getDeliveryLogistics());
                    // The cast needs the goods list's runtime type to implement Serializable;
                    // otherwise it throws ClassCastException.
                    bundle.putSerializable("goods_list", (Serializable) order.getGoodsList());
                    openActivity(bundle, LookLogisticsActivity.class);
                } else {
                    PopupHelper.getInstance().showDoubleBtnPop(getPageContext(), "",
                            "是否要确认收货？", new PopupHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm(String password) {
                            updateOrderState("3");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;
            case 4:
                if (index == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderId + "");
                    // Each value is made a string by appending "", so a null number or name
                    // reaches the complaint screen as "null".
                    bundle.putString("order_no", order.getOrderSn() + "");
                    bundle.putString("store_id", order.getStoreID() + "");
                    bundle.putString("store_name", order.getStoreName() + "");
                    openActivity(bundle, OrderComplaintActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    // The evaluation screen receives the whole goods list together with the order
                    // id and store id.
                    bundle.putSerializable("goods_list", (Serializable) order.getGoodsList());
                    bundle.putString("order_id", orderId + "");
                    bundle.putString("store_id", order.getStoreID() + "");
                    openActivity(bundle, OrderEvaluateActivity.class);
                }
                break;
            case 5:
            case 6:
            case 10:
            case 11:
                if (index == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderId + "");
                    bundle.putString("order_no", order.getOrderSn() + "");
                    bundle.putString("store_id", order.getStoreID() + "");
                    bundle.putString("store_name", order.getStoreName() + "");
                    openActivity(bundle, OrderComplaintActivity.class);
                } else {
                    // buyAgain reads the orderId field, which was set at the top of this method.
                    buyAgain();
                }
                break;
            case 7:
            case 9:
                updateOrderState("4");
                break;
            case 8:
                if (index == 0) {
                    Bundle bundle = new Bundle();
                    // The return address is the city and the detail joined with no separator, so
                    // city "A" and detail "B" give "AB".
                    bundle.putString("type", "1");
                    bundle.putString("order_id", String.valueOf(orderId));
                    bundle.putString("back_company", order.getBackCompany());
                    bundle.putString("back_tel", order.getBackTel());
                    bundle.putString("back_address", order.getBackCity() + order.getBackAddressDetail());
                    openActivity(bundle, FillOrderLogisticsActivity.class);
                } else {
                    updateOrderState("4");
                }
                break;
        }
    }

    private void updateOrderState(final String type) {
        // A progress dialog is shown first. On any response it is dismissed and response.msg is
        // shown, and only code 100 puts the list back into LOADING. The type values come from the
        // callers: "1" from the cancel confirmation, "2" from delete, "3" from the receipt
        // confirmation and "4" from states 7, 8 and 9.
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("editorderstate", OrderApi.editOrderState(UserUtils.getUserToken(), String.valueOf(orderId), type,
                (call, response) -> {
                    DialogUtils.getInstance().dismissProgressDialog();
                    DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (response.code == 100) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                    }
                }, (call, exception) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    private void openActivity(Bundle bundle, Class<?> cls) {
        if (ClipboardUtils.isFastClick()) return;
        Intent intent = new Intent(getPageContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void requestPay(final String orderNo) {
        // The pay popup hands back the chosen payType. Type 1 goes to HHSoftAlipayTools with the
        // alipay_result string, and any other value goes to HHSoftWeChatTools with the whole
        // PayInfo.
        PopupHelper.getInstance().showPayPop(getPageContext(), payType -> {
            DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
            addRequestCall("pay_info", OrderApi.payHybridCashier(UserUtils.getUserToken(), orderNo, payType + "",
                    (call, response) -> {
                        // The dialog is dismissed and a CartChangedEvent is posted on every
                        // response, before the code is checked.
                        DialogUtils.getInstance().dismissProgressDialog();
                        // 购物车变化通知
                        EventBus.getDefault().post(new CartChangedEvent());
                        // The outcome of the external payment is not read here. In this fragment
                        // it arrives only as a ThirdPayEvent in onEventMainThread.
                        if (response.code == 100) {
                            PayInfo payInfo = (PayInfo) response.object;
                            // 支付串拉起第三方支付app
                            if (payType == 1) {
                                // 支付宝
                                HHSoftAlipayTools.getInstance().pay(getActivity(), payInfo.getAlipay_result());
                            } else {
                                // 微信
                                try {
                                    // An exception from the WeChat call is caught and its message
                                    // shown as a toast instead of leaving the callback.
                                    HHSoftWeChatTools.getInstance().pay(payInfo);
                                } catch (Exception e) {
                                    DialogUtils.getInstance().showToast(getPageContext(), e.getMessage());
                                }
                            }
                        } else {
                            DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                        }
                    }, (call, exception) -> ErrorHandler.handleError(getPageContext(), call)));
        });
    }

    private void buyAgain() {
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // On code 100 the returned CreateOrderInfo opens the order creation screen, tagged with
        // order_type "order_list" and the source order id. Other codes only show response.msg.
        addRequestCall("buy_again_create_order", OrderApi.confirmSecBuyOrder(UserUtils.getUserToken(), orderId + "",
                (call, response) -> {
                    DialogUtils.getInstance().dismissProgressDialog();
                    if (response.code == 100) {
                        CreateOrderInfo createOrderInfo = (CreateOrderInfo) response.object;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order_info", createOrderInfo);
                        bundle.putString("order_type", "order_list");
                        bundle.putString("order_id", orderId + "");
                        openActivity(bundle, CreateOrderActivity.class);
                    } else {
                        DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                    }
                }, (call, exception) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected int getPageSize() {
        // Fifteen rows per page, sent as a string with each list request.
        return 15;
    }
}
