/*
 * Holds user center data: the user's identity and token, a set of int counters, store fields,
 * contact and tip strings, and two lists. One list holds nested AdvertListDTO entries and the
 * other holds GoodsListInfo items. All accessors pass values straight through, so counters are not
 * summed or checked here and lists are shared with whoever set them. Unlike StoreInfo, neither
 * this class nor its nested type implements Serializable.
 */
package com.zenroto.winefoodcloud.model;

import java.util.List;

public class UserCenterInfo {
    /**
     * Null until set, so a caller that iterates it on a new object must check for null first.
     */
    private List<AdvertListDTO> advertList;
    /**
     * This and the other int counters named with Num are independent and default to 0; none is
     * derived from another or from the lists.
     */
    private int afterSaleNum;
    private int auditStatus;
    private int browseNum;
    private int collectNum;
    private int completeNum;
    private int couponNum;
    private String customerTel;
    private String headImg;
    /**
     * Kept as received; this class gives its values no meaning, and it holds 0 until set.
     */
    private int isNot;
    private String loginName;
    private String nickName;
    private int stayCommentNum;
    private int stayDeliverNum;
    private int stayPayNum;
    private String storeApplyImg;
    /**
     * storeID sits beside auditStatus, storeApplyImg and storeTips, but no code here ties them
     * together; each is set on its own.
     */
    private int storeID;
    private String storeTips;
    private int userID;
    /**
     * A plain String returned as stored; UserInfo and StoreDetailInfo carry the same field, and
     * nothing here copies it between them.
     */
    private String userToken;
    /**
     * The getter returns this reference and the setter replaces it, with no copy either way.
     */
    private List<GoodsListInfo> goodsList;

    public List<AdvertListDTO> getAdvertList() {
        return advertList;
    }

    public int getAfterSaleNum() {
        return afterSaleNum;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public List<GoodsListInfo> getGoodsList() {
        return goodsList;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIsNot() {
        return isNot;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStayCommentNum() {
        return stayCommentNum;
    }

    public int getStayDeliverNum() {
        return stayDeliverNum;
    }

    public int getStayPayNum() {
        return stayPayNum;
    }

    public String getStoreApplyImg() {
        return storeApplyImg;
    }

    public int getStoreID() {
        return storeID;
    }

    public String getStoreTips() {
        return storeTips;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAdvertList(List<AdvertListDTO> advertList) {
        this.advertList = advertList;
    }

    public void setAfterSaleNum(int afterSaleNum) {
        this.afterSaleNum = afterSaleNum;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public void setGoodsList(List<GoodsListInfo> goodsList) {
        this.goodsList = goodsList;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsNot(int isNot) {
        this.isNot = isNot;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStayCommentNum(int stayCommentNum) {
        this.stayCommentNum = stayCommentNum;
    }

    public void setStayDeliverNum(int stayDeliverNum) {
        this.stayDeliverNum = stayDeliverNum;
    }

    public void setStayPayNum(int stayPayNum) {
        this.stayPayNum = stayPayNum;
    }

    public void setStoreApplyImg(String storeApplyImg) {
        this.storeApplyImg = storeApplyImg;
    }

    public void setStoreID(int storeID) {
        this.storeID = storeID;
    }

    public void setStoreTips(String storeTips) {
        this.storeTips = storeTips;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * One advert entry with an ID, a title, an int type, an image URL, a key ID and a link URL.
     * Like SplashInfo it pairs an image with a link and a key ID, but the two types share no code.
     */
    public static class AdvertListDTO {
        private int advertID;
        private String advertTitle;
        private int advertType;
        private String imgUrl;
        private int keyID;
        private String linkUrl;

        public int getAdvertID() {
            return advertID;
        }

        public String getAdvertTitle() {
            return advertTitle;
        }

        public int getAdvertType() {
            return advertType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getKeyID() {
            return keyID;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setAdvertID(int advertID) {
            this.advertID = advertID;
        }

        public void setAdvertTitle(String advertTitle) {
            this.advertTitle = advertTitle;
        }

        public void setAdvertType(int advertType) {
            this.advertType = advertType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setKeyID(int keyID) {
            this.keyID = keyID;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
