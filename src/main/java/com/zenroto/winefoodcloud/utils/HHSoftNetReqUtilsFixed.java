package com.zenroto.winefoodcloud.utils;

import com.huahansoft.hhsoftsdkkit.utils.HHSoftNetReqUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.BiConsumer;
import retrofit2.Call;

/**
 * The SDK request builder plus fileList: each listed path is sent as a multipart file part
 * named "file". The sending itself is the SDK's.
 */
public class HHSoftNetReqUtilsFixed {

    /**
     * HTTP methods a request can be sent with.
     */
    public enum RequestType {
        GET,
        POST,
        PUT,
        DELETE
    }

    /**
     * Ways a request's parameters can be put into the request.
     */
    public enum RequestBodyType {
        STREAMING,
        FORM_URL_ENCODED_FIELD,
        FORM_URL_ENCODED_QUERY,
        BODY_JSON,
        MULTIPART
    }

    /**
     * Whether a request runs on the calling thread or asynchronously.
     */
    public enum ThreadType {
        SYNC,
        ASYNC
    }

    private String baseUrl;
    private String interfaceUrl;
    private RequestType requestType = RequestType.GET;
    private RequestBodyType requestBodyType = RequestBodyType.MULTIPART;
    private Map<String, String> headerMap;
    private Map<String, String> paramMap;
    private Map<String, String> extraMap;
    private List<String> fileList;
    private BiConsumer<Call<String>, String> successCallBack;
    private BiConsumer<Call<String>, Throwable> failureCallBack;

    public HHSoftNetReqUtilsFixed baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HHSoftNetReqUtilsFixed interfaceUrl(String interfaceUrl) {
        this.interfaceUrl = interfaceUrl;
        return this;
    }

    public HHSoftNetReqUtilsFixed requestType(RequestType requestType) {
        this.requestType = requestType;
        return this;
    }

    public HHSoftNetReqUtilsFixed requestBodyType(RequestBodyType requestBodyType) {
        this.requestBodyType = requestBodyType;
        return this;
    }

    public HHSoftNetReqUtilsFixed headerMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
        return this;
    }

    public HHSoftNetReqUtilsFixed paramMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
        return this;
    }

    /** Field name to local file path; each entry is sent as a file part. */
    public HHSoftNetReqUtilsFixed extraMap(Map<String, String> extraMap) {
        this.extraMap = extraMap;
        return this;
    }

    /** Local file paths, each sent as a file part named "file". */
    public HHSoftNetReqUtilsFixed fileList(List<String> fileList) {
        this.fileList = fileList;
        return this;
    }

    public HHSoftNetReqUtilsFixed successCallBack(BiConsumer<Call<String>, String> successCallBack) {
        this.successCallBack = successCallBack;
        return this;
    }

    public HHSoftNetReqUtilsFixed failureCallBack(BiConsumer<Call<String>, Throwable> failureCallBack) {
        this.failureCallBack = failureCallBack;
        return this;
    }

    public Call<String> request() {
        return HHSoftNetReqUtils.send(baseUrl, interfaceUrl,
                HHSoftNetReqUtils.RequestType.valueOf(requestType.name()),
                HHSoftNetReqUtils.RequestBodyType.valueOf(requestBodyType.name()),
                headerMap, paramMap, extraMap, fileList, "file", successCallBack, failureCallBack);
    }
}
