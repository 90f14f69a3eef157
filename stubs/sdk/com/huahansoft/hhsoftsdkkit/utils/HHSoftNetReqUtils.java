// Stand-in for the maker's SDK class HHSoftNetReqUtils (com.huahansoft.hhsoftsdkkit.utils): a request builder on
// Retrofit 2 and OkHttp 3. The request runs asynchronously; its callbacks run on the main thread and never after
// a cancel.
package com.huahansoft.hhsoftsdkkit.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.BiConsumer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class HHSoftNetReqUtils {

    public enum RequestType { GET, POST, PUT, DELETE }

    public enum RequestBodyType { STREAMING, FORM_URL_ENCODED_FIELD, FORM_URL_ENCODED_QUERY, BODY_JSON, MULTIPART }

    private static final String TAG = "HHSoftNetReqUtils";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, Service> SERVICES = new HashMap<>();

    private String baseUrl;
    private String interfaceUrl;
    private RequestType requestType = RequestType.GET;
    private RequestBodyType requestBodyType = RequestBodyType.MULTIPART;
    private Map<String, String> headerMap;
    private Map<String, String> paramMap;
    private Map<String, String> extraMap;
    private BiConsumer<Call<String>, String> successCallBack;
    private BiConsumer<Call<String>, Throwable> failureCallBack;

    public HHSoftNetReqUtils baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HHSoftNetReqUtils interfaceUrl(String interfaceUrl) {
        this.interfaceUrl = interfaceUrl;
        return this;
    }

    public HHSoftNetReqUtils requestType(RequestType requestType) {
        this.requestType = requestType;
        return this;
    }

    public HHSoftNetReqUtils requestBodyType(RequestBodyType requestBodyType) {
        this.requestBodyType = requestBodyType;
        return this;
    }

    public HHSoftNetReqUtils headerMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
        return this;
    }

    public HHSoftNetReqUtils paramMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
        return this;
    }

    /** Field name to local file path; each entry is sent as a file part. */
    public HHSoftNetReqUtils extraMap(Map<String, String> extraMap) {
        this.extraMap = extraMap;
        return this;
    }

    public HHSoftNetReqUtils successCallBack(BiConsumer<Call<String>, String> successCallBack) {
        this.successCallBack = successCallBack;
        return this;
    }

    public HHSoftNetReqUtils failureCallBack(BiConsumer<Call<String>, Throwable> failureCallBack) {
        this.failureCallBack = failureCallBack;
        return this;
    }

    public Call<String> request() {
        return request(null);
    }

    /** The built request with the listed local files as extra parts named "file". */
    protected Call<String> request(List<String> files) {
        return send(baseUrl, interfaceUrl, requestType, requestBodyType, headerMap, paramMap, extraMap,
                files, "file", successCallBack, failureCallBack);
    }

    /**
     * Sends one request and returns the live call. GET and DELETE carry the params in the query.
     * POST and PUT carry them as the body type says; MULTIPART (and STREAMING) sends them as
     * form-data text parts, with fileFields (name to path) and files (under filePartName) as file parts.
     */
    public static Call<String> send(String baseUrl, String path, RequestType type, RequestBodyType bodyType,
            Map<String, String> headers, Map<String, String> params, Map<String, String> fileFields,
            List<String> files, String filePartName,
            BiConsumer<Call<String>, String> success, BiConsumer<Call<String>, Throwable> failure) {
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        String url = path == null ? base
                : path.startsWith("http://") || path.startsWith("https://") ? path
                : base + (path.startsWith("/") ? path.substring(1) : path);
        Map<String, String> header = clean(headers);
        Map<String, String> param = clean(params);
        Map<String, String> empty = new HashMap<>();
        Service service = service(base);
        if (type == null) {
            type = RequestType.GET;
        }
        Call<String> call;
        if (type == RequestType.GET) {
            call = service.get(url, header, param);
        } else if (type == RequestType.DELETE) {
            call = service.delete(url, header, param);
        } else if (bodyType == RequestBodyType.FORM_URL_ENCODED_QUERY) {
            RequestBody body = RequestBody.create(null, new byte[0]);
            call = type == RequestType.PUT ? service.put(url, header, param, body) : service.post(url, header, param, body);
        } else {
            RequestBody body = body(bodyType, param, clean(fileFields), files, filePartName);
            call = type == RequestType.PUT ? service.put(url, header, empty, body) : service.post(url, header, empty, body);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                if (c.isCanceled()) {
                    return;
                }
                if (response.isSuccessful()) {
                    deliver(success, c, response.body() == null ? "" : response.body());
                } else {
                    deliver(failure, c, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                if (!c.isCanceled()) {
                    deliver(failure, c, t);
                }
            }
        });
        return call;
    }

    private static RequestBody body(RequestBodyType bodyType, Map<String, String> params,
            Map<String, String> fileFields, List<String> files, String filePartName) {
        boolean hasFiles = !fileFields.isEmpty() || (files != null && !files.isEmpty());
        if (bodyType == RequestBodyType.BODY_JSON && !hasFiles) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new JSONObject(params).toString());
        }
        if (bodyType == RequestBodyType.FORM_URL_ENCODED_FIELD && !hasFiles) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        if (params.isEmpty() && !hasFiles) {
            return RequestBody.create(null, new byte[0]);
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : fileFields.entrySet()) {
            addFile(multipart, e.getKey(), e.getValue());
        }
        if (files != null) {
            for (String file : files) {
                if (file != null) {
                    addFile(multipart, filePartName == null ? "file" : filePartName, file);
                }
            }
        }
        return multipart.build();
    }

    private static void addFile(MultipartBody.Builder multipart, String name, String path) {
        File file = new File(path);
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        multipart.addFormDataPart(name, file.getName(),
                RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), file));
    }

    private static <T> void deliver(BiConsumer<Call<String>, T> callback, Call<String> call, T value) {
        if (callback == null) {
            return;
        }
        try {
            callback.accept(call, value);
        } catch (Exception e) {
            Log.e(TAG, "callback failed", e);
        }
    }

    private static Map<String, String> clean(Map<String, String> map) {
        Map<String, String> result = new LinkedHashMap<>();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    result.put(e.getKey(), e.getValue());
                }
            }
        }
        return result;
    }

    private static synchronized Service service(String baseUrl) {
        Service service = SERVICES.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(CLIENT)
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(Service.class);
            SERVICES.put(baseUrl, service);
        }
        return service;
    }

    interface Service {
        @GET
        Call<String> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query);

        @DELETE
        Call<String> delete(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query);

        @POST
        Call<String> post(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query,
                @Body RequestBody body);

        @PUT
        Call<String> put(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query,
                @Body RequestBody body);
    }
}
