/*
 * Holds the state for one signed-in account: tokens, an expiry time, profile fields and two int
 * flags, each set and read back unchanged with no checks. Every field is a String or int, so a
 * whole instance can go through Java object serialization without extra handling.
 */
package com.zenroto.winefoodcloud.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes previously serialized instances fail to load.
 */
public class LoginInfo implements Serializable {

    private String accessToken;
    /**
     * Kept as an unparsed string; nothing here compares it with the current time.
     */
    private String accessTokenExpireTime;
    private String headImg;
    /**
     * Stored as int rather than boolean, so any integer passes through unchecked.
     */
    private int isSetPwd;
    private int isUse;
    private String loginName;
    private String nickName;
    private String refreshToken;
    private String userToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccessTokenExpireTime() {
        return accessTokenExpireTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIsSetPwd() {
        return isSetPwd;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenExpireTime(String accessTokenExpireTime) {
        this.accessTokenExpireTime = accessTokenExpireTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsSetPwd(int isSetPwd) {
        this.isSetPwd = isSetPwd;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
