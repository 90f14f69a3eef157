/*
 * Models a cart split into two lists of store groups, one for orderable stores and one for invalid
 * ones, and each group holds a list of goods lines. Valid groups and their goods lines each carry
 * a select flag that callers change through setters. Nothing in these classes keeps the store flag
 * and the goods flags in step, so selecting a store does not select its goods. Every object is a
 * plain mutable holder with no computation, and all lists are null until set.
 */
package com.zenroto.winefoodcloud.model;

import java.util.List;

public class CartInfo {


    /**
     * Null until setInvalidShopCartList runs; the getter hands back this same list object, so
     * changes made through it are seen here.
     */
    private List<InvalidShopCartListDTO> invalidShopCartList;

    /**
     * Same rule as the invalid list: null until set, and the getter returns the stored reference
     * rather than a copy.
     */
    private List<ShopCartListDTO> shopCartList;

    public void setInvalidShopCartList(List<InvalidShopCartListDTO> invalidShopCartList) {
        this.invalidShopCartList = invalidShopCartList;
    }

    public List<InvalidShopCartListDTO> getInvalidShopCartList() {
        return invalidShopCartList;
    }

    public void setShopCartList(List<ShopCartListDTO> shopCartList) {
        this.shopCartList = shopCartList;
    }

    public List<ShopCartListDTO> getShopCartList() {
        return shopCartList;
    }

    /**
     * One store group whose goods can no longer be ordered; unlike ShopCartListDTO it has no
     * select flag of its own.
     */
    public static class InvalidShopCartListDTO {

        /**
         * The simple name ShopCartListDTO resolves to CartInfo.ShopCartListDTO, so elements are
         * the valid-cart goods type, which includes a select flag, and not the GoodsListDTO nested
         * in this class.
         */
        private List<ShopCartListDTO.GoodsListDTO> goodsList;

        private int storeID;

        /**
         * The store picture is named storeImg here but storeLogo in ShopCartListDTO, so code
         * showing both kinds of group must call different getters.
         */
        private String storeImg;

        private String storeName;

        public void setGoodsList(List<ShopCartListDTO.GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
        }

        public List<ShopCartListDTO.GoodsListDTO> getGoodsList() {
            return goodsList;
        }

        public void setStoreID(int storeID) {
            this.storeID = storeID;
        }

        public int getStoreID() {
            return storeID;
        }

        public void setStoreImg(String storeImg) {
            this.storeImg = storeImg;
        }

        public String getStoreImg() {
            return storeImg;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreName() {
            return storeName;
        }

        /**
         * Mirrors ShopCartListDTO.GoodsListDTO field for field, except that it has no select flag.
         */
        public static class GoodsListDTO {

            /**
             * Plain int quantity; no lower bound is enforced, so 0 or negative values are stored
             * as given.
             */
            private int buyNum;

            /**
             * Specification text comes as two name/value pairs, and each String is null until its
             * setter runs.
             */
            private String firstSpecificationName;

            private String firstSpecificationValueName;

            private int goodsID;

            private String goodsImg;

            private String goodsName;

            /**
             * Held as a double, so totals built from it carry binary rounding; for example 0.1 +
             * 0.2 evaluates to 0.30000000000000004.
             */
            private double goodsPrice;

            private String secondSpecificationName;

            private String secondSpecificationValueName;

            /**
             * A separate ID from goodsID; both are 0 until set, and nothing here links one to the
             * other.
             */
            private int shopCartID;

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setFirstSpecificationName(String firstSpecificationName) {
                this.firstSpecificationName = firstSpecificationName;
            }

            public String getFirstSpecificationName() {
                return firstSpecificationName;
            }

            public void setFirstSpecificationValueName(String firstSpecificationValueName) {
                this.firstSpecificationValueName = firstSpecificationValueName;
            }

            public String getFirstSpecificationValueName() {
                return firstSpecificationValueName;
            }

            public void setGoodsID(int goodsID) {
                this.goodsID = goodsID;
            }

            public int getGoodsID() {
                return goodsID;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setSecondSpecificationName(String secondSpecificationName) {
                this.secondSpecificationName = secondSpecificationName;
            }

            public String getSecondSpecificationName() {
                return secondSpecificationName;
            }

            public void setSecondSpecificationValueName(String secondSpecificationValueName) {
                this.secondSpecificationValueName = secondSpecificationValueName;
            }

            public String getSecondSpecificationValueName() {
                return secondSpecificationValueName;
            }

            public void setShopCartID(int shopCartID) {
                this.shopCartID = shopCartID;
            }

            public int getShopCartID() {
                return shopCartID;
            }

        }


    }

    /**
     * One orderable store group: its goods lines plus a store-level select flag.
     */
    public static class ShopCartListDTO {

        private List<GoodsListDTO> goodsList;

        /**
         * Defaults to false; changing it leaves each goods line's own select flag untouched, and
         * isSelect reports only this stored value rather than checking the goods.
         */
        private boolean select;

        private int storeID;

        private String storeLogo;

        private String storeName;

        public void setGoodsList(List<GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
        }

        public List<GoodsListDTO> getGoodsList() {
            return goodsList;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSelect() {
            return select;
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

        /**
         * Goods line of an orderable store; the same type also fills
         * InvalidShopCartListDTO.goodsList, so invalid goods carry a select flag too.
         */
        public static class GoodsListDTO {

            /**
             * Quantity stored as given with no bounds check; a line total such as buyNum 3 at
             * goodsPrice 12.5 would be 37.5, but no method here computes it.
             */
            private int buyNum;

            private String firstSpecificationName;

            private String firstSpecificationValueName;

            private int goodsID;

            private String goodsImg;

            private String goodsName;

            /**
             * A double like the invalid-cart price, with the same binary rounding in sums.
             */
            private double goodsPrice;

            private String secondSpecificationName;

            private String secondSpecificationValueName;

            /**
             * Per-line selection, false by default and independent of the enclosing store's select
             * flag.
             */
            private boolean select;

            /**
             * Distinct from goodsID; both are plain ints that read 0 until set.
             */
            private int shopCartID;

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setFirstSpecificationName(String firstSpecificationName) {
                this.firstSpecificationName = firstSpecificationName;
            }

            public String getFirstSpecificationName() {
                return firstSpecificationName;
            }

            public void setFirstSpecificationValueName(String firstSpecificationValueName) {
                this.firstSpecificationValueName = firstSpecificationValueName;
            }

            public String getFirstSpecificationValueName() {
                return firstSpecificationValueName;
            }

            public void setGoodsID(int goodsID) {
                this.goodsID = goodsID;
            }

            public int getGoodsID() {
                return goodsID;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setSecondSpecificationName(String secondSpecificationName) {
                this.secondSpecificationName = secondSpecificationName;
            }

            public String getSecondSpecificationName() {
                return secondSpecificationName;
            }

            public void setSecondSpecificationValueName(String secondSpecificationValueName) {
                this.secondSpecificationValueName = secondSpecificationValueName;
            }

            public String getSecondSpecificationValueName() {
                return secondSpecificationValueName;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isSelect() {
                return select;
            }

            public void setShopCartID(int shopCartID) {
                this.shopCartID = shopCartID;
            }

            public int getShopCartID() {
                return shopCartID;
            }

        }


    }
}
