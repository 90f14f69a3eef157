/*
 * Holds one address record as plain fields with paired getters and setters, with no validation or
 * derived values; it implements Serializable, so instances can travel through Java serialization,
 * and its String and int fields are all serializable.
 */
package com.zenroto.winefoodcloud.model;

import java.io.Serializable;

public class AddressListInfo implements Serializable {

    private String addressDetail;

    /**
     * Int IDs start at 0 until a setter runs, so 0 cannot be told apart from an ID that was never
     * set.
     */
    private int addressID;

    private int cityID;

    /**
     * Only the city carries a name here; province and district exist only as IDs.
     */
    private String cityName;

    private String contactName;

    private String contactTel;

    private int districtID;

    /**
     * Kept as a String rather than a boolean; nothing here parses it, so callers compare its text
     * themselves.
     */
    private String isDefault;

    private int provinceID;

    private int userID;

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressID(int addressID) {
        this.addressID = addressID;
    }

    public int getAddressID() {
        return addressID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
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

    public void setDistrictID(int districtID) {
        this.districtID = districtID;
    }

    public int getDistrictID() {
        return districtID;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

}
