/*
 * Flat holder for one collected store together with its contact and address text; every accessor
 * only stores or returns a field, with no checks.
 */
package com.zenroto.winefoodcloud.model;

/**
 * Unlike AddressListInfo, it does not implement Serializable.
 */
public class CollectStoreInfo {

    private String addressDetail;

    /**
     * The city appears only as a name here; there is no city ID field to match against.
     */
    private String cityName;

    /**
     * collectID and collectNum are separate ints that both read 0 until set, and no code here
     * counts anything into collectNum.
     */
    private int collectID;

    private int collectNum;

    private String contactName;

    private String contactTel;

    /**
     * storeID, storeName and storeLogo are set independently, so nothing ensures they describe the
     * same store.
     */
    private int storeID;

    private String storeLogo;

    private String storeName;

    private int userID;

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCollectID(int collectID) {
        this.collectID = collectID;
    }

    public int getCollectID() {
        return collectID;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setStoreID(int storeID) {
        this.storeID = storeID;
    }

    public int getStoreID() {
        return storeID;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreLogo() {
        return storeLogo;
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

}
