/*
 * Builds HTTP requests to the shop server and turns the JSON replies into a common response
 * object. The get, put, post and postWithParams helpers all go through request with a multipart
 * body, while postFixed goes through requestFixed, which uses the alternate builder and can attach
 * files. Each request sets version and platform headers, and a bearer token when asked. On success
 * the body goes to parseResponse. On failure, handleFailure refreshes the token after an HTTP 401
 * and replays the same request once; any other failure goes straight to the failure callback.
 */
package app.net;

import android.util.Log;

import com.google.gson.Gson;
import com.huahansoft.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.huahansoft.hhsoftsdkkit.utils.HHSoftAppUtils;
import com.huahansoft.hhsoftsdkkit.utils.HHSoftNetReqUtils;
import com.huahansoft.model.HHSoftResponseListJson;
import com.zenroto.winefoodcloud.base.HuahanApplication;
import com.zenroto.winefoodcloud.utils.HHSoftNetReqUtilsFixed;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.api.shop.ApiRequests;

import io.reactivex.functions.BiConsumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Call;

public class NetworkUtils {

    /** Base URL of the shop server; set the system property shop.base_url to point elsewhere. */
    public static String getBaseUrl() {
        // The property is read on every call, so a value set at runtime affects requests built
        // later. The retry path reuses the base URL captured when the first attempt failed.
        return System.getProperty("shop.base_url", "http://203.0.113.10:8662/");
    }

    /**
     * type selects the decoding in parseResponse: 1 decodes result as one cls object, and 2
     * decodes it as a list of cls. Any other value leaves only the raw result string.
     */
    public static Call<String> get(boolean isToken, int type, Class cls, String interfaceUrl,
            Map<String, String> map,
            BiConsumer<Call<String>, HHSoftBaseResponse> callback,
            BiConsumer<Call<String>, Throwable> failureCallback) {
        return request(isToken, HHSoftNetReqUtils.RequestType.GET,
                HHSoftNetReqUtils.RequestBodyType.MULTIPART, type, cls, interfaceUrl, map, null,
                callback, failureCallback);
    }

    /**
     * @param isToken     是否需要token
     * @param reqType     get/post/put
     * @param reqBodyType 请求数据格式
     * @param type        1 object, 2 list
     * @param cls         类型
     * @param interfaceUrl 接口地址
     * @param map         参数
     * @param callback    回调
     */
    public static Call<String> request(boolean isToken,
            HHSoftNetReqUtils.RequestType reqType,
            HHSoftNetReqUtils.RequestBodyType reqBodyType, int type, Class cls, String interfaceUrl,
            Map<String, String> map, LinkedHashMap<String, String> extraMap,
            BiConsumer<Call<String>, HHSoftBaseResponse> callback,
            BiConsumer<Call<String>, Throwable> failureCallback) {

        // A fresh header map is built for each request. Without isToken no Authorization header is
        // sent, but a 401 still triggers the refresh-and-retry path.
        Map<String, String> headerMap = new HashMap<>();
        if (isToken) {
            headerMap.put("Authorization", "Bearer " + UserUtils.getAccessToken());
        }
        headerMap.put("v", HHSoftAppUtils.getVersionName(HuahanApplication.getAppContext()));
        headerMap.put("platform", "2");

        HHSoftNetReqUtils mRequestBuilder = new HHSoftNetReqUtils();
        mRequestBuilder.baseUrl(getBaseUrl());
        mRequestBuilder.interfaceUrl(interfaceUrl);
        mRequestBuilder.requestType(reqType);
        mRequestBuilder.requestBodyType(reqBodyType);
        mRequestBuilder.headerMap(headerMap);
        mRequestBuilder.paramMap(map);
        mRequestBuilder.extraMap(extraMap);
        // Both handlers capture every argument so that handleFailure can rebuild an identical
        // request after refreshing the token.
        mRequestBuilder.successCallBack((call, body) -> {
            parseResponse(call, body, type, cls, callback);
        });
        mRequestBuilder.failureCallBack((call, throwable) -> {
            handleFailure(reqType, reqBodyType, isToken, type, cls, getBaseUrl(),
                    interfaceUrl, map, extraMap, call, throwable, callback, failureCallback);
        });

        // Returns the call this builder starts. The retry after a 401 runs on a separate call that
        // this return value does not cover.
        return mRequestBuilder.request();
    }

    /**
     * 401时刷新token后重新请求，否则回调失败
     */
    public static void handleFailure(HHSoftNetReqUtils.RequestType reqType,
            HHSoftNetReqUtils.RequestBodyType reqBodyType,
            boolean isToken,
            int type, Class cls, String baseUrl, String interfaceUrl, Map<String, String> map,
            LinkedHashMap<String, String> extraMap,
            Call<String> call, Throwable throwable,
            BiConsumer<Call<String>, HHSoftBaseResponse> callback,
            BiConsumer<Call<String>, Throwable> failureCallback) throws Exception {
        Log.i("HHSoftNetworkUtils", "failureCallBack: ");
        // Only an HttpException with status 401 leads to a refresh. Any other status, an IO error
        // or any other throwable goes straight to the failure callback.
        if (throwable instanceof HttpException && 401 == ((HttpException) throwable).response()
                .code()) {
            // The refresh's success handler ignores the refresh response and rebuilds the request.
            // It reads the access token again at this point rather than reusing the one from the
            // failed call.
            ApiRequests.refreshToken((refreshCall, refreshResponse) -> {
                Map<String, String> headerMap = new HashMap<>();
                if (isToken) {
                    headerMap.put("Authorization", "Bearer " + UserUtils.getAccessTokenWithContext(HuahanApplication.getAppContext()));
                }
                headerMap.put("v", HHSoftAppUtils.getVersionName(HuahanApplication.getAppContext()));
                headerMap.put("platform", "2");
                HHSoftNetReqUtils mRequestBuilder = new HHSoftNetReqUtils();
                mRequestBuilder.baseUrl(baseUrl);
                mRequestBuilder.interfaceUrl(interfaceUrl);
                mRequestBuilder.requestType(reqType);
                mRequestBuilder.requestBodyType(reqBodyType);
                mRequestBuilder.headerMap(headerMap);
                mRequestBuilder.paramMap(map);
                mRequestBuilder.extraMap(extraMap);
                mRequestBuilder.successCallBack((retryCall, body) -> {
                    parseResponse(retryCall, body, type, cls, callback);
                });
                // The retry's failure goes straight to failureCallback without calling
                // handleFailure, so a second 401 is not refreshed and the chain ends after one
                // retry.
                mRequestBuilder.failureCallBack((retryCall, retryError) -> {
                    if (failureCallback != null) {
                        failureCallback.accept(retryCall, retryError);
                    }
                });
                mRequestBuilder.request();
            }, (refreshCall, t) -> {
                if (failureCallback != null) {
                    failureCallback.accept(refreshCall, t);
                }
            });
        } else {
            if (failureCallback != null) {
                failureCallback.accept(call, throwable);
            }
        }
    }

    /**
     * Same refresh-and-retry logic as the overload above, but for requests built with the
     * alternate builder. requestFixed selects this overload through its enum types.
     */
    public static void handleFailure(HHSoftNetReqUtilsFixed.RequestType reqType,
            HHSoftNetReqUtilsFixed.RequestBodyType reqBodyType,
            boolean isToken,
            int type, Class cls, String baseUrl, String interfaceUrl, Map<String, String> map,
            LinkedHashMap<String, String> extraMap,
            Call<String> call, Throwable throwable,
            BiConsumer<Call<String>, HHSoftBaseResponse> callback,
            BiConsumer<Call<String>, Throwable> failureCallback) throws Exception {
        Log.i("HHSoftNetworkUtils", "failureCallBack: ");
        if (throwable instanceof HttpException && 401 == ((HttpException) throwable).response()
                .code()) {
            ApiRequests.refreshToken((refreshCall, refreshResponse) -> {
                Map<String, String> headerMap = new HashMap<>();
                if (isToken) {
                    headerMap.put("Authorization", "Bearer " + UserUtils.getAccessTokenWithContext(HuahanApplication.getAppContext()));
                }
                headerMap.put("v", HHSoftAppUtils.getVersionName(HuahanApplication.getAppContext()));
                headerMap.put("platform", "2");
                HHSoftNetReqUtilsFixed mRequestBuilder = new HHSoftNetReqUtilsFixed();
                mRequestBuilder.baseUrl(baseUrl);
                mRequestBuilder.interfaceUrl(interfaceUrl);
                mRequestBuilder.requestType(reqType);
                mRequestBuilder.requestBodyType(reqBodyType);
                mRequestBuilder.headerMap(headerMap);
                mRequestBuilder.paramMap(map);
                mRequestBuilder.extraMap(extraMap);
                mRequestBuilder.successCallBack((retryCall, body) -> {
                    parseResponse(retryCall, body, type, cls, callback);
                });
                mRequestBuilder.failureCallBack((retryCall, retryError) -> {
                    if (failureCallback != null) {
                        failureCallback.accept(retryCall, retryError);
                    }
                });
                mRequestBuilder.request();
            }, (refreshCall, t) -> {
                if (failureCallback != null) {
                    failureCallback.accept(refreshCall, t);
                }
            });
        } else {
            if (failureCallback != null) {
                failureCallback.accept(call, throwable);
            }
        }
    }

    /**
     * 解析json数据
     *
     * @param type 1object, 2list
     * @param cls  数据类型
     */
    private static void parseResponse(Call<String> call, String body, int type, Class cls,
            BiConsumer<Call<String>, HHSoftBaseResponse> callback) throws Exception {
        // If the body is not a JSON object, a JSONException escapes from here before any callback
        // is made.
        HHSoftBaseResponse response = new HHSoftBaseResponse<>();
        JSONObject jsonObject = new JSONObject(body);
        response.code = jsonObject.optInt("code");
        // Code 102 carries a list of messages in result, and each element's message is joined with
        // commas, so [{"message":"a"},{"message":"b"}] gives "a,b". An absent or empty array falls
        // back to the top-level message.
        if (response.code == 102) {
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray != null && jsonArray.length() != 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    stringBuilder.append(jsonArray.optJSONObject(i).optString("message"));
                    stringBuilder.append(",");
                }
                // Drops the trailing comma left by the loop. The array is non-empty here, so the
                // builder always ends in a comma.
                if (stringBuilder.length() != 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                response.msg = stringBuilder.toString();
            } else {
                response.msg = jsonObject.optString("message");
            }
        } else {
            response.msg = jsonObject.optString("message");
        }
        // result always keeps its raw string, whatever the type or code, so it is available even
        // when no object is decoded.
        response.result = jsonObject.optString("result");
        if (1 == type) {
            response.result = jsonObject.optString("result");
            // Only code 100 is decoded. For type 1, Gson turns the result string into one cls
            // instance, and any other code leaves object null.
            if (100 == response.code) {
                response.object = new Gson().fromJson(response.result, cls);
            }
        } else if (2 == type) {
            response.result = jsonObject.optString("result");
            if (response.code == 100) {
                // For lists the whole body is parsed, not just result. The generic type built by
                // parameterizedType tells Gson the element class, and object then holds the
                // decoded list.
                HHSoftResponseListJson json = new Gson().fromJson(body,
                        parameterizedType(HHSoftResponseListJson.class, cls));
                response.object = json.result;
            } else if (response.code == 101) {
                // Code 101 on a list request yields an empty list instead of null. Any other
                // non-100 code leaves object null.
                response.object = new ArrayList();
            }
        }
        // Every parsed response reaches the callback whatever its code, so telling success (100)
        // from the failure codes is left to the caller.
        callback.accept(call, response);
    }

    /**
     * PUT counterpart of get, with the same multipart body and no extra params.
     */
    public static Call<String> put(boolean isToken, int type, Class cls, String interfaceUrl,
            Map<String, String> map,
            BiConsumer<Call<String>, HHSoftBaseResponse> callback,
            BiConsumer<Call<String>, Throwable> failureCallback) {
        return request(isToken, HHSoftNetReqUtils.RequestType.PUT,
                HHSoftNetReqUtils.RequestBodyType.MULTIPART, type, cls, interfaceUrl, map, null,
                callback, failureCallback);
    }

    /**
     * Builds a runtime ParameterizedType such as HHSoftResponseListJson<cls>, because a Class
     * value cannot carry a type argument. The owner type is null, as for a top-level class.
     */
    static ParameterizedType parameterizedType(final Class raw,
            final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return raw;
            }
        };
    }

    /**
     * POST with a multipart body and no extra params. postWithParams is the same call with an
     * extraMap.
     */
    public static Call<String> post(boolean isToken, int type, Class cls, String interfaceUrl,
            Map<String, String> map,
            BiConsumer<Call<String>, HHSoftBaseResponse> callback,
            BiConsumer<Call<String>, Throwable> failureCallback) {
        return request(isToken, HHSoftNetReqUtils.RequestType.POST,
                HHSoftNetReqUtils.RequestBodyType.MULTIPART, type, cls, interfaceUrl, map, null,
                callback, failureCallback);
    }


    /**
     * extraMap is a LinkedHashMap, so its entries reach the builder in insertion order.
     */
    public static Call<String> postWithParams(boolean isToken, int type, Class cls,
            String interfaceUrl,
            Map<String, String> map, LinkedHashMap<String, String> extraMap,
            BiConsumer<Call<String>, HHSoftBaseResponse> callback,
            BiConsumer<Call<String>, Throwable> failureCallback) {
        return request(isToken, HHSoftNetReqUtils.RequestType.POST,
                HHSoftNetReqUtils.RequestBodyType.MULTIPART, type, cls, interfaceUrl, map, extraMap,
                callback, failureCallback);
    }

    public static Call<String> requestFixed(boolean isToken,
            HHSoftNetReqUtilsFixed.RequestType reqType,
            HHSoftNetReqUtilsFixed.RequestBodyType reqBodyType, int type, Class cls,
            String interfaceUrl,
            Map<String, String> map, LinkedHashMap<String, String> extraMap,
            List<String> fileArray,
            BiConsumer<Call<String>, HHSoftBaseResponse> callback,
            BiConsumer<Call<String>, Throwable> failureCallback) {
        // Unlike request, this looks up the token with the context-based call, the same lookup the
        // 401 retry uses.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("v", HHSoftAppUtils.getVersionName(HuahanApplication.getAppContext()));
        headerMap.put("platform", "2");
        if (isToken) {
            headerMap.put("Authorization", "Bearer " + UserUtils.getAccessTokenWithContext(HuahanApplication.getAppContext()));
        }
        HHSoftNetReqUtilsFixed mRequestBuilder = new HHSoftNetReqUtilsFixed();
        mRequestBuilder.baseUrl(getBaseUrl());
        mRequestBuilder.interfaceUrl(interfaceUrl);
        mRequestBuilder.requestType(reqType);
        mRequestBuilder.requestBodyType(reqBodyType);
        mRequestBuilder.headerMap(headerMap);
        mRequestBuilder.paramMap(map);
        mRequestBuilder.extraMap(extraMap);
        // Only this path hands a list of file paths to the builder, alongside the params and extra
        // params.
        mRequestBuilder.fileList(fileArray);
        mRequestBuilder.successCallBack((call, body) -> {
            parseResponse(call, body, type, cls, callback);
        });
        mRequestBuilder.failureCallBack((call, throwable) -> {
            // This resolves to the alternate-builder overload of handleFailure because reqType and
            // reqBodyType have the Fixed enum types.
            handleFailure(reqType, reqBodyType, isToken, type, cls, getBaseUrl(),
                    interfaceUrl, map, extraMap, call, throwable, callback, failureCallback);
        });

        return mRequestBuilder.request();
    }

    /**
     * POST through requestFixed with a multipart body, for requests that carry a file list.
     */
    public static Call<String> postFixed(boolean isToken, int type, Class cls, String interfaceUrl,
            Map<String, String> map, LinkedHashMap<String, String> extraMap,
            List<String> fileArray,
            BiConsumer<Call<String>, HHSoftBaseResponse> callback,
            BiConsumer<Call<String>, Throwable> failureCallback) {
        return requestFixed(isToken, HHSoftNetReqUtilsFixed.RequestType.POST,
                HHSoftNetReqUtilsFixed.RequestBodyType.MULTIPART, type, cls, interfaceUrl, map,
                extraMap, fileArray, callback, failureCallback);
    }
}
