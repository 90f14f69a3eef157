package com.zenroto.winefoodcloud.utils;

/**
 * Ways a request's parameters can be put into the request.
 */
public enum HHSoftNetReqUtilsFixed$RequestBodyType {
    STREAMING,
    FORM_URL_ENCODED_FIELD,
    FORM_URL_ENCODED_QUERY,
    BODY_JSON,
    MULTIPART
}
