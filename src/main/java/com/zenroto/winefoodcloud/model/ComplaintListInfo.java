/*
 * Holds the summary fields of one complaint as plain stored values; its fields are a strict subset
 * of ComplaintDetailInfo's, with no description, handling result or images.
 */
package com.zenroto.winefoodcloud.model;

public class ComplaintListInfo {

    /**
     * Both times are raw longs with no conversion, and handleTime is not checked against addTime.
     */
    private long addTime;

    private int complaintID;

    private String complaintSn;

    /**
     * Plain int code with no named constants; 0 until set.
     */
    private int handleState;

    private long handleTime;

    /**
     * orderID, storeID and userID are bare IDs with no names beside them; names such as storeName
     * appear only in ComplaintDetailInfo.
     */
    private int orderID;

    private int storeID;

    private int userID;

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setComplaintID(int complaintID) {
        this.complaintID = complaintID;
    }

    public int getComplaintID() {
        return complaintID;
    }

    public void setComplaintSn(String complaintSn) {
        this.complaintSn = complaintSn;
    }

    public String getComplaintSn() {
        return complaintSn;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public int getHandleState() {
        return handleState;
    }

    public void setHandleTime(long handleTime) {
        this.handleTime = handleTime;
    }

    public long getHandleTime() {
        return handleTime;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public int getOrderID() {
        return orderID;
    }

    public void setStoreID(int storeID) {
        this.storeID = storeID;
    }

    public int getStoreID() {
        return storeID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

}
