/*
 * Builds and sends the shop app's HTTP requests through static methods that share no fields. Each
 * method fills a HashMap of form fields, adds a "timestamp" from RequestSigner and a "_sign" made
 * from the app's sign prefix plus a fixed suffix chosen per endpoint, then hands the map, an
 * endpoint name and the caller's two callbacks to a single NetworkUtils call and returns the
 * Call<String> it gives back. Writes go through post or put, reads through get, and uploads
 * through postFixed or postWithParams. refreshToken alone goes through NetworkUtils.request with
 * callbacks of its own, which either save the new tokens or drop the login session before passing
 * the outcome on.
 */
package app.api.shop;

import android.content.Intent;
import android.text.TextUtils;

import com.huahansoft.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.huahansoft.hhsoftsdkkit.utils.SignUtils;
import com.huahansoft.hhsoftsdkkit.utils.DateUtils;
import com.huahansoft.hhsoftsdkkit.utils.HHSoftNetReqUtils;
import com.huahansoft.view.image.GalleryUploadImageInfo;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.base.HuahanApplication;
import com.zenroto.winefoodcloud.model.AddressListInfo;
import com.zenroto.winefoodcloud.model.CollectStoreInfo;
import com.zenroto.winefoodcloud.model.ComplaintDetailInfo;
import com.zenroto.winefoodcloud.model.ComplaintListInfo;
import com.zenroto.winefoodcloud.model.CouponListInfo;
import com.zenroto.winefoodcloud.model.ExplainInfo;
import com.zenroto.winefoodcloud.model.GoodsListInfo;
import com.zenroto.winefoodcloud.model.LoginInfo;
import com.zenroto.winefoodcloud.model.QuestionListInfo;
import com.zenroto.winefoodcloud.model.RefreshTokenInfo;
import com.zenroto.winefoodcloud.model.RegionListInfo;
import com.zenroto.winefoodcloud.model.StoreDetailInfo;
import com.zenroto.winefoodcloud.model.UnRegisterListInfo;
import com.zenroto.winefoodcloud.model.UploadFileReturnInfo;
import com.zenroto.winefoodcloud.model.UserCenterInfo;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.net.NetworkUtils;
import app.storage.PrefHelper;
import app.storage.PrefKeys;
import app.util.RequestSigner;

import io.reactivex.functions.BiConsumer;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers get back the Call<String> returned by NetworkUtils, and no method here waits on it or
 * inspects it. Except in refreshToken, the success and failure callbacks are passed through
 * unchanged and are not checked for null here; only refreshToken wraps them and null-checks them
 * before use.
 */
public class ApiRequests {
    //上传图片
    public static Call<String> uploadImages(String sourceType, List<GalleryUploadImageInfo> list, BiConsumer<Call<String>, HHSoftBaseResponse>
            successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        // sourceType and the fixed "para" value "1" go as ordinary form fields. uploadFile builds
        // the same four fields with the same sign suffix, so the two upload methods stay in step
        // only if they are edited together.
        Map<String, String> params = new HashMap<>();
        params.put("sourceType", sourceType);
        params.put("para", "1");
        params.put("timestamp", RequestSigner.timestamp());
        // Only the sign prefix joined to the literal suffix is passed to RequestSigner.sign, and
        // no field value is given to it. The same suffix is also used by getRegionList and
        // uploadFile.
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~AUF"));

        // map is left empty and passed to postFixed alongside the separate paths list, which holds
        // the image paths gathered below.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        List<String> paths = new ArrayList<>();
        // Walks every entry and keeps each thumbImage except those equal to the literal "add". For
        // example, thumbImages [a.jpg, add, b.jpg] give paths [a.jpg, b.jpg]. Because the
        // comparison is "add".equals(...), a null thumbImage is not skipped and is added as null.
        // A null list throws NullPointerException at size(). A list holding only "add" entries
        // still sends the request, with an empty paths list.
        for (int i = 0; i < list.size(); i++) {
            if (!"add".equals(list.get(i).thumbImage())) {
                paths.add(list.get(i).thumbImage());
            }
        }
        return NetworkUtils.postFixed(true, 2, UploadFileReturnInfo.class
                , "uploadfile", params, map, paths, successCallBack, failureCallBack);
    }

    //添加编辑地址
    public static Call<String> saveAddress(String userToken, String addressId, String provinceId, String cityId, String districtId, String addressDetail, String isDefault, String contactName, String contactTel, BiConsumer<Call<String>, HHSoftBaseResponse>
            successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        // The fields shared by add and edit are put first, together with the timestamp. Only
        // address_id and _sign depend on the branch below, because the two cases sign with
        // different suffixes.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("district_id", districtId);
        params.put("address_detail", addressDetail);
        params.put("is_default", isDefault);
        params.put("contact_name", contactName);
        params.put("contact_tel", contactTel);
        params.put("timestamp", RequestSigner.timestamp());
        // TextUtils.isEmpty treats null and "" alike, so either one creates a new address through
        // put on adduseraddressinfo, without any address_id field. Any other id edits that address
        // through post on edituseraddressinfo and adds address_id to the map. For example,
        // addressId "" takes the add branch, while "15" takes the edit branch with address_id=15.
        if (TextUtils.isEmpty(addressId)) {
            //添加
            params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                    + "2~AUA"));
            return NetworkUtils.put(true, 0, null, "adduseraddressinfo", params, successCallBack, failureCallBack);
        } else {
            //编辑
            params.put("address_id", addressId);
            params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                    + "2~EAD"));
            return NetworkUtils.post(true, 0, null, "edituseraddressinfo", params, successCallBack, failureCallBack);
        }
    }


    //获取省市区县列表
    public static Call<String> getRegionList(String level, String parentId, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // The caller's level is sent under the key layerId, and parentId is sent as given. This
        // method signs with the same suffix as the two upload methods.
        params.put("layerId", level);
        params.put("parentId", parentId);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~AUF"));
        return NetworkUtils.get(true, 2, RegionListInfo.class, "regionalllist", params, successCallBack, failureCallBack);
    }

    //删除地址
    public static Call<String> deleteAddress(String addressId, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // Only the address id is sent here. Unlike saveAddress and getAddressList, this method
        // puts no user_token field.
        params.put("address_id", addressId);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~DUA"));
        return NetworkUtils.post(true, 0, null, "deluseraddressinfo", params, successCallBack, failureCallBack);
    }

    //获取地址列表
    public static Call<String> getAddressList(String userToken, String pageIndex, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // page_index and page_size are forwarded as the caller's strings, with no range or number
        // check, so paging arithmetic stays with the caller.
        params.put("user_token", userToken);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~UAL"));
        return NetworkUtils.get(true, 2, AddressListInfo.class, "useraddresslist", params, successCallBack, failureCallBack);
    }

    //获取地址详情
    public static Call<String> getAddressDetail(String addressId, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // Only address_id is sent. The response is parsed with AddressListInfo, the same model
        // getAddressList uses, although the integer argument given to get is 1 here and 2 there.
        params.put("address_id", addressId);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~UAM"));
        return NetworkUtils.get(true, 1, AddressListInfo.class, "useraddressinfomodel", params, successCallBack, failureCallBack);
    }

    //用户入驻简述
    public static Call<String> applyStore(String userToken, String storeName, String contactName, String contactTel, String provinceId, String cityId, String districtId, String addressDetail, String idCardFront, String idCardBack, String businessLicence, String registCert, String productLicence, String manageLicence, BiConsumer<Call<String>, HHSoftBaseResponse>
            successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        // Fourteen caller values are sent one to one under snake_case keys. This includes six
        // document fields, from id_card_front to manage_licence, that carry whatever strings the
        // caller passes; nothing here checks that they are non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("store_name", storeName);
        params.put("contact_name", contactName);
        params.put("contact_tel", contactTel);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("district_id", districtId);
        params.put("address_detail", addressDetail);
        params.put("id_card_front", idCardFront);
        params.put("id_card_back", idCardBack);
        params.put("business_licence", businessLicence);
        params.put("regist_cert", registCert);
        params.put("product_licence", productLicence);
        params.put("manage_licence", manageLicence);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~AASI"));
        // The application is submitted through put on addapplystoreinfo. editStoreApply sends the
        // same fields plus store_id through put on editapplystoreinfo and signs with a different
        // suffix.
        return NetworkUtils.put(true, 0, null, "addapplystoreinfo", params, successCallBack, failureCallBack);
    }
    //编辑入驻简述
    public static Call<String> editStoreApply(String userToken, String storeId,String storeName, String contactName, String contactTel,
                                           String provinceId, String cityId, String districtId, String addressDetail,
                                           String idCardFront, String idCardBack, String businessLicence,
                                           String registCert, String productLicence, String manageLicence, BiConsumer<Call<String>,
            HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        // These are the same keys as applyStore, in the same order, plus store_id. Any new field
        // added to one of the two methods has to be added to the other by hand.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("store_id", storeId);
        params.put("store_name", storeName);
        params.put("contact_name", contactName);
        params.put("contact_tel", contactTel);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("district_id", districtId);
        params.put("address_detail", addressDetail);
        params.put("id_card_front", idCardFront);
        params.put("id_card_back", idCardBack);
        params.put("business_licence", businessLicence);
        params.put("regist_cert", registCert);
        params.put("product_licence", productLicence);
        params.put("manage_licence", manageLicence);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~EASI"));
        return NetworkUtils.put(true, 0, null, "editapplystoreinfo", params, successCallBack, failureCallBack);
    }
    //投诉详情
    public static Call<String> getComplaintDetail(String complaintId, BiConsumer<Call<String>, HHSoftBaseResponse>
            successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        // Only complaint_id is sent. The sign suffix is the same one used by getComplaintList,
        // getHelperList and submitFeedback.
        Map<String, String> params = new HashMap<>();
        params.put("complaint_id", complaintId);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~UOCL"));
        return NetworkUtils.get(true, 1, ComplaintDetailInfo.class, "userordercomplaintmodel", params
                , successCallBack, failureCallBack);
    }

    //投诉列表
    public static Call<String> getComplaintList(String userToken, String pageIndex, String pageSize, String complaintSn, BiConsumer<Call<String>, HHSoftBaseResponse>
            successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        // complaint_sn is put even when the caller passes null or an empty string. HashMap accepts
        // null values, so the key is in the map either way.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("complaint_sn", complaintSn);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~UOCL"));
        return NetworkUtils.get(true, 2, ComplaintListInfo.class, "userordercomplaintlist", params, successCallBack, failureCallBack);
    }

    //优惠卷列表
    public static Call<String> getCouponList(String userToken, String pageIndex, String pageSize, String couponState, BiConsumer<Call<String>, HHSoftBaseResponse>
            successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        // coupon_state carries the caller's filter value as a string, with no mapping or
        // validation here, next to the usual paging fields.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("coupon_state", couponState);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~UCL"));
        return NetworkUtils.get(true, 2, CouponListInfo.class, "usercouponlist", params, successCallBack, failureCallBack);
    }

    //说明详情
    public static Call<String> getExplainDetail(String explainId, BiConsumer<Call<String>, HHSoftBaseResponse>
            successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // The key is explainID, written in mixed case, unlike the snake_case keys most other
        // methods use.
        params.put("explainID", explainId);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~ESM"));
        return NetworkUtils.get(true, 1, ExplainInfo.class, "explainsettingdetail", params, successCallBack, failureCallBack);
    }

    //重置密码
    public static Call<String> resetLoginPwd(String loginName, String verifyCode, String loginPwd, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // device_type is fixed to "1" here and in login. login_pwd carries the caller's value
        // exactly as passed.
        params.put("login_name", loginName);
        params.put("verify_code", verifyCode);
        params.put("device_type", "1");
        params.put("login_pwd", loginPwd);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~JLK"));
        return NetworkUtils.post(true, 0, null, "forgetuserloginpwdasync", params, successCallBack, failureCallBack);
    }

    //用户信息
    public static Call<String> getUserInfo(String userToken, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // Only user_token is sent, and the single-object response is parsed as UserCenterInfo.
        params.put("user_token", userToken);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~GUM"));
        return NetworkUtils.get(true, 1, UserCenterInfo.class, "getusermodel", params, successCallBack, failureCallBack);
    }

    //获取验证码
    public static Call<String> getVerifyCode(String userTel, String verifyCodeType, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // The keys here are camelCase (verifyCodeType, userTel), unlike the snake_case keys of the
        // login and password calls, so each must be kept as written. The response is not parsed
        // into a model, since the class passed is null.
        params.put("verifyCodeType", verifyCodeType);
        params.put("userTel", userTel);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~AMC"));
        return NetworkUtils.post(true, 0, null, "getverifycodebyusertel", params, successCallBack, failureCallBack);
    }

    //浏览商品列表
    public static Call<String> getGoodsBrowseList(String userToken, String pageIndex, String pageSize, String orderType
            , BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // order_type is passed through as given, alongside user_token and the paging fields. The
        // response is parsed as GoodsListInfo.
        params.put("user_token", userToken);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("order_type", orderType);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~UGBL"));
        return NetworkUtils.get(true, 2, GoodsListInfo.class, "usergoodsbrowselist", params
                , successCallBack, failureCallBack);
    }

    //登录
    public static Call<String> login(String loginName, String verifyCode, String loginPwd, String loginType, String deviceToken,
                                    BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        // verify_code and login_pwd are both put whatever loginType is. A null in either one stays
        // in the map as a null value rather than being removed.
        Map<String, String> params = new HashMap<>();
        params.put("login_name", loginName);
        params.put("verify_code", verifyCode);
        params.put("device_token", deviceToken);
        params.put("device_type", "1");
        params.put("login_pwd", loginPwd);
        params.put("login_type", loginType);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~VBNM"));
        // The response is parsed as LoginInfo. Nothing here reads the result, so storing any token
        // from it is left to successCallBack.
        return NetworkUtils.post(true, 1, LoginInfo.class, "serviceuserlogin", params, successCallBack, failureCallBack);
    }

    //帮助列表
    public static Call<String> getHelperList(BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                            BiConsumer<Call<String>, Throwable> failureCallBack) {
        // Only timestamp and _sign are sent. This list call takes no paging or user fields.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~UOCL"));
        return NetworkUtils.get(true, 2, QuestionListInfo.class, "usehelperlist", params
                , successCallBack, failureCallBack);
    }

    //刷新访问令牌，失败时清除登录状态并跳转登录页
    public static Call<String> refreshToken(BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                           BiConsumer<Call<String>, Throwable> failureCallBack) {
        // The refresh token is read from UserUtils when this method runs, not when the call
        // completes. A token changed after this point is not picked up by this request.
        String refreshToken = UserUtils.getRefreshToken();
        Map<String, String> params = new HashMap<>();
        params.put("refresh_token", refreshToken);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~JLK"));
        // Unlike every other method, this passes false as the first argument and names the POST
        // method and MULTIPART body explicitly. The callbacks given to NetworkUtils are the two
        // lambdas below, not the caller's; the caller's callbacks are invoked from inside them.
        return NetworkUtils.request(false, HHSoftNetReqUtils.RequestType.POST,
                HHSoftNetReqUtils.RequestBodyType.MULTIPART,
                1, RefreshTokenInfo.class, "refreshaccesstoken", params,
                null, (call, response) -> {
                    // A refresh counts as successful only when code is 100, msg is non-empty and
                    // msg is not "更新失败". For example, code 100 with msg "更新失败" goes to the failure
                    // branch, and so does code 100 with a null msg, because TextUtils.isEmpty
                    // treats null as empty.
                    if (100 == response.code && !TextUtils.isEmpty(response.msg) && !"更新失败".equals
                            (response.msg)) {
                        // If the success test passes but response.object is not a
                        // RefreshTokenInfo, the cast throws ClassCastException inside this
                        // callback.
                        final RefreshTokenInfo refreshTokenInfo = (RefreshTokenInfo) response.object;
                        Map<String, String> values = new HashMap<>();
                        // All four values go to storage in one PrefHelper.saveInfo call. The
                        // access-token code and the current time are turned into strings with +
                        // "", so the map holds only Strings.
                        values.put(PrefKeys.ACCESS_TOKEN, refreshTokenInfo.getAccessToken());
                        values.put(PrefKeys.ACCESS_TOKEN_CODE, refreshTokenInfo.getAccessTokenCode() +
                                "");
                        values.put(PrefKeys.REFRESH_TOKEN, refreshTokenInfo.getRefreshToken());
                        values.put(PrefKeys.TOKEN_TIME, DateUtils.currentTime() + "");
                        PrefHelper.saveInfo(HuahanApplication.getAppContext(), values);
                        // The UserUtils copies are set after storage is written, and both happen
                        // before successCallBack runs, so the callback sees the new tokens through
                        // UserUtils.
                        UserUtils.setRefreshToken(refreshTokenInfo.getRefreshToken());
                        UserUtils.setAccessToken(refreshTokenInfo.getAccessToken());
                        if (successCallBack != null) {
                            successCallBack.accept(call, response);
                        }
                    } else {
                        // Stored login state is cleared and the login screen opened only when
                        // UserUtils.isLoggedIn is true. Otherwise the failure is only passed on.
                        // NEW_TASK is needed to start an activity from the application context.
                        // CLEAR_TASK drops the existing back stack, so the user cannot go back
                        // into screens that still hold the old session.
                        if (UserUtils.isLoggedIn(HuahanApplication.getAppContext())) {
                            UserUtils.clearLoginPrefs(HuahanApplication.getAppContext());
                            Intent intent = new Intent(HuahanApplication.getAppContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            HuahanApplication.getAppContext().startActivity(intent);
                        }
                        if (failureCallBack != null) {
                            // The failure is reported as a new Throwable whose message is the
                            // response code as text; for example, code 101 gives the message
                            // "101". response.msg is not carried over, so callers cannot tell the
                            // "更新失败" case apart from other rejections with the same code.
                            failureCallBack.accept(call, new Throwable("" + response.code));
                        }
                    }
                }, (call, t) -> {
                    // A transport error is handled the same way as a rejected refresh: clear login
                    // state if the user is logged in, then report to failureCallBack with the original
                    // Throwable.
                    if (UserUtils.isLoggedIn(HuahanApplication.getAppContext())) {
                        // Clearing login prefs comes before startActivity, so the stored session
                        // is already gone by the time the intent is sent.
                        UserUtils.clearLoginPrefs(HuahanApplication.getAppContext());
                        Intent intent = new Intent(HuahanApplication.getAppContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        HuahanApplication.getAppContext().startActivity(intent);
                    }
                    if (failureCallBack != null) {
                        failureCallBack.accept(call, t);
                    }
                });
    }

    //收藏店铺
    public static Call<String> collectStore(String userToken, String storeId, String mark, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                           BiConsumer<Call<String>, Throwable> failureCallBack) {
        // mark is sent as given, and no branch here depends on its value, so every case goes to
        // editstorecollect with the same sign suffix.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", userToken);
        params.put("store_id", storeId);
        params.put("mark", mark);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~ESC"));
        return NetworkUtils.post(true, 2, CouponListInfo.class, "editstorecollect", params, successCallBack, failureCallBack);
    }

    //商家详情
    public static Call<String> getStoreDetail(String storeId, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                             BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // Only store_id is sent, with no user_token, and the single-object response is parsed as
        // StoreDetailInfo.
        params.put("store_id", storeId);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~SAM"));
        return NetworkUtils.get(true, 1, StoreDetailInfo.class, "storeapplymodel", params
                , successCallBack, failureCallBack);
    }

    //收藏店铺列表
    public static Call<String> getStoreCollectList(String userToken, String pageIndex, String pageSize, BiConsumer<Call<String>, HHSoftBaseResponse>
            successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // This is paged like the other list calls: page_index and page_size go through as the
        // caller's strings, next to user_token.
        params.put("user_token", userToken);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~SCRL"));
        return NetworkUtils.get(true, 2, CollectStoreInfo.class, "storecollectrecordlist", params
                , successCallBack, failureCallBack);
    }

    //意见反馈
    public static Call<String> submitFeedback(String userToken, String feedBackType, String feedBackContent, String telPhone
            , String imgJson, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable>
                                                     failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // The keys here are camelCase (userToken, feedBackType, feedBackContent, telPhone), and
        // imgjson is all lower case. Each spelling must be kept exactly as written. imgJson is a
        // single string built by the caller.
        params.put("userToken", userToken);
        params.put("feedBackType", feedBackType);
        params.put("feedBackContent", feedBackContent);
        params.put("telPhone", telPhone);
        params.put("imgjson", imgJson);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~UOCL"));
        return NetworkUtils.put(true, 0, null, "addfeedbackinfo", params, successCallBack, failureCallBack);
    }

    //注销设置列表
    public static Call<String> getUnregisterList(BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                                BiConsumer<Call<String>, Throwable> failureCallBack) {
        // Only timestamp and _sign are sent. The list takes no user or paging fields, like
        // getHelperList.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~LSL"));
        return NetworkUtils.get(true, 2, UnRegisterListInfo.class, "logoutsetlist", params, successCallBack,
                failureCallBack);
    }

    //注销账户
    public static Call<String> logOff(String userToken, BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                     BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // Only user_token is sent. Nothing in this method clears local login state after the
        // account is closed; that is up to successCallBack.
        params.put("user_token", userToken);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~MULO"));
        return NetworkUtils.post(true, 0, null, "userlogoff", params, successCallBack, failureCallBack);
    }

    //更换手机号
    public static Call<String> editPhone(String userToken, String loginNameNew, String verifyCodeOld, String verifyCodeNew
            , BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // The new login name and both verification codes, old and new, go in one request together
        // with user_token.
        params.put("user_token", userToken);
        params.put("login_name_new", loginNameNew);
        params.put("verify_code_old", verifyCodeOld);
        params.put("verify_code_new", verifyCodeNew);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~MEUT"));
        return NetworkUtils.post(true, 0, null, "editusertel", params, successCallBack, failureCallBack);
    }

    //修改密码
    public static Call<String> editPassword(String userToken, String oldLoginPwd, String newLoginPwd, BiConsumer<Call<String>
            , HHSoftBaseResponse> successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // oldloginpwd and newloginpwd are all lower case with no underscore, unlike the snake_case
        // user_token beside them. Both passwords are sent as the caller gives them.
        params.put("user_token", userToken);
        params.put("oldloginpwd", oldLoginPwd);
        params.put("newloginpwd", newLoginPwd);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~SUULP"));
        return NetworkUtils.post(true, 0, null, "setupdateuserloginpwd", params, successCallBack, failureCallBack);
    }
    //修改头像和昵称

    public static Call<String> editHeadImage(String userToken, String headImg, String nickName,
                                            BiConsumer<Call<String>, HHSoftBaseResponse> successCallBack,
                                            BiConsumer<Call<String>, Throwable> failureCallBack) {
        Map<String, String> params = new HashMap<>();
        // nick_name and head_img are always both put, even when one of them is null or empty,
        // since nothing here checks either value.
        params.put("user_token", userToken);
        params.put("nick_name", nickName);
        params.put("head_img", headImg);
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~EUH"));
        return NetworkUtils.post(true, 0, null, "edituserheadimg", params, successCallBack, failureCallBack);
    }

    //上传单个文件
    public static Call<String> uploadFile(String sourceType, String src, BiConsumer<Call<String>, HHSoftBaseResponse>
            successCallBack, BiConsumer<Call<String>, Throwable> failureCallBack) {
        // These are the same fields and sign suffix as uploadImages. The single file path,
        // however, goes into map under the key "file", and the request uses postWithParams, which
        // takes no separate paths list.
        Map<String, String> params = new HashMap<>();
        params.put("sourceType", sourceType);
        params.put("para", "1");
        params.put("timestamp", RequestSigner.timestamp());
        params.put("_sign", RequestSigner.sign(SignUtils.getSignPrefix(HuahanApplication.getAppContext())
                + "2~AUF"));

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("file", src);
        return NetworkUtils.postWithParams(true, 2, UploadFileReturnInfo.class, "uploadfile",
                params, map, successCallBack, failureCallBack);
    }


}
