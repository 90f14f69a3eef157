/*
 * Holds a cart listing split into two lists of store groups, one for current entries and one for
 * invalid entries, each group carrying its store fields and its own list of goods lines. Whoever
 * builds the object fills the lists through setters, and readers walk from store group to goods
 * line through getters. No filtering, totals or moving of entries between the two lists happens
 * here. Lists are stored and returned by reference, so changes made through a getter's result
 * reach this object.
 */
package com.zenroto.winefoodcloud.model;

import java.util.List;

/**
 * Both list fields start null, so readers must guard for null as well as for empty lists.
 */
public class Normal {

    /**
     * Nothing here decides which entries are invalid; the list holds only what it is given.
     */
    private List<InvalidShopCartListDTO> invalidShopCartList;
    private List<ShopCartListDTO> shopCartList;

    public List<InvalidShopCartListDTO> getInvalidShopCartList() {
        return invalidShopCartList;
    }

    public List<ShopCartListDTO> getShopCartList() {
        return shopCartList;
    }

    public void setInvalidShopCartList(List<InvalidShopCartListDTO> invalidShopCartList) {
        this.invalidShopCartList = invalidShopCartList;
    }

    public void setShopCartList(List<ShopCartListDTO> shopCartList) {
        this.shopCartList = shopCartList;
    }

    /**
     * Uses storeImg for the store picture, while ShopCartListDTO uses storeLogo, so code reading a
     * picture from both kinds of group must call different getters.
     */
    public static class InvalidShopCartListDTO {

        /**
         * GoodsListDTO here resolves to InvalidShopCartListDTO.GoodsListDTO, the class nested
         * below, not the one inside ShopCartListDTO.
         */
        private List<GoodsListDTO> goodsList;
        private int storeID;
        private String storeImg;
        private String storeName;

        public List<GoodsListDTO> getGoodsList() {
            return goodsList;
        }

        public int getStoreID() {
            return storeID;
        }

        public String getStoreImg() {
            return storeImg;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setGoodsList(List<GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
        }

        public void setStoreID(int storeID) {
            this.storeID = storeID;
        }

        public void setStoreImg(String storeImg) {
            this.storeImg = storeImg;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * Same fields as ShopCartListDTO.GoodsListDTO but a separate type, so a line cannot be
         * moved between the two lists without copying each field into an instance of the other
         * class.
         */
        public static class GoodsListDTO {

            /**
             * Any int is accepted here, including 0 or a negative value.
             */
            private int buyNum;
            /**
             * The first and second specification name/value pairs are independent strings; a pair
             * that is never set stays null.
             */
            private String firstSpecificationName;
            private String firstSpecificationValueName;
            private int goodsID;
            private String goodsImg;
            private String goodsName;
            /**
             * No line total is kept; one must be derived, for example buyNum 3 with goodsPrice
             * 12.5 gives 37.5.
             */
            private double goodsPrice;
            private String secondSpecificationName;
            private String secondSpecificationValueName;
            /**
             * A separate int from goodsID, so two lines may share a goodsID and still differ here;
             * nothing enforces uniqueness of either.
             */
            private int shopCartID;

            public int getBuyNum() {
                return buyNum;
            }

            public String getFirstSpecificationName() {
                return firstSpecificationName;
            }

            public String getFirstSpecificationValueName() {
                return firstSpecificationValueName;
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

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public String getSecondSpecificationName() {
                return secondSpecificationName;
            }

            public String getSecondSpecificationValueName() {
                return secondSpecificationValueName;
            }

            public int getShopCartID() {
                return shopCartID;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public void setFirstSpecificationName(String firstSpecificationName) {
                this.firstSpecificationName = firstSpecificationName;
            }

            public void setFirstSpecificationValueName(String firstSpecificationValueName) {
                this.firstSpecificationValueName = firstSpecificationValueName;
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

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setSecondSpecificationName(String secondSpecificationName) {
                this.secondSpecificationName = secondSpecificationName;
            }

            public void setSecondSpecificationValueName(String secondSpecificationValueName) {
                this.secondSpecificationValueName = secondSpecificationValueName;
            }

            public void setShopCartID(int shopCartID) {
                this.shopCartID = shopCartID;
            }
        }
    }

    /**
     * A group of current entries keyed by storeID; nothing prevents two groups from sharing a
     * storeID.
     */
    public static class ShopCartListDTO {

        /**
         * Element type is ShopCartListDTO.GoodsListDTO, the class nested below.
         */
        private List<GoodsListDTO> goodsList;
        private int storeID;
        private String storeLogo;
        private String storeName;

        /**
         * Returns the stored list itself, so adding or removing lines through it changes this
         * group.
         */
        public List<GoodsListDTO> getGoodsList() {
            return goodsList;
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

        public void setGoodsList(List<GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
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
         * Field-for-field the same as InvalidShopCartListDTO.GoodsListDTO; a field added to only
         * one of them exists only on lines of that list.
         */
        public static class GoodsListDTO {

            private int buyNum;
            private String firstSpecificationName;
            private String firstSpecificationValueName;
            private int goodsID;
            private String goodsImg;
            private String goodsName;
            private double goodsPrice;
            private String secondSpecificationName;
            private String secondSpecificationValueName;
            private int shopCartID;

            public int getBuyNum() {
                return buyNum;
            }

            public String getFirstSpecificationName() {
                return firstSpecificationName;
            }

            public String getFirstSpecificationValueName() {
                return firstSpecificationValueName;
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

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public String getSecondSpecificationName() {
                return secondSpecificationName;
            }

            public String getSecondSpecificationValueName() {
                return secondSpecificationValueName;
            }

            public int getShopCartID() {
                return shopCartID;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public void setFirstSpecificationName(String firstSpecificationName) {
                this.firstSpecificationName = firstSpecificationName;
            }

            public void setFirstSpecificationValueName(String firstSpecificationValueName) {
                this.firstSpecificationValueName = firstSpecificationValueName;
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

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setSecondSpecificationName(String secondSpecificationName) {
                this.secondSpecificationName = secondSpecificationName;
            }

            public void setSecondSpecificationValueName(String secondSpecificationValueName) {
                this.secondSpecificationValueName = secondSpecificationValueName;
            }

            public void setShopCartID(int shopCartID) {
                this.shopCartID = shopCartID;
            }
        }
    }
}
