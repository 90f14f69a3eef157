package com.zenroto.winefoodcloud.utils;

/**
 * Whether a request runs on the calling thread or asynchronously.
 */
public enum HHSoftNetReqUtilsFixed$ThreadType {
    SYNC,
    ASYNC
}
