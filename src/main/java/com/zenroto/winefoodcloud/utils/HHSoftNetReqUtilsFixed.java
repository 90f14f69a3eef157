package com.zenroto.winefoodcloud.utils;

import com.huahansoft.hhsoftsdkkit.utils.HHSoftNetReqUtils;

import java.util.List;

import retrofit2.Call;

/**
 * The SDK request builder plus fileList: each listed path is sent as a multipart file part
 * named "file". The app's own enums map by name onto the SDK's.
 */
public class HHSoftNetReqUtilsFixed extends HHSoftNetReqUtils {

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

    private List<String> fileList;

    public HHSoftNetReqUtilsFixed requestType(RequestType requestType) {
        requestType(HHSoftNetReqUtils.RequestType.valueOf(requestType.name()));
        return this;
    }

    public HHSoftNetReqUtilsFixed requestBodyType(RequestBodyType requestBodyType) {
        requestBodyType(HHSoftNetReqUtils.RequestBodyType.valueOf(requestBodyType.name()));
        return this;
    }

    /** Local file paths, each sent as a file part named "file". */
    public HHSoftNetReqUtilsFixed fileList(List<String> fileList) {
        this.fileList = fileList;
        return this;
    }

    @Override
    public Call<String> request() {
        return request(fileList);
    }
}
