/*
 * Wraps the shop-side endpoints (goods categories, cart, goods detail and comments, reports,
 * coupons, order confirmation and store pages) as static calls. Each call builds a fresh parameter
 * map, adds a timestamp and a "_sign" from RequestSigner, and delegates to NetworkUtils. Reads use
 * NetworkUtils.get with the model class for the response. Cart changes, coupon claims and store
 * collection use post, and addReportRecord uses put, each with a null model class. Apart from
 * getGoodsClassList, every NetworkUtils call here passes true as its first argument, whereas most
 * HomeApi calls pass false. The class keeps no state, so its methods may be called in any order.
 */
package app.api.shop;

import com.huahansoft.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.huahansoft.hhsoftsdkkit.utils.SignUtils;
import com.zenroto.winefoodcloud.base.HuahanApplication;
import com.zenroto.winefoodcloud.model.CartInfo;
import com.zenroto.winefoodcloud.model.CateInfo;
import com.zenroto.winefoodcloud.model.CreateOrderInfo;
import com.zenroto.winefoodcloud.model.GoodsDetailInfo;
import com.zenroto.winefoodcloud.model.GoodsEvaluateInfo;
import com.zenroto.winefoodcloud.model.GoodsReportReasonListInfo;
import com.zenroto.winefoodcloud.model.StoreInfo;

import app.net.NetworkUtils;

import app.util.RequestSigner;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Has no fields. Each method returns the Retrofit Call so the caller can cancel a request that is
 * still running.
 */
public class ShopApi {
	/**
	 * 获取分类列表数据
	 */
	public static Call<String> getGoodsClassList(String regionId,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// region_id is the only filter. The "2~class" suffix matches HomeApi.getGoodsList.
		Map<String, String> params = new HashMap<String, String>();
		params.put("region_id", regionId);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~class";
		params.put("_sign", RequestSigner.sign(sign));
		// This is the only call in this class whose first NetworkUtils argument is false.
		return NetworkUtils.get(false, 2,
				CateInfo.class, "goodsclassalllist", params, listener, errorListener);
	}

	/**
	 * 获取购物车列表数据
	 */
	public static Call<String> getCartList(String userToken,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// Sends only the user token, and the response is parsed into CartInfo.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~USC";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(true, 1,
				CartInfo.class, "shopcartlist", params, listener, errorListener);
	}

	/**
	 * 获取宝贝信息
	 */
	public static Call<String> getGoodsDetail(String userToken,
			String goodsId, BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// goods_id selects the item and user_token is sent with it. Neither value is part of the
		// string passed to RequestSigner.sign.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("goods_id", goodsId);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~HKJ";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(true, 1,
				GoodsDetailInfo.class, "goodsinfo", params, listener, errorListener);
	}

	/**
	 * 获取宝贝评论列表
	 */
	public static Call<String> getGoodsComments(String pageIndex,
			String pageSize, String goodsId,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// Comment paging needs no user token, and the response is parsed into GoodsEvaluateInfo.
		Map<String, String> params = new HashMap<String, String>();
		params.put("page_index", pageIndex);
		params.put("page_size", pageSize);
		params.put("goods_id", goodsId);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~SDFG";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(true, 2,
				GoodsEvaluateInfo.class, "commentlist", params, listener,
				errorListener);
	}

	/**
	 * 获取举报理由列表
	 */
	public static Call<String> getReportReasonList(String reportType,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// report_type selects which reason list the server returns. addReportRecord sends
		// report_type and report_class_id under these same key names.
		Map<String, String> params = new HashMap<String, String>();
		params.put("report_type", reportType);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~RCL";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(true, 2,
				GoodsReportReasonListInfo.class, "reportclasslist", params,
				listener, errorListener);
	}

	/**
	 * 添加举报记录
	 */
	public static Call<String> addReportRecord(String userToken,
			String keyId, String reportType, String reportClassId,
			String reportContent, String gallery,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// gallery is sent unchanged under the "galleryjson" key. This method does no encoding of
		// its own.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("key_id", keyId);
		params.put("report_type", reportType);
		params.put("report_class_id", reportClassId);
		params.put("report_content", reportContent);
		params.put("galleryjson", gallery);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ARRI";
		params.put("_sign", RequestSigner.sign(sign));
		// Of all the methods in both classes, this is the only one that goes through
		// NetworkUtils.put.
		return NetworkUtils.put(true, 0,
				null, "addreportrecordinfo", params, listener, errorListener);
	}

	/**
	 * 添加商品到购物车
	 */
	public static Call<String> addToCart(String userToken,
			String goodsId, String buyNum, String firstValueId,
			String secondValueId, BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// first_value_id and second_value_id carry the chosen spec values. confirmOrder sends the
		// same kind of choice under different keys (first_spec_value_id and second_spec_value_id),
		// so the two maps are not interchangeable.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("goods_id", goodsId);
		params.put("buy_num", buyNum);
		params.put("first_value_id", firstValueId);
		params.put("second_value_id", secondValueId);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AddSh";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.post(true, 0,
				null, "addshopcartinfo", params, listener, errorListener);
	}

	/**
	 * 提交购物车订单
	 */
	public static Call<String> submitCartOrder(String userToken,
			String cartIds, BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// cartids carries the selected cart entries in one string, which is forwarded as given.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("cartids", cartIds);
		params.put("timestamp", RequestSigner.timestamp());
		// submitCartOrder, confirmOrder and deleteCart all use the "2~OCI" suffix, so their
		// signatures come from the same input string.
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~OCI";
		params.put("_sign", RequestSigner.sign(sign));
		// Both order calls parse into CreateOrderInfo, so a cart checkout and a single-item order
		// return the same model.
		return NetworkUtils.get(true, 1,
				CreateOrderInfo.class, "orderconfirmshopcart", params, listener,
				errorListener);
	}

	/**
	 * 确认订单
	 */
	public static Call<String> confirmOrder(String userToken,
			String buyNum, String goodsId, String firstSpecValueId,
			String secondSpecValueId, BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// Quantity and spec values are forwarded without range checks. For example, a buyNum of
		// "0" is sent as buy_num=0.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("buy_num", buyNum);
		params.put("goods_id", goodsId);
		params.put("first_spec_value_id", firstSpecValueId);
		params.put("second_spec_value_id", secondSpecValueId);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~OCI";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(true, 1,
				CreateOrderInfo.class, "orderconfirm", params, listener,
				errorListener);
	}

	/**
	 * 删除购物车
	 */
	public static Call<String> deleteCart(String userToken,
			String shopCartIds, String markType,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// mark_type is sent alongside the id list. This method neither splits nor validates
		// shopCartIds.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("shop_cart_ids", shopCartIds);
		params.put("mark_type", markType);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~OCI";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.post(true, 0,
				null, "delshopcart", params, listener, errorListener);
	}

	/**
	 * 领取优惠券
	 */
	public static Call<String> addUserCoupon(String userToken,
			String couponId, BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// Posts with a null model class, so the reply carries no typed payload class from this
		// side.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("coupon_id", couponId);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~REVE";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.post(true, 0,
				null, "addusercouponinfo", params, listener, errorListener);
	}

	/**
	 * 修改购物车数量
	 */
	public static Call<String> editCartNum(String userToken,
			String shopCartId, String buyNum,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// editCartNum and editStoreCollect share the "2~ESC" suffix. buy_num is forwarded as the
		// caller's string, for example "3".
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("shop_cart_id", shopCartId);
		params.put("buy_num", buyNum);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ESC";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.post(true, 0,
				null, "editshopcartnum", params, listener, errorListener);
	}

	/**
	 * 收藏店铺
	 */
	public static Call<String> editStoreCollect(String userToken,
			String storeId, String mark,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// mark is forwarded unchanged. The method has no branch on its value, so whatever the
		// caller passes is what the request carries.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("store_id", storeId);
		params.put("mark", mark);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ESC";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.post(true, 0,
				null, "editstorecollect", params, listener, errorListener);
	}

	/**
	 * 获取店铺首页
	 */
	public static Call<String> getStoreMainPage(String userToken,
			String storeId, BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// store_id and user_token are sent together, and the response is parsed into StoreInfo.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("store_id", storeId);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ASUD";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(true, 1,
				StoreInfo.class, "storemainpage", params, listener, errorListener);
	}
}
