/*
 * Holds a store record: location IDs and names, contact details, audit status and reason, the
 * owning user's ID and token, and several string fields for licence, certificate and ID card
 * entries. Each of its 23 fields has one getter and one setter that pass the value through
 * unchanged. Because of this it keeps no rule between fields, such as matching a city ID to a city
 * name. It is not Serializable.
 */
package com.zenroto.winefoodcloud.model;

public class StoreDetailInfo {
    private String addressDetail;
    /**
     * A long, unlike the int IDs, so it can hold values past the int range; nothing in this class
     * fixes its unit.
     */
    private long applyTime;
    /**
     * Kept as a raw int with no set of values defined in this class; a new object holds 0.
     */
    private int auditStatus;
    private String businessLicence;
    /**
     * Province, city and district are stored as separate int IDs, and only the city has a name
     * field beside its ID.
     */
    private int cityID;
    private String cityName;
    private String contactName;
    private String contactTel;
    private int districtID;
    private String headImg;
    private String idCardBack;
    private String idCardFront;
    private String manageLicence;
    private String nickName;
    /**
     * Free text stored as given; it stays null until its setter is called, even after the audit
     * status is set.
     */
    private String noPassReason;
    private String productLicence;
    private int provinceID;
    private String registCert;
    private int storeID;
    private String storeLogo;
    private String storeName;
    private int userID;
    /**
     * Returned exactly as stored by setUserToken; this class neither checks nor clears it.
     */
    private String userToken;

    public String getAddressDetail() {
        return addressDetail;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public int getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public int getDistrictID() {
        return districtID;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getManageLicence() {
        return manageLicence;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNoPassReason() {
        return noPassReason;
    }

    public String getProductLicence() {
        return productLicence;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public String getRegistCert() {
        return registCert;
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

    public int getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setDistrictID(int districtID) {
        this.districtID = districtID;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public void setManageLicence(String manageLicence) {
        this.manageLicence = manageLicence;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoPassReason(String noPassReason) {
        this.noPassReason = noPassReason;
    }

    public void setProductLicence(String productLicence) {
        this.productLicence = productLicence;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public void setRegistCert(String registCert) {
        this.registCert = registCert;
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

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
