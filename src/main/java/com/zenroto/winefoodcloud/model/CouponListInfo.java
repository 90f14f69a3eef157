/*
 * Holds one coupon as received by a user: the coupon's own fields, its validity window, the
 * issuing store and the user's copy of it. Every member just stores or returns a field.
 */
package com.zenroto.winefoodcloud.model;

public class CouponListInfo {

    /**
     * couponFees and lowFees are doubles set independently; nothing here checks a spend against
     * lowFees or keeps couponFees below it.
     */
    private double couponFees;

    private int couponID;

    private String couponName;

    /**
     * couponState and couponType are raw int codes with no named constants in this class; both
     * read 0 until set.
     */
    private int couponState;

    private int couponType;

    /**
     * startTime, endTime and receiveTime are raw longs; no order such as startTime before endTime
     * is enforced, and no method tests whether a coupon is currently valid.
     */
    private long endTime;

    private double lowFees;

    private long receiveTime;

    private long startTime;

    private int storeID;

    private String storeName;

    /**
     * A separate int from couponID; this class does not relate the per-user ID to the coupon's own
     * ID.
     */
    private int userCouponID;

    private int userID;

    public void setCouponFees(double couponFees) {
        this.couponFees = couponFees;
    }

    public double getCouponFees() {
        return couponFees;
    }

    public void setCouponID(int couponID) {
        this.couponID = couponID;
    }

    public int getCouponID() {
        return couponID;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }

    public int getCouponState() {
        return couponState;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setLowFees(double lowFees) {
        this.lowFees = lowFees;
    }

    public double getLowFees() {
        return lowFees;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStoreID(int storeID) {
        this.storeID = storeID;
    }

    public int getStoreID() {
        return storeID;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setUserCouponID(int userCouponID) {
        this.userCouponID = userCouponID;
    }

    public int getUserCouponID() {
        return userCouponID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

}
