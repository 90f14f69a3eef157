/*
 * Holds the full view of one complaint: its own fields, the linked order and store, the handling
 * outcome, and a list of image entries. It repeats every field of ComplaintListInfo and adds the
 * description, contact phone, handling result, order number, store name and images. No code
 * converts between the two classes, and all members are plain stored values with no checks.
 */
package com.zenroto.winefoodcloud.model;

import java.util.List;

public class ComplaintDetailInfo {

    /**
     * addTime and handleTime are raw longs; this class applies no unit or time-zone conversion and
     * does not require handleTime to follow addTime.
     */
    private long addTime;

    private String complaintDesc;

    private int complaintID;

    private String complaintSn;

    private String contactTel;

    /**
     * The result text and handleState are set separately, so a state value does not guarantee that
     * any result text is present.
     */
    private String handleResult;

    /**
     * Raw int code with no named constants here; it reads 0 until set.
     */
    private int handleState;

    private long handleTime;

    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * object.
     */
    private List<ListDTO> list;

    private int orderID;

    private String orderSn;

    private int storeID;

    private String storeName;

    private int userID;

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setComplaintDesc(String complaintDesc) {
        this.complaintDesc = complaintDesc;
    }

    public String getComplaintDesc() {
        return complaintDesc;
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

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public String getHandleResult() {
        return handleResult;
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

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public int getOrderID() {
        return orderID;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderSn() {
        return orderSn;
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

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

    /**
     * One image attached to a complaint, offered as separate big, source and thumbnail addresses.
     */
    public static class ListDTO {

        private String bigImg;

        /**
         * Carries its own complaintID, which the enclosing class never compares with its own
         * complaintID.
         */
        private int complaintID;

        private int galleryID;

        /**
         * The three image Strings are independent; any of them stays null if its setter is never
         * called.
         */
        private String sourceImg;

        private String thumbImg;

        public void setBigImg(String bigImg) {
            this.bigImg = bigImg;
        }

        public String getBigImg() {
            return bigImg;
        }

        public void setComplaintID(int complaintID) {
            this.complaintID = complaintID;
        }

        public int getComplaintID() {
            return complaintID;
        }

        public void setGalleryID(int galleryID) {
            this.galleryID = galleryID;
        }

        public int getGalleryID() {
            return galleryID;
        }

        public void setSourceImg(String sourceImg) {
            this.sourceImg = sourceImg;
        }

        public String getSourceImg() {
            return sourceImg;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }

        public String getThumbImg() {
            return thumbImg;
        }

    }
}
