/*
 * Holds a three-level tree of plain values: address and contact fields at the top, a list of
 * StoreGoodsListDTO entries, and inside each entry a list of GoodsListDTO lines. Each member is a
 * private field with a direct getter and setter, so nothing is validated, computed or copied.
 * Callers build the tree with setters and read it back with getters. All three classes implement
 * Serializable, so the whole tree can go through Java serialization together as long as the List
 * objects placed in it are serializable too.
 */
package com.zenroto.winefoodcloud.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the runtime derives one from
 * each class's structure. Adding, removing or retyping a field changes it, and previously
 * serialized instances then fail to deserialize.
 */
public class CreateOrderInfo implements Serializable {

    private String addressDetail;
    /**
     * A primitive int, so an unset address id reads as 0 rather than null. Code that must tell
     * "not set" apart from a real id of 0 cannot do so from this field alone.
     */
    private int addressID;
    private String cityName;
    private String contactName;
    private String contactTel;
    /**
     * Stays null until setStoreGoodsList runs, so readers must handle null as well as an empty
     * list.
     */
    private List<StoreGoodsListDTO> storeGoodsList;

    public String getAddressDetail() {
        return addressDetail;
    }

    public int getAddressID() {
        return addressID;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object.
     */
    public List<StoreGoodsListDTO> getStoreGoodsList() {
        return storeGoodsList;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressID(int addressID) {
        this.addressID = addressID;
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

    /**
     * Keeps the caller's list reference, so later changes to that list show up here. For
     * serialization to succeed, it must be a serializable implementation such as ArrayList.
     */
    public void setStoreGoodsList(List<StoreGoodsListDTO> storeGoodsList) {
        this.storeGoodsList = storeGoodsList;
    }

    /**
     * A static nested class, so instances need no enclosing CreateOrderInfo and can be built on
     * their own before being added to a list.
     */
    public static class StoreGoodsListDTO implements Serializable{

        /**
         * Money amounts in this class are doubles kept exactly as set, with no rounding or
         * totalling. goodsTotalFees is not derived from goodsList, so callers must keep the two in
         * step.
         */
        private double couponFees;
        private String couponName;
        private double goodsTotalFees;
        private String marker;
        private double perLogisticsFee;
        private int storeID;
        private String storeLogo;
        private String storeName;
        private int userCouponID;
        private List<GoodsListDTO> goodsList;

        public double getCouponFees() {
            return couponFees;
        }

        public String getCouponName() {
            return couponName;
        }

        public double getGoodsTotalFees() {
            return goodsTotalFees;
        }

        public String getMarker() {
            return marker;
        }

        public double getPerLogisticsFee() {
            return perLogisticsFee;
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

        public int getUserCouponID() {
            return userCouponID;
        }

        public List<GoodsListDTO> getGoodsList() {
            return goodsList;
        }

        public void setCouponFees(double couponFees) {
            this.couponFees = couponFees;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setGoodsTotalFees(double goodsTotalFees) {
            this.goodsTotalFees = goodsTotalFees;
        }

        public void setMarker(String marker) {
            this.marker = marker;
        }

        public void setPerLogisticsFee(double perLogisticsFee) {
            this.perLogisticsFee = perLogisticsFee;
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

        public void setUserCouponID(int userCouponID) {
            this.userCouponID = userCouponID;
        }

        public void setGoodsList(List<GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Nested inside StoreGoodsListDTO, so from outside it is named
         * CreateOrderInfo.StoreGoodsListDTO.GoodsListDTO.
         */
        public static class GoodsListDTO implements Serializable{

            /**
             * No lower bound is enforced, so zero or negative quantities are stored as given.
             */
            private int buyNum;
            /**
             * The first and second spec name/value pairs are independent strings, and nothing here
             * requires either pair to be set.
             */
            private String firstSpecName;
            private String firstSpecValueName;
            private int goodsID;
            private String goodsImg;
            private String goodsName;
            private double memberPrice;
            private String secondSpecName;
            private String secondSpecValueName;

            public int getBuyNum() {
                return buyNum;
            }

            public String getFirstSpecName() {
                return firstSpecName;
            }

            public String getFirstSpecValueName() {
                return firstSpecValueName;
            }

            public int getGoodsID() {
                return goodsID;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public double getMemberPrice() {
                return memberPrice;
            }

            public String getSecondSpecName() {
                return secondSpecName;
            }

            public String getSecondSpecValueName() {
                return secondSpecValueName;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public void setFirstSpecName(String firstSpecName) {
                this.firstSpecName = firstSpecName;
            }

            public void setFirstSpecValueName(String firstSpecValueName) {
                this.firstSpecValueName = firstSpecValueName;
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

            public void setMemberPrice(double memberPrice) {
                this.memberPrice = memberPrice;
            }

            public void setSecondSpecName(String secondSpecName) {
                this.secondSpecName = secondSpecName;
            }

            public void setSecondSpecValueName(String secondSpecValueName) {
                this.secondSpecValueName = secondSpecValueName;
            }
        }
    }
}
