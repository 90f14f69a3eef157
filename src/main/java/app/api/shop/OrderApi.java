/*
 * Builds the shop's order requests: cart and single-item orders, reorders, payment, flash-sale
 * confirmation, order list and detail, state changes, complaints, comments and refunds. Every
 * method follows the same path. It puts the caller's arguments, if any, into a string map under
 * the server's field names and adds a timestamp. It then adds a _sign computed from the app's sign
 * prefix plus a fixed suffix chosen per method. Finally it hands the map, an endpoint name and a
 * response class to NetworkUtils, which receives the two callbacks and returns the Call. The class
 * keeps no state.
 */
package app.api.shop;

import com.huahansoft.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.huahansoft.hhsoftsdkkit.utils.SignUtils;
import com.zenroto.winefoodcloud.base.HuahanApplication;
import com.zenroto.winefoodcloud.model.CreateOrderInfo;
import com.zenroto.winefoodcloud.model.OrderDetailInfo;
import com.zenroto.winefoodcloud.model.OrderListInfo;
import com.zenroto.winefoodcloud.model.OrderPayInfo;
import com.zenroto.winefoodcloud.model.OrderRefundReasonInfo;
import com.zenroto.winefoodcloud.model.PayInfo;

import app.net.NetworkUtils;
import app.util.RequestSigner;

import io.reactivex.functions.BiConsumer;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * @类描述 我的订单接口
 */
public class OrderApi {
    /**
     * 添加购物车商品订单
     */
    public static Call<String> addShopCartOrder(String userToken, String cartIds,
                                             String userAddressId, String storeMemoJson, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Posts to addshopcartorder with all chosen cart ids packed into one string under cartids,
        // formatted by the caller. The reply is read as OrderPayInfo, the same type addorder and
        // againaddorder use, so callers of all three can handle the result alike.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("user_address_id", userAddressId);
        params.put("cartids", cartIds);
        params.put("store_memo_json", storeMemoJson);
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        // The sign is computed only from the app's sign prefix and the fixed suffix, so the
        // parameter values above do not enter it, and adding or renaming a field needs no change
        // here. The same two lines repeat in every method below, each with its own suffix.
        params.put("_sign", RequestSigner.sign(signPrefix + "2~AOI"));
        // The first two arguments are true and 1 here. Other methods pass 0 with a null class, or
        // 2 for the two list endpoints, so copy the pair from an existing method of the same kind
        // when adding one.
        return NetworkUtils.post(true, 1, OrderPayInfo.class, "addshopcartorder", params, onSuccess, onError);

    }

    /**
     * 创建订单
     */
    public static Call<String> createOrder(String userToken, String goodsId,
                                        String goodsSpecFirstId, String goodsSpecSecondId, String buyNum,
                                        String userAddressId, String orderMemo, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Single-item counterpart of addShopCartOrder. Instead of cart ids it sends the goods id,
        // both spec value ids and buy_num, all as strings the caller must already have formatted.
        // It shares the OrderPayInfo reply type and the sign suffix.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("goods_id", goodsId);
        params.put("first_spec_value_id", goodsSpecFirstId);
        params.put("second_spec_value_id", goodsSpecSecondId);
        params.put("buy_num", buyNum);
        params.put("user_address_id", userAddressId);
        params.put("order_memo", orderMemo);
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~AOI"));
        return NetworkUtils.post(true, 1, OrderPayInfo.class, "addorder", params, onSuccess, onError);

    }

    /**
     * 统一支付
     */
    public static Call<String> payHybridCashier(String userToken, String orderSn,
                                             String payType, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Pays an existing order by its order number. mini_open_id and pay_pwd are always sent
        // blank and pay_mark is fixed to "1", so only orderSn and payType vary. The reply is
        // parsed as PayInfo, not OrderPayInfo.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("order_sn", orderSn);
        params.put("mini_open_id", "");
        params.put("pay_pwd", "");
        params.put("pay_type", payType);
        params.put("pay_mark", "1");
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~AOI"));
        return NetworkUtils.post(true, 1, PayInfo.class, "hybridpaycashier", params, onSuccess, onError);

    }

    /**
     * 再次添加订单
     */
    public static Call<String> reorder(String userToken,
                                    String orderId, String userAddressId,
                                    String orderMemo, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Places an order again from an existing order id, optionally with another address and
        // memo. It posts to againaddorder and returns OrderPayInfo like the other order-creating
        // calls.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("order_id", orderId);
        params.put("user_address_id", userAddressId);
        params.put("order_memo", orderMemo);
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~AOI"));
        return NetworkUtils.post(true, 1, OrderPayInfo.class, "againaddorder", params, onSuccess, onError);

    }

    /**
     * 限时秒杀订单确认
     */
    public static Call<String> confirmSecBuyOrder(String userToken, String orderId, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Uses GET instead of POST, its own sign suffix, and CreateOrderInfo as the reply type.
        // Only the token and order id are sent.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("order_id", orderId);
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~OCI"));
        return NetworkUtils.get(true, 1, CreateOrderInfo.class, "orderconfirmordersecbuy", params, onSuccess, onError);

    }

    /**
     * 订单投诉申请
     */
    public static Call<String> addOrderComplaint(String userToken, String orderId, String storeId,
                                              String complaintDesc, String contactName, String contactTel, String galleryJson, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Sent with PUT. Images travel as one JSON string under galleryjson, with no underscore,
        // unlike gallery_json in addOrderComment. The call passes 0 and a null class instead of a
        // reply model, the same pair applyOrderRefund uses.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("order_id", orderId);
        params.put("store_id", storeId);
        params.put("complaint_desc", complaintDesc);
        params.put("galleryjson", galleryJson);
        params.put("contact_name", contactName);
        params.put("contact_tel", contactTel);
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~AOCI"));
        return NetworkUtils.put(true, 0, null, "addordercomplaintinfo", params, onSuccess, onError);

    }

    /**
     * 获取订单详细信息
     */
    public static Call<String> getOrderDetail(String userToken, String orderId,
                                           BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Fetches one order by id with GET. The reply is parsed as OrderDetailInfo, the type also
        // used by the comment, state-change and refund-update calls.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("order_id", orderId);
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~UOD"));
        return NetworkUtils.get(true, 1, OrderDetailInfo.class, "orderdetail", params, onSuccess, onError);

    }

    /**
     * 添加订单评论
     */
    public static Call<String> addOrderComment(String userToken, String orderId, String storeId,
                                            String storeScore, String commentJson, String galleryJson, String isAnonymous, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Sends the store score plus comments and images as caller-built JSON strings via PUT.
        // isAnonymous is forwarded as a string exactly as given, and the reply is read as
        // OrderDetailInfo.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("order_id", orderId);
        params.put("store_id", storeId);
        params.put("store_score", storeScore);
        params.put("comment_json", commentJson);
        params.put("gallery_json", galleryJson);
        params.put("is_anonymous", isAnonymous);
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~AGC"));
        return NetworkUtils.put(true, 1, OrderDetailInfo.class, "ordercomment", params, onSuccess, onError);

    }

    /**
     * 获取订单列表
     */
    public static Call<String> getOrderList(String userToken, String page,
                                         String pageSize, String markType, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // page and pageSize are strings passed as given, so any paging arithmetic stays with the
        // caller. markType is forwarded unchanged as mark_type. The call uses 2 where the
        // single-order calls use 1, as getRefundReasonList does.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("mark_type", markType);
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~UOL"));
        return NetworkUtils.get(true, 2, OrderListInfo.class, "orderlist", params, onSuccess, onError);

    }

    /**
     * 订单状态操作
     */
    public static Call<String> editOrderState(String userToken, String orderId,
                                           String operMark, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // operMark is forwarded unchanged as oper_mark; its value is not checked here. The reply
        // is parsed as OrderDetailInfo.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("order_id", orderId);
        params.put("oper_mark", operMark);
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~EUO"));
        return NetworkUtils.post(true, 1, OrderDetailInfo.class, "editorderstate", params, onSuccess, onError);

    }

    /**
     * 添加订单退款申请
     */
    public static Call<String> applyOrderRefund(String userToken, String orderId,
                                             String refundType, String reasonId, String refundExplain,
                                             String contactTel, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Posts the refund type, reason id, explanation and contact phone. It signs with the same
        // suffix as the order-creating calls and passes 0 with a null class, like
        // addOrderComplaint.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("order_id", orderId);
        params.put("refund_type", refundType);
        params.put("reason_id", reasonId);
        params.put("refund_explain", refundExplain);
        params.put("contact_tel", contactTel);
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~AOI"));
        return NetworkUtils.post(true, 0, null, "addorderapplyrefund", params, onSuccess, onError);

    }

    /**
     * 修改退款订单信息
     */
    public static Call<String> updateOrderRefund(String userToken, String orderId,
                                              String backLogistics, String backLogisticsSn,
                                              BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Sends backLogistics and backLogisticsSn under back_logistics and back_logistics_sn for
        // an existing order. The reply is parsed as OrderDetailInfo.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("order_id", orderId);
        params.put("back_logistics", backLogistics);
        params.put("back_logistics_sn", backLogisticsSn);
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~ASF"));
        return NetworkUtils.post(true, 1, OrderDetailInfo.class, "updateorderapplyrefund", params, onSuccess, onError);

    }

    /**
     * 退款原因列表
     */
    public static Call<String> getRefundReasonList(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Needs no user token: the map holds only the timestamp and _sign. The list reply is read
        // as OrderRefundReasonInfo, with the same 2 that getOrderList passes.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", RequestSigner.timestamp());
        String signPrefix = SignUtils.getSignPrefix(HuahanApplication.getAppContext());
        params.put("_sign", RequestSigner.sign(signPrefix + "2~SFG"));
        return NetworkUtils.get(true, 2, OrderRefundReasonInfo.class, "refundreasonlist", params, onSuccess, onError);

    }
}
