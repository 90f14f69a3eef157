/*
 * Smaller user record with the same audit status, head image, login name, nickname, ID and token
 * fields that UserCenterInfo also holds. The two classes are separate, so values move between them
 * only through explicit getter and setter calls. It keeps no checks and is not Serializable.
 */
package com.zenroto.winefoodcloud.model;

public class UserInfo {
    private int auditStatus;
    private String headImg;
    private String loginName;
    private String nickName;
    private int userID;
    private String userToken;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
