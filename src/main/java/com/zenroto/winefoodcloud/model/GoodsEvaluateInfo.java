/*
 * Holds one comment as stored fields (author details, text, score, a long time value and a list of
 * gallery images) with plain getters and setters and no logic.
 */
package com.zenroto.winefoodcloud.model;

import java.util.List;

public class GoodsEvaluateInfo {

    /**
     * A long with no unit given here, stored as set and never converted.
     */
    private long addTime;
    private String commentContent;
    /**
     * commentID and userID are strings here, not the int ids used in other model classes.
     */
    private String commentID;
    /**
     * The score is a String, unlike the int goodsscore in EvaluateCommentInfo. Callers must parse
     * it before any arithmetic, and a non-numeric value is stored without complaint.
     */
    private String goodsScore;
    private String headImg;
    private String nickName;
    private String userID;
    private String userToken;
    private List<StoreImageInfo> lsCommentGallery;

    public long getAddTime() {
        return addTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentID() {
        return commentID;
    }

    public String getGoodsScore() {
        return goodsScore;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public List<StoreImageInfo> getLsCommentGallery() {
        return lsCommentGallery;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public void setGoodsScore(String goodsScore) {
        this.goodsScore = goodsScore;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setLsCommentGallery(List<StoreImageInfo> lsCommentGallery) {
        this.lsCommentGallery = lsCommentGallery;
    }
}
