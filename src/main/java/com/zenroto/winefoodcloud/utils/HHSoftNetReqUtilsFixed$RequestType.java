package com.zenroto.winefoodcloud.utils;

/**
 * HTTP methods a request can be sent with.
 */
public enum HHSoftNetReqUtilsFixed$RequestType {
    GET,
    POST,
    PUT,
    DELETE
}
