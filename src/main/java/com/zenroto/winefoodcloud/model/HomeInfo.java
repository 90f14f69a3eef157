/*
 * Holds one home-screen payload as plain mutable state: a count and four lists of advert, class,
 * hot-goods and session entries. Each field is written and read only through its matching setter
 * and getter, with no validation, copying or derived values, so the object carries exactly what a
 * caller or binding library writes into it. Lists are stored and handed back by reference, so a
 * caller holding a list sees later changes to it, and changes made through a returned list reach
 * this object. The four static nested classes are independent value holders built on the same
 * getter/setter pattern.
 */
package com.zenroto.winefoodcloud.model;

import java.util.List;

public class HomeInfo {

    /**
     * Stays 0 until setSysCount is called; nothing here ties it to the size of any list.
     */
    private int sysCount;
    /**
     * Null until set, so readers must handle a missing list as well as an empty one.
     */
    private List<LsAdvertDTO> lsAdvert;
    private List<LsClassDTO> lsClass;
    /**
     * Element type is GoodsListInfo, not the nested LsHotGoodsDTO, so edits to LsHotGoodsDTO do
     * not change what this list holds.
     */
    private List<GoodsListInfo> lsHotGoods;
    /**
     * Element type is SecKillListInfo rather than the nested LsSessionDTO.
     */
    private List<SecKillListInfo> lsSession;

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are visible
     * through this object.
     */
    public List<LsAdvertDTO> getLsAdvert() {
        return lsAdvert;
    }

    public List<LsClassDTO> getLsClass() {
        return lsClass;
    }

    public List<GoodsListInfo> getLsHotGoods() {
        return lsHotGoods;
    }

    public List<SecKillListInfo> getLsSession() {
        return lsSession;
    }

    public int getSysCount() {
        return sysCount;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here.
     */
    public void setLsAdvert(List<LsAdvertDTO> lsAdvert) {
        this.lsAdvert = lsAdvert;
    }

    public void setLsClass(List<LsClassDTO> lsClass) {
        this.lsClass = lsClass;
    }

    public void setLsHotGoods(List<GoodsListInfo> lsHotGoods) {
        this.lsHotGoods = lsHotGoods;
    }

    public void setLsSession(List<SecKillListInfo> lsSession) {
        this.lsSession = lsSession;
    }

    public void setSysCount(int sysCount) {
        this.sysCount = sysCount;
    }

    /**
     * One advert entry; its int ids and type default to 0 when never set, while the text and URL
     * fields default to null.
     */
    public static class LsAdvertDTO {

        private String advertContent;
        private int advertID;
        private int advertType;
        private String imgUrl;
        private int keyID;
        private String linkUrl;
        private int moduleID;

        public String getAdvertContent() {
            return advertContent;
        }

        public int getAdvertID() {
            return advertID;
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

        public int getModuleID() {
            return moduleID;
        }

        public void setAdvertContent(String advertContent) {
            this.advertContent = advertContent;
        }

        public void setAdvertID(int advertID) {
            this.advertID = advertID;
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

        public void setModuleID(int moduleID) {
            this.moduleID = moduleID;
        }
    }

    public static class LsClassDTO {

        private int classID;
        private String classImg;
        private String className;

        public int getClassID() {
            return classID;
        }

        public String getClassImg() {
            return classImg;
        }

        public String getClassName() {
            return className;
        }

        public void setClassID(int classID) {
            this.classID = classID;
        }

        public void setClassImg(String classImg) {
            this.classImg = classImg;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }

    /**
     * The two prices are plain doubles with no rounding and no enforced relation between them;
     * either can hold any value, including a negative one.
     */
    public static class LsHotGoodsDTO {

        private int goodsID;
        private String goodsImg;
        private String goodsName;
        private double marketPrice;
        private double memberPrice;

        public int getGoodsID() {
            return goodsID;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setGoodsID(int goodsID) {
            this.goodsID = goodsID;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }
    }

    /**
     * startTime and status are kept as raw strings; nothing here parses or checks them.
     */
    public static class LsSessionDTO {

        /**
         * Stored and returned by reference, like the top-level lists.
         */
        private List<SecKillGoodsInfo> lsSessionGoods;
        private int sessionID;
        private String startTime;
        private String status;

        public List<SecKillGoodsInfo> getLsSessionGoods() {
            return lsSessionGoods;
        }

        public int getSessionID() {
            return sessionID;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public void setLsSessionGoods(List<SecKillGoodsInfo> lsSessionGoods) {
            this.lsSessionGoods = lsSessionGoods;
        }

        public void setSessionID(int sessionID) {
            this.sessionID = sessionID;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
