/*
 * Carries the access token, its int code, its expiry time and the refresh token returned by a
 * token refresh, as plain getter and setter pairs.
 */
package com.zenroto.winefoodcloud.model;

/**
 * describe:刷新者token返回的Token，返回的Token
 *
 */

public class RefreshTokenInfo {
    private String accessToken;
    /**
     * A plain int that is 0 until set, with no range check.
     */
    private int accessTokenCode;
    /**
     * Kept as a String, not a number or date. The class never parses it, so any comparison of
     * times must parse it first, and it stays null when unset.
     */
    private String accessTokenExpireTime;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public int getAccessTokenCode() {
        return accessTokenCode;
    }

    public String getAccessTokenExpireTime() {
        return accessTokenExpireTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenCode(int accessTokenCode) {
        this.accessTokenCode = accessTokenCode;
    }

    public void setAccessTokenExpireTime(String accessTokenExpireTime) {
        this.accessTokenExpireTime = accessTokenExpireTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
