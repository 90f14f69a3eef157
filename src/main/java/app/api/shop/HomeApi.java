/*
 * Builds signed request parameter maps for the home, search, store list, system message, goods
 * list, splash and user-info endpoints, and hands each map to NetworkUtils, which reports back
 * through the two BiConsumer callbacks. Each method follows the same order: collect its own
 * fields, add a timestamp, then add a "_sign" value that RequestSigner derives from the app's sign
 * prefix plus a fixed suffix for that method. The methods share no state, because each call builds
 * a fresh HashMap, so they can be called in any order. Reads go through NetworkUtils.get with a
 * model class for the response, while the message delete and the two state edits go through
 * NetworkUtils.post with null in place of a model class.
 */
package app.api.shop;

import com.huahansoft.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.huahansoft.hhsoftsdkkit.utils.SignUtils;
import com.zenroto.winefoodcloud.base.HuahanApplication;
import com.zenroto.winefoodcloud.model.CanUserModel;
import com.zenroto.winefoodcloud.model.CollectStoreInfo;
import com.zenroto.winefoodcloud.model.GoodsListInfo;
import com.zenroto.winefoodcloud.model.HomeInfo;
import com.zenroto.winefoodcloud.model.MessageListInfo;
import com.zenroto.winefoodcloud.model.SearchHotListInfo;
import com.zenroto.winefoodcloud.model.SecKillGoodsInfo;
import com.zenroto.winefoodcloud.model.SplashInfo;

import app.net.NetworkUtils;

import app.util.RequestSigner;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Holds no fields and only static methods, so each result depends only on the arguments and on
 * what RequestSigner and SignUtils return at call time.
 */
public class HomeApi {

	/**
	 * 获取首页信息
	 */
	public static Call<String> getHomeIndex(String userToken,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// Map keys are the server's field names and are not uniform: this call sends the token as
		// "user_token", while the message endpoints below send it as "keyToken". A null token is
		// stored as a null value, since HashMap accepts nulls; what happens to it next is up to
		// NetworkUtils.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("timestamp", RequestSigner.timestamp());
		// The string to sign is the context-derived prefix followed by a literal suffix. Only this
		// string is passed to RequestSigner.sign, not the map. getStartPageList and
		// getUserSimpleInfo reuse the same "2~home" suffix.
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~home";
		params.put("_sign", RequestSigner.sign(sign));
		// The returned Retrofit Call lets the caller cancel the request. HomeInfo.class is the
		// model class handed to NetworkUtils for this response.
		return NetworkUtils.get(false, 1,
				HomeInfo.class, "homeindex", params, listener, errorListener);
	}

	/**
	 * 获取热门搜索关键字
	 */
	public static Call<String> getHotSearchList(
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// No user token is sent, so this request carries only the timestamp and the signature.
		Map<String, String> params = new HashMap<String, String>();
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ACL";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(false, 2,
				SearchHotListInfo.class, "hotsearchlist", params, listener,
				errorListener);
	}

	/**
	 * 获取店铺列表
	 */
	public static Call<String> getCollectStoreList(String pageIndex,
			String pageSize, String keyWords,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// Paging values are forwarded as strings without any checks. For example, pageIndex "1"
		// with pageSize "20" is sent as page_index=1 and page_size=20.
		Map<String, String> params = new HashMap<String, String>();
		params.put("page_index", pageIndex);
		params.put("page_size", pageSize);
		params.put("key_words", keyWords);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AWDF";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(false, 2,
				CollectStoreInfo.class, "storelist", params, listener,
				errorListener);
	}

	/**
	 * 获取消息列表
	 */
	public static Call<String> getSystemMessageList(String userToken,
			String pageIndex, String pageSize,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// The message endpoints use their own key names ("keyToken", "page", "pagesize") and
		// always send userType "1". Renaming a key here changes what the server receives.
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyToken", userToken);
		params.put("page", pageIndex);
		params.put("pagesize", pageSize);
		params.put("userType", "1");
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~NLL";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(false, 2,
				MessageListInfo.class, "systemmessagelist", params, listener,
				errorListener);
	}

	/**
	 * 获取消息详情
	 */
	public static Call<String> getSystemMessageDetail(
			String userToken, String relationId,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// relationID selects the single message to load. The response is parsed into the same
		// MessageListInfo model that the list call uses.
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyToken", userToken);
		params.put("relationID", relationId);
		params.put("userType", "1");
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~gdferdsa";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(false, 1,
				MessageListInfo.class, "systemmessagedetail", params, listener,
				errorListener);
	}

	/**
	 * 获取搜索商品列表
	 */
	public static Call<String> getGoodsList(String pageIndex,
			String pageSize, String classId, String orderType,
			String sourceType, String storeId, String keyWords,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// The map always holds all seven filter keys. A caller cannot leave one out and can only
		// pass null or an empty string for it.
		Map<String, String> params = new HashMap<String, String>();
		params.put("page_index", pageIndex);
		params.put("page_size", pageSize);
		params.put("class_id", classId);
		params.put("order_type", orderType);
		params.put("source_type", sourceType);
		params.put("store_id", storeId);
		params.put("key_words", keyWords);
		params.put("timestamp", RequestSigner.timestamp());
		// ShopApi.getGoodsClassList signs from the same "2~class" suffix.
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~class";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(false, 2,
				GoodsListInfo.class, "goodslist", params, listener,
				errorListener);
	}

	/**
	 * 获取开屏图片列表
	 */
	public static Call<String> getStartPageList(
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// module_id is fixed at "1", so this method can only request start pages for that one
		// module.
		Map<String, String> params = new HashMap<String, String>();
		params.put("module_id", "1");
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~home";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(false, 2, SplashInfo.class,
				"startpagelist", params, listener, errorListener);
	}

	/**
	 * 删除系统消息
	 */
	public static Call<String> deleteSystemMessage(String userToken,
			String relationId, BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// Unlike the read calls, this uses NetworkUtils.post with true as the first argument and
		// null in place of a model class.
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyToken", userToken);
		params.put("relationID", relationId);
		params.put("userType", "1");
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~mdfgeredd";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.post(true, 0,
				null, "delsystemmessage", params, listener, errorListener);
	}

	/**
	 * 修改系统消息状态
	 */
	public static Call<String> editSystemMessageState(String userToken,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// relationID is hard-coded to "0" here. editSystemMessageStateFlag posts a caller-chosen
		// id to the same "editsystemmessagestate" endpoint, with a different sign suffix and false
		// instead of true as the first NetworkUtils.post argument.
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyToken", userToken);
		params.put("relationID", "0");
		params.put("userType", "1");
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~krhgtsdgsd";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.post(true, 0,
				null, "editsystemmessagestate", params, listener, errorListener);
	}

	/**
	 * 获取用户信息
	 */
	public static Call<String> getUserSimpleInfo(String userToken,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// Uses the same key layout and "2~home" suffix as getHomeIndex. Only the endpoint name and
		// the CanUserModel result class differ.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_token", userToken);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~home";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(false, 1,
				CanUserModel.class, "usersimpleinfo", params, listener,
				errorListener);
	}

	/**
	 * 获取秒杀商品列表
	 */
	public static Call<String> getSecKillGoodsList(String pageIndex,
			String pageSize, String sessionId, String storeId, String keyWords,
			BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// session_id is sent alongside the store and keyword filters. As in getGoodsList, every
		// key is always present in the map.
		Map<String, String> params = new HashMap<String, String>();
		params.put("page_index", pageIndex);
		params.put("page_size", pageSize);
		params.put("session_id", sessionId);
		params.put("store_id", storeId);
		params.put("key_words", keyWords);
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~SADS";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.get(false, 2,
				SecKillGoodsInfo.class, "seckillgoodslist", params, listener,
				errorListener);
	}

	/**
	 * 根据消息标识修改系统消息状态
	 */
	public static Call<String> editSystemMessageStateFlag(String userToken,
			String relationId, BiConsumer<Call<String>, HHSoftBaseResponse> listener,
			BiConsumer<Call<String>, Throwable> errorListener) {
		// Shares its endpoint with editSystemMessageState, but takes relationID from the caller
		// and passes false as the first post argument. Changing the flag or suffix here affects
		// only this method.
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyToken", userToken);
		params.put("relationID", relationId);
		params.put("userType", "1");
		params.put("timestamp", RequestSigner.timestamp());
		String sign = SignUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~krhgtqwe";
		params.put("_sign", RequestSigner.sign(sign));
		return NetworkUtils.post(false, 0,
				null, "editsystemmessagestate", params, listener, errorListener);
	}
}
