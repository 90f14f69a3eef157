/*
 * Describes a store: summary numbers, a logo and a name, plus three lists for coupons, classes and
 * sale sessions. Coupon and class entries are static nested types. The class and all three nested
 * types implement Serializable. The session list reuses SecKillListInfo, which in turn holds
 * SecKillGoodsInfo, so a full store graph can be serialized when the list implementations allow
 * it. Every accessor passes its value through unchanged.
 */
package com.zenroto.winefoodcloud.model;

import java.io.Serializable;
import java.util.List;

public class StoreInfo implements Serializable {

    private double avgScore;
    private int collectCount;
    /**
     * An int rather than a boolean, so the source's value is stored as received and defaults to 0.
     */
    private int isCollect;
    private int storeID;
    private String storeLogo;
    private String storeName;
    /**
     * The list getters return these references directly and the setters keep the caller's list, so
     * both sides share one list; each is null until set.
     */
    private List<LsCouponDTO> lsCoupon;
    private List<LsClassDTO> lsClass;
    private List<SecKillListInfo> lsSession;

    public double getAvgScore() {
        return avgScore;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public List<LsClassDTO> getLsClass() {
        return lsClass;
    }

    public List<LsCouponDTO> getLsCoupon() {
        return lsCoupon;
    }

    public List<SecKillListInfo> getLsSession() {
        return lsSession;
    }

    public int getStoreID() {
        return storeID;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setLsClass(List<LsClassDTO> lsClass) {
        this.lsClass = lsClass;
    }

    public void setLsCoupon(List<LsCouponDTO> lsCoupon) {
        this.lsCoupon = lsCoupon;
    }

    public void setLsSession(List<SecKillListInfo> lsSession) {
        this.lsSession = lsSession;
    }

    public void setStoreID(int storeID) {
        this.storeID = storeID;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * One coupon offer with an amount, a limit amount, a name, an ID, an int end time and a
     * boolean flag, all passed through unchanged.
     */
    public static class LsCouponDTO implements Serializable {

        private double couponAmount;
        private int couponID;
        private String couponName;
        /**
         * Held as an int with no unit given in this class; a new object holds 0.
         */
        private int endTime;
        /**
         * The accessors for this flag are isGet and setGet, so under JavaBean naming the property
         * is called get.
         */
        private boolean isGet;
        private double limitAmount;

        public double getCouponAmount() {
            return couponAmount;
        }

        public int getCouponID() {
            return couponID;
        }

        public String getCouponName() {
            return couponName;
        }

        public int getEndTime() {
            return endTime;
        }

        public double getLimitAmount() {
            return limitAmount;
        }

        public boolean isGet() {
            return isGet;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponID(int couponID) {
            this.couponID = couponID;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setGet(boolean get) {
            isGet = get;
        }

        public void setLimitAmount(double limitAmount) {
            this.limitAmount = limitAmount;
        }
    }

    /**
     * Pairs a class ID with its name as one entry of the store's class list.
     */
    public static class LsClassDTO implements Serializable {
        private int classID;
        private String className;

        public int getClassID() {
            return classID;
        }

        public String getClassName() {
            return className;
        }

        public void setClassID(int classID) {
            this.classID = classID;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
    /**
     * Holds a session ID and a start time string, both stored and returned unchanged.
     */
    public static class LsSessionDTO implements Serializable {

        private int sessionID;
        private String startTime;

        public int getSessionID() {
            return sessionID;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setSessionID(int sessionID) {
            this.sessionID = sessionID;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
