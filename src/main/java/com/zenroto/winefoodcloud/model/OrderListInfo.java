/*
 * Holds one order as shown in a list: state codes, a handling state and result, amounts, store
 * data, delivery and return logistics, and its goods entries. It has only plain getter and setter
 * pairs, with no computation or validation, so unset fields read as 0, 0.0 or null. Its nested
 * GoodsListDTO is the line-item type for both this class and OrderDetailInfo, so edits to it
 * affect both. Both classes implement Serializable, so their instances can be written with Java
 * serialization as long as every referenced object is serializable too.
 */
package com.zenroto.winefoodcloud.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's structure. Any
 * field change makes earlier Java-serialized instances unreadable.
 */
public class OrderListInfo implements Serializable {
    //订单查看退货状态
    private int handleState;
    //交易(订单)状态
    private int orderState;
    /**
     * 拒绝/同意退款原因
     */
    private String handleResult;
    /**
     * Stored as given with no unit conversion. It reads 0 when never set, which looks the same as
     * a real value of 0.
     */
    private long autoCancelTime;
    //店铺地址
    private String backAddressDetail;
    private String backCity;
    private String backCompany;
    private String backLogistics;
    private String backLogisticsSN;
    /**
     * The back* fields are independent Strings, each null until set. None is required by this
     * class.
     */
    private String backTel;
    //发货物流
    private String deliveryLogistics;
    /**
     * Paired with deliveryLogistics but set separately, so either may be null while the other is
     * filled.
     */
    private String deliverySN;
    private int orderID;
    //订单实付 元
    private double payAmount;
    //商品列表
    private List<GoodsListDTO> goodsList;
    //商品总价
    private double goodsAmount;
    //店铺信息
    private int storeID;
    private String storeName;
    private String storeLogo;
    //订单号码
    private String orderSn;


    public long getAutoCancelTime() {
        return autoCancelTime;
    }

    public String getBackAddressDetail() {
        return backAddressDetail;
    }

    public String getBackCity() {
        return backCity;
    }

    public String getBackCompany() {
        return backCompany;
    }

    public String getBackLogistics() {
        return backLogistics;
    }

    public String getBackLogisticsSN() {
        return backLogisticsSN;
    }

    public String getBackTel() {
        return backTel;
    }

    public String getDeliveryLogistics() {
        return deliveryLogistics;
    }

    public String getDeliverySN() {
        return deliverySN;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    /**
     * Returns the stored list itself, so the caller's edits change this object.
     */
    public List<GoodsListDTO> getGoodsList() {
        return goodsList;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public int getHandleState() {
        return handleState;
    }

    public int getOrderID() {
        return orderID;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderState() {
        return orderState;
    }

    public double getPayAmount() {
        return payAmount;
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

    public void setAutoCancelTime(long autoCancelTime) {
        this.autoCancelTime = autoCancelTime;
    }

    public void setBackAddressDetail(String backAddressDetail) {
        this.backAddressDetail = backAddressDetail;
    }

    public void setBackCity(String backCity) {
        this.backCity = backCity;
    }

    public void setBackCompany(String backCompany) {
        this.backCompany = backCompany;
    }

    public void setBackLogistics(String backLogistics) {
        this.backLogistics = backLogistics;
    }

    public void setBackLogisticsSN(String backLogisticsSN) {
        this.backLogisticsSN = backLogisticsSN;
    }

    public void setBackTel(String backTel) {
        this.backTel = backTel;
    }

    public void setDeliveryLogistics(String deliveryLogistics) {
        this.deliveryLogistics = deliveryLogistics;
    }

    public void setDeliverySN(String deliverySN) {
        this.deliverySN = deliverySN;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setGoodsList(List<GoodsListDTO> goodsList) {
        this.goodsList = goodsList;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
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
     * The line-item type used by both this class and OrderDetailInfo. It holds goods data, two
     * levels of specification as ID and name pairs, and review fields (content, star ratings and
     * the anonymity flag).
     */
    public static class GoodsListDTO implements Serializable {
        //购买数量
        private int buyNum;
        //评论内容
        private String evaluateContent;
        //一级规格
        private int firstSpecificationID;
        private String firstSpecificationName;
        //一级规格值
        private int firstSpecificationValueID;
        private String firstSpecificationValueName;
        /**
         * Typed as Object, so any value can be stored here. Java-serializing the enclosing order
         * succeeds only if this value is itself serializable or null.
         */
        private Object galleryView;
        //商品
        private int goodsID;
        private String goodsImg;
        private String goodsName;
        //价格
        private double goodsPrice;
        //商品星级
        private int goodsStar;
        //是否匿名评论
        private int hideName;
        private int orderGoodsID;
        //二级规格
        private int secondSpecificationID;
        private String secondSpecificationName;
        /**
         * Second-level specification pairs stay 0 and null unless set, just like the first level.
         */
        private int secondSpecificationValueID;
        private String secondSpecificationValueName;
        //商家评分
        private int storeStar;

        public int getBuyNum() {
            return buyNum;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public int getFirstSpecificationID() {
            return firstSpecificationID;
        }

        public String getFirstSpecificationName() {
            return firstSpecificationName;
        }

        public int getFirstSpecificationValueID() {
            return firstSpecificationValueID;
        }

        public String getFirstSpecificationValueName() {
            return firstSpecificationValueName;
        }

        public Object getGalleryView() {
            return galleryView;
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

        public int getGoodsStar() {
            return goodsStar;
        }

        public int getHideName() {
            return hideName;
        }

        public int getOrderGoodsID() {
            return orderGoodsID;
        }

        public int getSecondSpecificationID() {
            return secondSpecificationID;
        }

        public String getSecondSpecificationName() {
            return secondSpecificationName;
        }

        public int getSecondSpecificationValueID() {
            return secondSpecificationValueID;
        }

        public String getSecondSpecificationValueName() {
            return secondSpecificationValueName;
        }

        public int getStoreStar() {
            return storeStar;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public void setEvaluateContent(String evaluateContent) {
            this.evaluateContent = evaluateContent;
        }

        public void setFirstSpecificationID(int firstSpecificationID) {
            this.firstSpecificationID = firstSpecificationID;
        }

        public void setFirstSpecificationName(String firstSpecificationName) {
            this.firstSpecificationName = firstSpecificationName;
        }

        public void setFirstSpecificationValueID(int firstSpecificationValueID) {
            this.firstSpecificationValueID = firstSpecificationValueID;
        }

        public void setFirstSpecificationValueName(String firstSpecificationValueName) {
            this.firstSpecificationValueName = firstSpecificationValueName;
        }

        public void setGalleryView(Object galleryView) {
            this.galleryView = galleryView;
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

        public void setGoodsStar(int goodsStar) {
            this.goodsStar = goodsStar;
        }

        public void setHideName(int hideName) {
            this.hideName = hideName;
        }

        public void setOrderGoodsID(int orderGoodsID) {
            this.orderGoodsID = orderGoodsID;
        }

        public void setSecondSpecificationID(int secondSpecificationID) {
            this.secondSpecificationID = secondSpecificationID;
        }

        public void setSecondSpecificationName(String secondSpecificationName) {
            this.secondSpecificationName = secondSpecificationName;
        }

        public void setSecondSpecificationValueID(int secondSpecificationValueID) {
            this.secondSpecificationValueID = secondSpecificationValueID;
        }

        public void setSecondSpecificationValueName(String secondSpecificationValueName) {
            this.secondSpecificationValueName = secondSpecificationValueName;
        }

        public void setStoreStar(int storeStar) {
            this.storeStar = storeStar;
        }
    }
}
