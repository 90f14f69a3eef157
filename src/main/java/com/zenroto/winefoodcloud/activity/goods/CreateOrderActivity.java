/*
 * Turns order data built by an earlier screen, passed in as a CreateOrderInfo extra, into a
 * checkout page. It lists goods grouped by store, shows the total price and the delivery address,
 * and collects a remark for each store. Submitting needs an address; it sends one of three create
 * requests chosen by the "order_type" extra ("goods", "cart" or "order_list"). Each request
 * returns an order number that is paid through a pay-method popup. Alipay or WeChat then reports
 * the result back as a ThirdPayEvent on the EventBus. That event is what ends the flow: on success
 * it tells other screens what changed, opens the pay-success page and closes this one.
 */
package com.zenroto.winefoodcloud.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.third.Event;
import com.huahansoft.hhsoftsdkkit.third.alipay.HHSoftAlipayTools;
import com.huahansoft.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.AddressActivity;
import com.zenroto.winefoodcloud.model.AddressListInfo;
import com.zenroto.winefoodcloud.model.CreateOrderInfo;
import com.zenroto.winefoodcloud.model.OrderPayInfo;
import com.zenroto.winefoodcloud.model.PayInfo;
import com.zenroto.winefoodcloud.utils.DecimalUtils;
import com.zenroto.winefoodcloud.utils.TextSpanUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.view.pop.PopupHelper;

import core.ui.activity.BaseLoadActivity;
import frame.base.util.CryptoUtils;
import frame.helper.ErrorHandler;
import app.adapter.CreateOrderGoodsAdapter;
import app.binding.ActivityCreateOrderBinding;
import app.api.shop.OrderApi;
import app.cart.model.CartChangedEvent;
import app.cart.model.OrderDetailFinishEvent;
import app.cart.model.OrderStateChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateOrderActivity extends BaseLoadActivity implements View.OnClickListener {

    /**
     * Comes from the "order_info" extra and is not fetched here. A null value makes loadData show
     * the failed view.
     */
    private CreateOrderInfo orderInfo;
    /**
     * Holds the same store objects as orderInfo's list, since addAll copies references. Remarks
     * typed into the adapter therefore show up when submitOrder reads orderInfo.
     */
    private List<CreateOrderInfo.StoreGoodsListDTO> storeGoodsList = new ArrayList<>();

    // 默认地址
    private int addressId;

    // 订单类型：商品--goods,购物车--cart,再次购买--,order_list
    private String orderType;
    //商品ID,商品属性第1个，商品属性第2个，购买商品数量
    private String goodsId, firstId, secondId, goodsCount;
    //----购物车
    //, eg: 商品车id 1,商品车id 2,商品车id 3  (多个车ID用逗号隔开)
    private String cartIds;
    //---再次购买要传递的参数
    private String orderId;

    private ActivityCreateOrderBinding binding;

    private void setupGoodsList() {
        // Cleared before refilling, so binding the data again does not add the stores twice.
        storeGoodsList.clear();
        storeGoodsList.addAll(orderInfo.getStoreGoodsList());

        // Turning off the list's own vertical scrolling leaves scrolling to whatever layout
        // contains it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getPageContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(linearLayoutManager);

        CreateOrderGoodsAdapter adapter = new CreateOrderGoodsAdapter(storeGoodsList);
        binding.rvList.setAdapter(adapter);

        adapter.setListener(new CreateOrderGoodsAdapter.GoodsActionListener() {
            @Override
            public void onShopClick(int pos) {
                if (storeGoodsList.isEmpty()) {
                    return;
                }

                CreateOrderInfo.StoreGoodsListDTO dto = storeGoodsList.get(pos);
                if (dto == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("store_id", dto.getStoreID() + "");
                startPage(bundle, StoreDetailActivity.class);
            }

            @Override
            public void onGoodsClick(String goodsId) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsId);
                startPage(bundle, GoodsDetailActivity.class);
            }

            @Override
            public void onRemarkChanged(int pos, String content) {
                // Empty text clears the store's remark too.
                if (storeGoodsList.isEmpty()) {
                    return;
                }
                // The position comes from the adapter, and the remark is written onto that store's
                // object in place.
                CreateOrderInfo.StoreGoodsListDTO dto = storeGoodsList.get(pos);
                if (dto == null) {
                    return;
                }

                dto.setMarker(content);
            }
        });
    }

    private void bindOrderData() {
        //商品数据展示相关
        setupGoodsList();

        //总金额
        updateTotalPrice();

        //收货地址
        AddressListInfo address = new AddressListInfo();
        // Builds a display address from fields carried on the order data itself, so a default
        // address can show without another request.
        address.setAddressDetail(orderInfo.getAddressDetail());
        address.setAddressID(orderInfo.getAddressID());
        address.setCityName(orderInfo.getCityName());
        address.setContactName(orderInfo.getContactName());
        address.setContactTel(orderInfo.getContactTel());

        //是否有默认地址？
        boolean hasAddress = !TextUtils.isEmpty(orderInfo.getContactName()) &&
                !TextUtils.isEmpty(orderInfo.getCityName());

        showAddress(hasAddress ? address : null);
    }

    private void updateTotalPrice() {
        List<CreateOrderInfo.StoreGoodsListDTO> goods = orderInfo.getStoreGoodsList();
        // Leaves the price view untouched when there are no stores.
        if (goods == null || goods.isEmpty()) {
            return;
        }

        //运费
        double allLogisticsFee = 0;

        //商品总金额
        double allGoodsFee = 0;

        //优惠券
        double allCouponFee = 0;

        // Adds up per-store subtotals; null entries are skipped. For example, goods 100.00,
        // delivery 10.00 and coupon 15.00 give 100 + 10 − 15 = 95.00, formatted to two decimals.
        for (int i = 0; i < goods.size(); i++) {
            CreateOrderInfo.StoreGoodsListDTO shop = goods.get(i);
            if (shop == null) {
                continue;
            }

            //优惠券
            allCouponFee += shop.getCouponFees();
            //商品总金额
            allGoodsFee += shop.getGoodsTotalFees();
            //运费
            allLogisticsFee += shop.getPerLogisticsFee();
        }

        TextSpanUtils.applyPriceStyle(binding.tvBtmPrice,
                String.format(getString(R.string.text_goods_price),
                        DecimalUtils.formatPositiveTwoDecimals(allGoodsFee + allLogisticsFee - allCouponFee)));
    }

    private void showAddress(AddressListInfo address) {
        if (address == null) {
            //默认地址不存在
            binding.llNoAddress.setVisibility(View.VISIBLE);
            binding.llUserAddress.setVisibility(View.GONE);
        } else {
            binding.llNoAddress.setVisibility(View.GONE);
            binding.llUserAddress.setVisibility(View.VISIBLE);
            // City name and detail are joined with no separator.
            binding.tvAddress.setText(address.getCityName() + address.getAddressDetail());
            binding.tvPhone.setText(address.getContactTel());
            binding.tvName.setText(address.getContactName());
            addressId = address.getAddressID();
        }
    }

    private void showPayDialog(OrderPayInfo orderPayInfo) {
        // The popup hands back the chosen pay method. 1 goes to Alipay with the alipay_result
        // string, and any other value goes to the WeChat tool with the whole PayInfo.
        PopupHelper.getInstance().showPayPop(getPageContext(), payMethod -> {
            DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
            String orderSn = orderPayInfo.getOrderSn();

            addRequestCall("pay_info", OrderApi.payHybridCashier(UserUtils.getUserToken(), orderSn, "" + payMethod, (call, response) -> {
                DialogUtils.getInstance().dismissProgressDialog();

                //通知购物车数据变化
                EventBus.getDefault().post(new CartChangedEvent());

                if (response.code == 100) {
                    PayInfo payInfo = (PayInfo) response.object;
                    if (payMethod == 1) {
                        HHSoftAlipayTools.getInstance().pay(this, payInfo.getAlipay_result());
                    } else {
                        // A failure to start the WeChat payment is caught and its message shown as
                        // a toast instead of ending the screen.
                        try {
                            HHSoftWeChatTools.getInstance().pay(payInfo);
                        } catch (Exception ex) {
                            DialogUtils.getInstance().showToast(getPageContext(), ex.getMessage());
                        }
                    }
                } else {
                    DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                }
            }, (call, t) -> {
                ErrorHandler.handleError(getPageContext(), call);
            }));
        });
    }

    /**
     * 跳转页面
     *
     * @param myClass 需要跳转的类名.class文件
     */
    private void startPage(Bundle bundle, Class<?> myClass) {
        Intent intent = new Intent(getPageContext(), myClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void startPageForResult(Bundle bundle, Class<?> myClass, int requestCode) {
        Intent intent = new Intent(getPageContext(), myClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    private void submitOrder() {
        // The address check comes first, so a missing address is reported even when the order data
        // is also bad.
        if (addressId == 0) {
            DialogUtils.getInstance().showToast(getPageContext(), "请选择收货地址");
            return;
        }

        if (orderInfo == null || TextUtils.isEmpty(orderType) ||
                (orderInfo.getStoreGoodsList() == null || orderInfo.getStoreGoodsList().isEmpty())) {
            DialogUtils.getInstance().showToast(getPageContext(), "下单失败，请重新选择商品");
            return;
        }

        List<CreateOrderInfo.StoreGoodsListDTO> storeGoodsList = orderInfo.getStoreGoodsList();
        // The first store's remark, encoded, is the only remark the single-goods and reorder
        // requests carry.
        String markerStr = CryptoUtils.encode(storeGoodsList.get(0).getMarker());
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);

        // An order type other than these three, such as "order_detail", leaves the progress dialog
        // open and sends nothing.
        if ("goods".equals(orderType)) {
            //商品下单
            addRequestCall("create_order", OrderApi.createOrder(UserUtils.getUserToken(), goodsId,
                    firstId, secondId, goodsCount, addressId + "", markerStr,
                    (call, response) -> {
                        DialogUtils.getInstance().dismissProgressDialog();
                        if (response.code == 100) {
                            showPayDialog((OrderPayInfo) response.object);
                        } else {
                            DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                        }
                    }, (call, t) -> {
                        ErrorHandler.handleError(getPageContext(), call);
                    }));
        } else if ("cart".equals(orderType)) {
            //购物车下单
            StringBuilder markerStringBuilder = new StringBuilder();
            markerStringBuilder.append("[");
            for (int i = 0; i < storeGoodsList.size(); i++) {
                CreateOrderInfo.StoreGoodsListDTO data = storeGoodsList.get(i);
                if (data == null) {
                    continue;
                }
                markerStringBuilder.append("{");
                markerStringBuilder.append("\"store_id\":").append(data.getStoreID()).append(",");
                markerStringBuilder.append("\"order_memo\":").append("\"")
                        .append(CryptoUtils.encode(data.getMarker()))
                        .append("\"}");

                if (i != storeGoodsList.size() - 1) {
                    markerStringBuilder.append(",");
                }
            }

            markerStringBuilder.append("]");
            addRequestCall("create_order", OrderApi.addShopCartOrder(UserUtils.getUserToken(), cartIds, "" + addressId, markerStringBuilder.toString(),
                    (call, response) -> {
                        DialogUtils.getInstance().dismissProgressDialog();
                        if (response.code == 100) {
                            showPayDialog((OrderPayInfo) response.object);
                        } else {
                            DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                        }
                    }, (call, t) -> {
                        ErrorHandler.handleError(getPageContext(), call);
                    }));
        } else if ("order_list".equals(orderType)) {
            //再次购买
            addRequestCall("create_order", OrderApi.reorder(UserUtils.getUserToken(),
                    CryptoUtils.encode(orderId), addressId + "", markerStr,
                    (call, response) -> {
                        DialogUtils.getInstance().dismissProgressDialog();
                        if (response.code == 100) {
                            showPayDialog((OrderPayInfo) response.object);
                        } else {
                            DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                        }
                    }, (call, t) -> {
                        ErrorHandler.handleError(getPageContext(), call);
                    }));
        }

    }

    @Override
    protected void loadData() {
        // Nothing is requested here. The screen can only show the data it was launched with.
        if (orderInfo == null) {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        } else {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            bindOrderData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }

        // Request code 100 matches the address picker opened from ll_address. A null "address"
        // extra shows the no-address layout and keeps the previous addressId.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            //切换地址选择，并更新外层该地址的id，用于请求接口
            AddressListInfo address = (AddressListInfo) extras.getSerializable("address");
            showAddress(address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                Bundle bundle = new Bundle();
                // This extra is passed to AddressActivity when the address picker is opened from
                // checkout.
                bundle.putString("choose_address", "choose_address");
                startPageForResult(bundle, AddressActivity.class, 100);
                break;
            case R.id.tv_to_pay:
                //提交订单
                submitOrder();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopViewManager().getTitleTextView().setText("提交订单");

        binding = ActivityCreateOrderBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        if (getIntent() != null) {
            orderInfo = (CreateOrderInfo) getIntent().getSerializableExtra("order_info");
            orderType = getIntent().getStringExtra("order_type");
            goodsId = getIntent().getStringExtra("goods_id");
            firstId = getIntent().getStringExtra("first_id");
            secondId = getIntent().getStringExtra("second_id");
            goodsCount = getIntent().getStringExtra("goods_count");
            cartIds = getIntent().getStringExtra("cart_ids");
            orderId = getIntent().getStringExtra("order_id");
        }

        binding.tvToPay.setOnClickListener(this);
        binding.llAddress.setOnClickListener(this);

        // Registered here so the payment result reaches this screen. onDestroy unregisters it, and
        // the two must stay paired.
        EventBus.getDefault().register(this);

        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    //支付完成事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event.ThirdPayEvent payEvent) {
        // Result 1 means paid, 3 means cancelled, and anything else is a failure. Only a paid
        // result closes this screen.
        if (1 == payEvent.getPayResult()) {
            //支付完成的回调
            Log.i("dev---zhifu", "onEventMainThread: 支付完成回调");
            // A single-goods order posts nothing. A cart order tells the cart to refresh, a
            // reorder from the list posts a sticky state change, and "order_detail" asks the
            // detail screen to finish.
            if (!TextUtils.isEmpty(orderType) && !"goods".equals(orderType)) {
                if ("cart".equals(orderType)) {
                    //购物车下单
                    EventBus.getDefault().post(new CartChangedEvent());
                } else if ("order_list".equals(orderType)) {
                    //再次购买-订单列表页
                    EventBus.getDefault().postSticky(new OrderStateChangedEvent());
                } else if ("order_detail".equals(orderType)) {
                    //再次购买
                    EventBus.getDefault().post(new OrderDetailFinishEvent());
                }
            }

            //支付成功界面
            startPage(new Bundle(), PaySuccessActivity.class);
            // Finishing after the success page starts takes checkout off the back stack.
            finish();
        } else if (3 == payEvent.getPayResult()) {
            DialogUtils.getInstance().showToast(getPageContext(), "您已取消支付！");
        } else {
            DialogUtils.getInstance().showToast(getPageContext(), "支付失败，请重试！");
        }
    }
}
