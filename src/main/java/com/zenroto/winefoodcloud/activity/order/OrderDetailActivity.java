/*
 * Shows one shop order, fetched by its id, and turns the order's numeric state (1 to 11) into a
 * header, an optional countdown and a set of bottom buttons whose actions depend on that state.
 * loadData requests the detail, stores it in orderDetail and calls bindOrderData, which copies
 * several values into fields, sets orderState and lays out the page. Later taps in onClick,
 * bottomLeft and bottomRight read those fields, so they act on the last loaded order. Each action
 * opens another screen, calls the order API (state change, repeat purchase, payment) or first asks
 * for confirmation in a popup. Outcomes come back through onActivityResult, through EventBus
 * subscribers for payment results and finish requests, and through sticky OrderStateChangedEvent
 * posts that tell other screens the order changed just before this page closes.
 */
package com.zenroto.winefoodcloud.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.third.Event;
import com.huahansoft.hhsoftsdkkit.third.alipay.HHSoftAlipayTools;
import com.huahansoft.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;
import com.huahansoft.hhsoftsdkkit.utils.DateUtils;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.goods.CreateOrderActivity;
import com.zenroto.winefoodcloud.activity.goods.GoodsDetailActivity;
import com.zenroto.winefoodcloud.activity.goods.PaySuccessActivity;
import com.zenroto.winefoodcloud.model.CreateOrderInfo;
import com.zenroto.winefoodcloud.model.OrderDetailInfo;
import com.zenroto.winefoodcloud.model.OrderListInfo;
import com.zenroto.winefoodcloud.model.PayInfo;
import com.zenroto.winefoodcloud.utils.CountDownHelper;
import com.zenroto.winefoodcloud.utils.CountDownManager;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.DecimalUtils;
import com.zenroto.winefoodcloud.utils.TextSpanUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.view.pop.PopupHelper;

import core.ui.activity.BaseLoadActivity;
import frame.base.util.CryptoUtils;
import frame.helper.ErrorHandler;
import app.binding.OrderDetailBinding;
import app.api.shop.OrderApi;
import app.cart.model.CartChangedEvent;
import app.cart.model.OrderDetailFinishEvent;
import app.cart.model.OrderStateChangedEvent;
import app.order.adapter.OrderGoodsAdapter;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***** 订单详情 *****/
public class OrderDetailActivity extends BaseLoadActivity implements View.OnClickListener {
    /**
     * Set only by a successful detail response in loadData and null until then, which is why
     * several click branches check it before reading.
     */
    private OrderDetailInfo orderDetail;
    /**
     * Starts as the "order_state" intent extra (-1 when absent) and is replaced by the server
     * value in bindOrderData. bottomLeft, bottomRight and the centre button all switch on it, so
     * before the detail loads they use the intent value, and -1 matches no case.
     */
    private int orderState;
    /**
     * Copies taken in bindOrderData. orderSn feeds showOrderTimeInfo and showRefundInfo.
     * deliverySn and deliveryLogistics are what the logistics screen receives from the centre
     * button.
     */
    private String orderSn, deliverySn, deliveryLogistics;
    /**
     * Epoch millisecond values that showOrderTimeInfo formats, where a value of 0 hides that row.
     * deliveryTime and receivingTime are only assigned when a delivery number exists, so an order
     * that was never shipped keeps them at 0 and both rows stay hidden.
     */
    private long addTime, payTime, deliveryTime, receivingTime;
    /**
     * Value 1 is labelled Alipay and any other value WeChat, but the pay-type row is only visible
     * for 1 or 2.
     */
    private int payType;
    /**
     * Order id taken from the "order_id" extra and sent with the detail request, state changes,
     * repeat purchase and the refund form. If the extra is missing it stays null and is passed
     * along as is.
     */
    private String orderId;
    /**
     * Assigned in onCreate before the list and listeners are configured, because those steps
     * dereference it.
     */
    private OrderDetailBinding binding;

    @Override
    protected boolean showTitleBar() {
        // Returns true, yet onCreate then removes every child of the top view and the page draws
        // its own fading title (llTopTitle) and back buttons from the binding.
        return true;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_back://返回
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.tv_btm_left://底部左侧按钮
                bottomLeft();
                break;
            case R.id.tv_btm_center://底部中间按钮
                // All three centre-button branches read orderDetail, so a tap before the detail
                // has loaded does nothing.
                if (null == orderDetail) return;
                // bindOrderData shows the centre button for states 3, 4 and 5. State 4 opens the
                // refund form with apply type "4", 5 opens the complaint form, and every other
                // state, in practice 3, opens the logistics view.
                if (orderState == 4) {//售后
                    //申请退款
                    bundle.putString("apply_order_id", orderId);
                    bundle.putString("apply_type", "4");
                    jumpForResult(bundle, OrderApplyRefundActivity.class, 100);
                } else if (orderState == 5) {
                    // Appending "" turns each value into a String, so a null store name is sent as
                    // the text "null" rather than as a missing extra.
                    bundle.putString("order_id", orderDetail.getOrderID() + "");
                    bundle.putString("order_no", orderDetail.getOrderSn() + "");
                    bundle.putString("store_id", orderDetail.getStoreID() + "");
                    bundle.putString("store_name", orderDetail.getStoreName() + "");
                    startActivityWithBundle(bundle, OrderComplaintActivity.class);
                } else {
                    //查看物流
                    bundle.putString("order_logistics_number", deliverySn);
                    bundle.putString("order_logistics_name", deliveryLogistics);
                    // The cast works only if the list object returned at run time implements
                    // Serializable; otherwise a ClassCastException is thrown here.
                    bundle.putSerializable("goods_list", (Serializable) orderDetail.getLsGoods());
                    startActivityWithBundle(bundle, LookLogisticsActivity.class);
                }
                break;
            case R.id.tv_btm_right://底部右侧按钮
                bottomRight();
                break;
            case R.id.tv_apply_cancel://申请取消
            // Both the apply-cancel button shown in state 7 and the cancel button inside the
            // fill-logistics panel send state code "4" without asking for confirmation.
            case R.id.tv_fill_cancel:
                editOrderState("4");
                break;
            case R.id.tv_order_copy://复制
                if (null == orderDetail) return;
                ClipboardUtils.copyToClipboard(getPageContext(), orderDetail.getOrderSn());
                break;
            case R.id.tv_fill_no://填写物流
                bundle.putString("type", "2");
                bundle.putString("order_id", String.valueOf(orderId));
                // The return address joins city and detail with no separator: city "A" and detail
                // "Road 5" become "ARoad 5".
                bundle.putString("back_company", orderDetail.getBackCompany());
                bundle.putString("back_tel", orderDetail.getBackTel());
                bundle.putString("back_address", orderDetail.getBackCity() + orderDetail.getBackAddressDetail());
                // Request code 100 means a RESULT_OK from the logistics form closes this page in
                // onActivityResult.
                jumpForResult(bundle, FillOrderLogisticsActivity.class, 100);
                break;
            case R.id.tv_logistics_copy://退货单号
                // Copies the return shipment number, the same value showRefundInfo displays for
                // return-and-refund orders.
                ClipboardUtils.copyToClipboard(getPageContext(), orderDetail.getBackLogisticsSN());
                break;
        }
    }

    private void jumpForResult(Bundle bundle, Class<?> cls, int requestCode) {
        // When ClipboardUtils.isFastClick returns true the launch is skipped without feedback;
        // startActivityWithBundle applies the same guard.
        if (ClipboardUtils.isFastClick()) return;
        Intent intent = new Intent(getPageContext(), cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /*****倒计时*****/
    private void startCountdown(long millis, int state) {
        // CountDownManager is a shared singleton, so this timer is the one onDestroy cancels.
        // millis is the time remaining until the deadline, for example 90,000 for a deadline a
        // minute and a half away.
        CountDownManager.getInstance().startTimer(millis, new CountDownManager.CountDownCallback() {

            @Override
            public void onTick(int minute, String minutes, int second, String seconds) {
                Log.e("onTimerDown", minute + "m" + " " + second + "s");
                if (state == 1)
                    binding.tvOrderStateTip.setText(String.format(getString(R.string.order_wait_pay_title_tip), minutes + seconds));
                else if (state == 3)
                    binding.tvOrderStateTip.setText(String.format(getString(R.string.order_wait_receive_title_tip), minutes + seconds));
                else if (state == 4)
                    binding.tvOrderStateTip.setText(String.format(getString(R.string.order_wait_evaluate_title_tip), minutes + seconds));
            }

            @Override
            public void onFinish() {
                // When the deadline passes, a sticky OrderStateChangedEvent is posted before the page
                // closes. Subscribers that register later still receive it. This is the same
                // signal editOrderState sends after a successful change.
                EventBus.getDefault().postSticky(new OrderStateChangedEvent());
                finish();
            }
        });
    }

    /*****底部左侧按钮*****/
    private void bottomLeft() {
        // Each case here pairs with the left-button label that bindOrderData sets for the same
        // state.
        switch (orderState) {
            case 1://未支付
                // Cancelling needs confirmation and then sends state code "1". onCancel is empty,
                // so dismissing the popup leaves the order unchanged.
                PopupHelper.getInstance().showDoubleBtnPop(getPageContext(), "", "是否要取消订单吗？",
                        new PopupHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm(String inputText) {
                                editOrderState("1");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case 2://未发货
                // States 2 and 3 both open the refund form and differ only in the apply type
                // passed, "2" or "3".
                applyRefund("2");//申请退款
                break;
            case 3://未收货
                applyRefund("3");//申请退货
                break;
            case 4://未评价
                // Deleting sends code "2" after confirmation; states 5, 6, 10 and 11 below use the
                // identical popup and code.
                PopupHelper.getInstance().showDoubleBtnPop(getPageContext(), "", "是否要删除订单？",
                        new PopupHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm(String inputText) {
                                editOrderState("2");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case 5://已完成
            case 6://已关闭
            case 10://完成退货
            case 11://完成退款
                PopupHelper.getInstance().showDoubleBtnPop(getPageContext(), "", "是否要删除订单？",
                        new PopupHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm(String inputText) {
                                editOrderState("2");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case 7://已退款
                // States 7 and 9 send code "4" at once, without the confirmation used for cancel
                // and delete.
                editOrderState("4");
                break;
            case 8://待回寄
                // Instead of making a request, state 8 swaps the bottom bar for the fill-logistics
                // panel. That panel's tv_fill_no and tv_fill_cancel buttons continue the flow in
                // onClick.
                binding.llFillLogistics.setVisibility(View.VISIBLE);
                binding.llBottomOperate.setVisibility(View.GONE);
                break;
            case 9://待退款
                editOrderState("4");
                break;
        }
    }

    /*****底部右侧按钮*****/
    private void bottomRight() {
        switch (orderState) {
            case 1://未支付
                // The popup in requestPay chooses the payment channel before any request is made.
                requestPay();//付款
                break;
            case 2://未发货
            case 3://未收货
                // States 2 and 3 both confirm receipt by sending code "3" after a confirmation
                // popup.
                PopupHelper.getInstance().showDoubleBtnPop(getPageContext(), "", "是否要确认收货？",
                        new PopupHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm(String inputText) {
                                editOrderState("3");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case 4://未评价
                Bundle bundle = new Bundle();
                // Passes the goods list and ids to the evaluation form with type "2". A RESULT_OK
                // from that form (request code 100) closes this page.
                bundle.putSerializable("goods_list", (Serializable) orderDetail.getLsGoods());
                bundle.putString("order_id", orderDetail.getOrderID() + "");
                bundle.putString("store_id", orderDetail.getStoreID() + "");
                bundle.putString("type", "2");
                jumpForResult(bundle, OrderEvaluateActivity.class, 100);
                break;
            case 5://已完成
            case 6://已关闭
                // Buying again is shared by states 5 and 6 and by 10 and 11 further down.
                buyAgain();
                break;
            case 7://已退款
                editOrderState("4");
                break;
            case 8://待回寄
                binding.llFillLogistics.setVisibility(View.VISIBLE);
                binding.llBottomOperate.setVisibility(View.GONE);
                break;
            case 9://待退款
                editOrderState("4");
                break;
            case 10://完成退货
            case 11://完成退款
                buyAgain();
                break;
        }
    }

    //申请退款退货
    private void applyRefund(String type) {
        Bundle bundle = new Bundle();
        // The refund form receives the apply type chosen by the caller: "2", "3" or, from the
        // centre button, "4".
        bundle.putString("apply_type", type);
        bundle.putString("apply_order_id", orderId);
        jumpForResult(bundle, OrderApplyRefundActivity.class, 100);
    }

    //再次购买
    private void buyAgain() {
        // The progress dialog cannot be cancelled by the user (false) and is dismissed first thing
        // in the success callback.
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("buy_again_create_order", OrderApi.confirmSecBuyOrder(UserUtils.getUserToken(), orderId + "", (call, response) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            // Code 100 means success, and the returned CreateOrderInfo plus the order id go to
            // CreateOrderActivity tagged "order_list". Any other code shows the server message.
            if (response.code == 100) {
                CreateOrderInfo info = (CreateOrderInfo) response.object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_info", info);
                bundle.putString("order_type", "order_list");
                bundle.putString("order_id", orderId + "");
                startActivityWithBundle(bundle, CreateOrderActivity.class);
            } else {
                DialogUtils.getInstance().showToast(getPageContext(), response.msg);
            }
        }, (call, e) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    //付款
    private void requestPay() {
        // type is the channel picked in the popup. 1 goes to Alipay with the server's
        // alipay_result string, and any other value goes to WeChat with the whole PayInfo.
        PopupHelper.getInstance().showPayPop(getPageContext(), type -> {
            DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
            addRequestCall("pay_info", OrderApi.payHybridCashier(UserUtils.getUserToken(), orderDetail.getOrderSn(), type + "",
                    (call, response) -> {
                        DialogUtils.getInstance().dismissProgressDialog();
                        // Posted for every response that reaches this callback, before the code is
                        // checked, so cart listeners are notified even when payment setup is
                        // refused.
                        EventBus.getDefault().post(new CartChangedEvent());
                        if (response.code == 100) {
                            PayInfo payInfo = (PayInfo) response.object;
                            if (type == 1) {//ali
                                HHSoftAlipayTools.getInstance().pay(OrderDetailActivity.this, payInfo.getAlipay_result());
                            } else {//wx
                                // An exception from the WeChat call is shown as a toast with its
                                // message instead of propagating.
                                try {
                                    HHSoftWeChatTools.getInstance().pay(payInfo);
                                } catch (Exception e) {
                                    DialogUtils.getInstance().showToast(getPageContext(), e.getMessage());
                                }
                            }
                        } else {
                            DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                        }
                    }, (call, e) -> ErrorHandler.handleError(getPageContext(), call)));
        });
    }

    //  ---------------  打底代码样板  ---------------
    @Override
    protected void loadData() {
        // Code 100 stores the detail and draws it, 101 switches to the no-data view, and any other
        // code or a request error switches to the failed view.
        addRequestCall("orderdetail", OrderApi.getOrderDetail(UserUtils.getUserToken(), orderId,
                (call, response) -> {
                    if (response.code == 100) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        // orderDetail must be assigned before bindOrderData, which reads it from
                        // start to end.
                        orderDetail = (OrderDetailInfo) response.object;
                        bindOrderData();
                    } else if (response.code == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * Request code 100 is shared by the refund, fill-logistics and evaluate screens. Any of them
     * returning RESULT_OK closes this page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves this page open; only RESULT_OK reaches the
        // switch.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 100://申请退货
                finish();
                break;
        }
    }

    //  ---------------  业务代码  ---------------

    //绑定订单数据
    private void bindOrderData() {
        // The shipping fee is shown as postage and is also handed to the goods adapter.
        double expressFee = orderDetail.getLogisticsAmount();
        String addressDetail = orderDetail.getAddressDetails();//详细地址
        String regionName = orderDetail.getCityName();//省市县
        String consignee = orderDetail.getContactName();//姓名
        String consigneeTel = orderDetail.getContactTel();//联系方式
        // Region and street are joined without a separator.
        binding.tvAddress.setText(regionName + addressDetail);
        binding.tvName.setText(consignee);
        binding.tvPhone.setText(consigneeTel);
        // "无" (none) is the fallback passed to CryptoUtils.orDefault for the memo.
        binding.tvOrderMemo.setText(CryptoUtils.orDefault(orderDetail.getMemo(), "无"));
        binding.tvOrderCoupon.setText(String.format(getString(R.string.text_goods_price_1), DecimalUtils.formatTwoDecimals(orderDetail.getCouponAmount())));
        binding.tvOrderPostage.setText(String.format(getString(R.string.text_goods_price_1), DecimalUtils.formatTwoDecimals(orderDetail.getLogisticsAmount())));
        binding.tvTotalNum.setText(String.format(getString(R.string.text_goods_buy_num), orderDetail.getTotalBuyNum()));
        // The same pay amount fills both the summary and the total line, each formatted to two
        // decimals and styled as a price.
        TextSpanUtils.applyPriceStyle(binding.tvPayAmount, String.format(getString(R.string.text_goods_price), DecimalUtils.formatTwoDecimals(orderDetail.getPayAmount())));
        TextSpanUtils.applyPriceStyle(binding.tvTotalPayAmount, String.format(getString(R.string.text_goods_price), DecimalUtils.formatTwoDecimals(orderDetail.getPayAmount())));
        ImageLoader.loadImage(getPageContext(), 0, orderDetail.getStoreLogo(), binding.ivStoreLogo);
        binding.tvStoreName.setText(orderDetail.getStoreName());
        List<OrderListInfo.GoodsListDTO> lsGoodsLsit = orderDetail.getLsGoods();
        // The adapter and its click listener are only set when the list has items. For a null or
        // empty list the RecyclerView keeps whatever adapter it already had.
        if (null != lsGoodsLsit && !lsGoodsLsit.isEmpty()) {
            BaseQuickAdapter goodsListAdapter = new OrderGoodsAdapter(lsGoodsLsit, "order_detail", expressFee);
            binding.rvGoods.setAdapter(goodsListAdapter);
            goodsListAdapter.setOnItemClickListener((adapter, view, position) -> {
                Bundle bundle = new Bundle();
                // The lambda captures lsGoodsLsit, so position indexes the same list the adapter
                // displays.
                bundle.putString("goods_id", lsGoodsLsit.get(position).getGoodsID() + "");
                startActivityWithBundle(bundle, GoodsDetailActivity.class);
            });
        }

        // showOrderTimeInfo rewrites these three rows from the cached fields in every handled
        // state. The values set here remain only for a state code outside 1 to 11.
        binding.tvOrderNo.setText(String.format(getString(R.string.order_no), orderDetail.getOrderSn()));
        String creatTime = DateUtils.format(orderDetail.getAddTime(), "yyyy年MM月dd日 HH:mm:ss");
        binding.tvOrderCreateTime.setText(String.format(getString(R.string.order_create_time), creatTime));
        binding.tvOrderPayType.setText(String.format(getString(R.string.order_pay_type), orderDetail.getPayType() == 1 ? "支付宝" : "微信"));
        DateUtils.format(orderDetail.getPayTime(), "yyyy年MM月dd日 HH:mm:ss");

        // These cached copies must be set before the state switch, because showOrderTimeInfo and
        // showRefundInfo read them rather than orderDetail.
        orderSn = orderDetail.getOrderSn();
        addTime = orderDetail.getAddTime();
        payTime = orderDetail.getPayTime();
        payType = orderDetail.getPayType();
        //发货运送
        deliverySn = orderDetail.getDeliverySN();
        deliveryLogistics = orderDetail.getDeliveryLogistics();

        // Delivery details are shown, and delivery and receiving times cached, only when a
        // delivery number exists.
        if (!TextUtils.isEmpty(deliverySn)) {
            binding.tvLogisticsName.setText("快递：" + deliveryLogistics);
            binding.tvLogisticsNo.setText("单号：" + deliverySn);
            deliveryTime = orderDetail.getDeliveryTime();
            receivingTime = orderDetail.getReceivingTime();
        }

        // From here on orderState holds the server code, overriding the intent extra.
        orderState = orderDetail.getOrderState();
        switch (orderState) {
            case 1://待付款
                binding.tvOrderState.setText(R.string.order_wait_pay_title);
                // A deadline already in the past blanks the tip. Otherwise the remaining time
                // counts down, e.g. an auto-cancel time 300,000 ms ahead starts a five-minute
                // timer.
                if (orderDetail.getAutoCancelTime() < System.currentTimeMillis())
                    binding.tvOrderStateTip.setText("");
                else
                    startCountdown(orderDetail.getAutoCancelTime() - System.currentTimeMillis(), 1);
                binding.llWaitPay.setVisibility(View.VISIBLE);
                binding.tvBtmLeft.setText(R.string.order_cancel);//取消订单
                binding.tvBtmLeft.setVisibility(View.VISIBLE);
                binding.tvBtmRight.setText(R.string.order_pay);//支付
                binding.tvBtmRight.setVisibility(View.VISIBLE);
                showOrderTimeInfo();
                break;
            case 2://待发货
                binding.tvOrderState.setText(R.string.order_wait_send_title);
                binding.tvOrderStateTip.setText(R.string.order_wait_send_title_tip);
                binding.tvBtmLeft.setText(R.string.order_apply_back_money);//申请退款
                binding.tvBtmLeft.setVisibility(View.VISIBLE);
                binding.tvBtmRight.setVisibility(View.GONE);
                showOrderTimeInfo();
                break;
            case 3://待收货
                binding.tvOrderState.setText(R.string.order_wait_receive_title);
                // Same deadline check as state 1, using the auto-receive time and the receive
                // template.
                if (orderDetail.getAutoReceiveTime() < System.currentTimeMillis())
                    binding.tvOrderStateTip.setText("");
                else
                    startCountdown(orderDetail.getAutoReceiveTime() - System.currentTimeMillis(), 3);
                binding.tvBtmLeft.setText(R.string.order_apply_back_money);//申请退款
                binding.tvBtmLeft.setVisibility(View.VISIBLE);
                binding.tvBtmCenter.setVisibility(View.VISIBLE);
                binding.tvBtmRight.setVisibility(View.VISIBLE);
                binding.tvBtmRight.setText(R.string.order_confirm_receive);//确认收货
                showOrderTimeInfo();
                break;
            case 4://待评价
                binding.tvOrderState.setText(R.string.order_wait_evaluate_title);
                // In state 4 the centre button is relabelled as a refund request, matching the
                // onClick branch that opens the refund form for state 4.
                binding.tvBtmCenter.setText(R.string.order_apply_back_money);//申请退款
                if (orderDetail.getAutoCommentTime() < System.currentTimeMillis())
                    binding.tvOrderStateTip.setText("");
                else
                    startCountdown(orderDetail.getAutoCommentTime() - System.currentTimeMillis(), 4);
                binding.tvBtmLeft.setText(R.string.order_delete);//删除订单
                binding.tvBtmLeft.setVisibility(View.VISIBLE);
                binding.tvBtmCenter.setVisibility(View.VISIBLE);
                binding.tvBtmRight.setText(R.string.order_evaluate);//评价
                binding.tvBtmRight.setVisibility(View.VISIBLE);
                showOrderTimeInfo();
                break;
            case 5://已完成
                binding.tvOrderState.setText(R.string.order_finish_title);
                binding.tvOrderStateTip.setText(R.string.order_finish_title_tip);
                binding.tvBtmLeft.setText(R.string.order_delete);//删除
                binding.tvBtmLeft.setVisibility(View.VISIBLE);
                binding.tvBtmCenter.setText(R.string.order_complaint);//投诉
                binding.tvBtmCenter.setVisibility(View.VISIBLE);
                binding.tvBtmRight.setText(R.string.order_buy_again);//再次购买
                binding.tvBtmRight.setVisibility(View.VISIBLE);
                showOrderTimeInfo();
                break;
            case 6://已关闭
                binding.tvOrderState.setText(R.string.order_close_title);
                // Closed orders insert the fixed phrase "取消了订单" (cancelled the order) into the tip
                // template.
                binding.tvOrderStateTip.setText(String.format(getString(R.string.order_close_title_tip), "取消了订单"));
                binding.tvBtmLeft.setText(R.string.order_delete);//删除
                binding.tvBtmLeft.setVisibility(View.VISIBLE);
                binding.tvBtmRight.setText(R.string.order_buy_again);//再次购买
                binding.tvBtmRight.setVisibility(View.VISIBLE);
                showOrderTimeInfo();
                break;
            case 7://已退款
                binding.tvOrderState.setText(R.string.order_already_back_title);
                binding.tvOrderStateTip.setText(R.string.order_already_back_title_tip);
                // Refunded orders hide the bottom bar and show only the apply-cancel button, which
                // sends code "4" through onClick.
                binding.llBottomOperate.setVisibility(View.GONE);
                binding.tvApplyCancel.setVisibility(View.VISIBLE);
                showRefundInfo();
                // These lines run after showRefundInfo, so they override its return-and-refund
                // choices: in state 7 the amount row always shows, the hint always hides and
                // return logistics always hides.
                binding.llRefundAmount.setVisibility(View.VISIBLE);
                binding.llRefundHint.setVisibility(View.GONE);
                // The refund amount is turned into a String by appending "", with no two-decimal
                // formatting.
                binding.tvBackMoney.setText(String.format(getString(R.string.order_back_money), orderDetail.getRefundAmount() + ""));
                binding.tvBackTip.setText("平台正在审核，请耐心等待！");
                binding.llRefundLogistics.setVisibility(View.GONE);
                showOrderTimeInfo();
                break;
            case 8://待回寄
                binding.tvOrderState.setText(R.string.order_wait_apply_back_title);
                binding.tvOrderStateTip.setText(R.string.order_wait_apply_back_title_tip);
                showRefundInfo();
                // State 8 shows the fill-logistics panel right away, the same swap bottomLeft and
                // bottomRight perform for this state.
                binding.llFillLogistics.setVisibility(View.VISIBLE);
                binding.llBottomOperate.setVisibility(View.GONE);
                binding.tvBackTip.setText("请尽快回寄商品，填写物流单号");
                binding.llRefundLogistics.setVisibility(View.GONE);
                showOrderTimeInfo();
                break;
            case 9://待退款
                binding.tvOrderState.setText(R.string.order_wait_money_back_title);
                // Refund type 1 means refund only and gets its own tip; any other type gets the
                // return tip.
                if (orderDetail.getRefundType() == 1)//仅退款
                    binding.tvOrderStateTip.setText(R.string.order_wait_money_back_title_tip1);
                else
                    binding.tvOrderStateTip.setText(R.string.order_wait_money_back_title_tip);
                binding.llBottomOperate.setVisibility(View.GONE);
                showRefundInfo();
                binding.tvBackTip.setText("待商家收货后确认无误，完成退款！");
                showOrderTimeInfo();
                break;
            case 10://完成退货
            case 11://完成退款
                // States 10 and 11 share one title and tip and both hide the bottom bar.
                binding.tvOrderState.setText(R.string.order_wait_finish_back_title);
                binding.tvOrderStateTip.setText(R.string.order_wait_finish_back_title_tip);
                binding.llBottomOperate.setVisibility(View.GONE);
                showRefundInfo();
                showOrderTimeInfo();
                break;
        }
    }

    private void initRecyclerView() {
        // The goods list reports that it cannot scroll vertically, so it does not scroll on its
        // own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getPageContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvGoods.setLayoutManager(layoutManager);
        // The overlay title starts fully transparent, which is also what the scroll listener
        // computes at scrollY 0.
        binding.llTopTitle.setAlpha(0);
    }

    private View.OnScrollChangeListener createScrollListener() {
        return (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The first scroll event makes the title visible in case the layout starts it hidden.
            if (binding.llTopTitle.getVisibility() != View.VISIBLE) {
                binding.llTopTitle.setVisibility(View.VISIBLE);
            }
            // Alpha rises linearly over the first 200 pixels and stays at 1 beyond. scrollY 0
            // gives 1 - |(0-200)/200| = 0, 100 gives 0.5, 200 gives 1.
            if (scrollY > 200) {
                binding.llTopTitle.setAlpha(1);
            } else {
                float alpha = 1 - Math.abs((scrollY - 200) / 200f);
                binding.llTopTitle.setAlpha(alpha);
            }
        };
    }

    private void bindClickListeners() {
        binding.nsvContent.setOnScrollChangeListener(createScrollListener());
        binding.ivTopBack.setOnClickListener(this);
        binding.tvStoreName.setOnClickListener(this);
        binding.tvBtmLeft.setOnClickListener(this);
        binding.tvBtmRight.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvBtmCenter.setOnClickListener(this);
        binding.tvLogisticsCopy.setOnClickListener(this);
        binding.tvApplyCancel.setOnClickListener(this);
        binding.tvFillCancel.setOnClickListener(this);
        binding.tvFillNo.setOnClickListener(this);
        binding.tvOrderCopy.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both @Subscribe methods receive events
        // for the whole life of the page.
        EventBus.getDefault().register(this);
        // The base title bar content is cleared and the page's own layout is placed in the
        // container.
        getTopViewManager().getTopView().removeAllViews();
        binding = OrderDetailBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        //沉浸式
        binding.viewStatusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getPageContext());
        // The status-bar spacer is sized to the system status bar height and shown only when the
        // status bar is transparent.
        binding.viewStatusBar.setVisibility(isStatusBarTransparent() ? View.VISIBLE : View.GONE);
        orderId = getIntent().getStringExtra("order_id");
        // -1 is the default when no state is passed, and it matches no case in the button
        // handlers.
        orderState = getIntent().getIntExtra("order_state", -1);
        initRecyclerView();
        bindClickListeners();
        // Tapping the no-data view switches back to LOADING. Nothing in this class calls loadData
        // directly; the page starts in LOADING on the next line.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    //订单时间
    private void showOrderTimeInfo() {
        // Uses the cached fields, not orderDetail. Every time row whose value is 0 is hidden, and
        // the pay-type row is visible only for types 1 and 2, so a type of 0 hides it.
        binding.tvOrderNo.setText(String.format(getString(R.string.order_no), orderSn));
        binding.tvOrderCreateTime.setText(String.format(getString(R.string.order_create_time), DateUtils.format(addTime, "yyyy年MM月dd日 HH:mm:ss")));
        binding.tvOrderPayType.setText(String.format(getString(R.string.order_pay_type), payType == 1 ? "支付宝" : "微信"));
        binding.tvOrderPayTime.setText(String.format(getString(R.string.order_pay_time), DateUtils.format(payTime, "yyyy年MM月dd日 HH:mm:ss")));
        binding.tvOrderSendTime.setText(String.format(getString(R.string.order_send_time), DateUtils.format(deliveryTime, "yyyy年MM月dd日 HH:mm:ss")));
        binding.tvOrderReceiveTime.setText(String.format(getString(R.string.order_receive_time), DateUtils.format(receivingTime, "yyyy年MM月dd日 HH:mm:ss")));

        binding.tvOrderPayType.setVisibility(1 == payType || 2 == payType ? View.VISIBLE : View.GONE);
        binding.tvOrderPayTime.setVisibility(0 == payTime ? View.GONE : View.VISIBLE);
        binding.tvOrderSendTime.setVisibility(0 == deliveryTime ? View.GONE : View.VISIBLE);
        binding.tvOrderReceiveTime.setVisibility(0 == receivingTime ? View.GONE : View.VISIBLE);
    }

    //订单状态（1待付款 2待发货 3待收货 4待己评价 5已完成 6已关闭 7已退款 8待回寄 9待退款 10完成退货 11完成退款）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDetailFinishEvent(OrderDetailFinishEvent finishEvent) {
        // Registered in onCreate. Any OrderDetailFinishEvent posted elsewhere closes this detail page.
        finish();
    }


    //退款信息
    private void showRefundInfo() {//仅退款和退款退货
        // Refund type 1 is labelled refund only and any other value return-and-refund. Only type 2
        // gets the return logistics block and the amount row.
        binding.llRefundInfo.setVisibility(View.VISIBLE);
        binding.tvRefundOrderNo.setText(String.format(getString(R.string.text_refund_order_no_1), orderSn));
        binding.tvRefundType.setText(String.format(getString(R.string.text_refund_type_1), orderDetail.getRefundType() == 1 ? "仅退款" : "退货退款"));
        binding.tvRefundTime.setText(String.format(getString(R.string.text_refund_time_1), DateUtils.format(orderDetail.getApplyTime(), "yyyy-MM-dd HH:mm:ss")));
        binding.tvRefundReason.setText(String.format(getString(R.string.text_refund_reason_1), orderDetail.getRefundReason()));
        binding.tvRefundTip.setText(String.format(getString(R.string.text_refund_tip_1), orderDetail.getRefundExplain()));
        if (orderDetail.getRefundType() == 2) {//退货退款
            // These calls write into tvLogisticsName and tvLogisticsNo, the same views
            // bindOrderData filled with delivery details, so for return-and-refund orders the
            // return shipment replaces them. The label prefix is styled at 14dp converted to
            // pixels.
            TextSpanUtils.highlightText(binding.tvLogisticsName, "快递公司：" + orderDetail.getBackLogistics(), "快递公司：", DensityUtils.dip2px(getPageContext(), 14.0F), 4);
            TextSpanUtils.highlightText(binding.tvLogisticsNo, "单号快递：" + orderDetail.getBackLogisticsSN(), "单号快递：", DensityUtils.dip2px(getPageContext(), 14.0F), 4);
            binding.llRefundLogistics.setVisibility(View.VISIBLE);
            binding.llRefundAmount.setVisibility(View.VISIBLE);
            binding.llRefundHint.setVisibility(View.GONE);
            binding.tvBackMoney.setText(String.format(getString(R.string.order_back_money), orderDetail.getRefundAmount() + ""));
        } else {
            binding.llRefundLogistics.setVisibility(View.GONE);
        }
    }

    /**
     * The stateType codes sent here are "1" from the cancel confirmation, "2" from delete, "3"
     * from confirm receipt, and "4" from the apply-cancel buttons and states 7 and 9. On code 100
     * a sticky OrderStateChangedEvent is posted and the page closes. The server message is toasted in
     * every case.
     */
    private void editOrderState(String stateType) {
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("editorderstate", OrderApi.editOrderState(UserUtils.getUserToken(), String.valueOf(orderId), stateType,
                (call, response) -> {
                    DialogUtils.getInstance().dismissProgressDialog();
                    DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (response.code == 100) {
                        EventBus.getDefault().postSticky(new OrderStateChangedEvent());
                        finish();
                    }
                }, (call, e) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    //支付状态返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event.ThirdPayEvent event) {
        // A result of 1 opens the success screen and closes this page, 3 means the user cancelled,
        // and any other value is reported as a failure with a prompt to retry.
        if (1 == event.getPayResult()) {
            startActivityWithBundle(new Bundle(), PaySuccessActivity.class);
            finish();
        } else if (3 == event.getPayResult()) {
            DialogUtils.getInstance().showToast(getPageContext(), "您已取消支付！");
        } else {
            DialogUtils.getInstance().showToast(getPageContext(), "支付失败，请重试！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate. Both countdown singletons are stopped, so their
        // callbacks no longer write into this page's views.
        EventBus.getDefault().unregister(this);
        CountDownHelper.getInstance().stop();
        CountDownManager.getInstance().cancelTimer();
    }

    private void startActivityWithBundle(Bundle bundle, Class<?> clazz) {
        // Same fast-click guard as jumpForResult, but no result is expected back.
        if (ClipboardUtils.isFastClick()) return;
        Intent intent = new Intent(getPageContext(), clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
