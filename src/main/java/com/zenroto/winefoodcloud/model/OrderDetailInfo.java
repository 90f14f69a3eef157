/*
 * Holds the full detail of one order as plain fields with matching getters and setters: amounts,
 * state and type codes, times, contact and address data, store data, delivery and return
 * logistics, refund data and the goods list. No method computes, checks or converts anything. Each
 * getter returns exactly what its setter last stored, or the Java default (0, 0.0 or null) if the
 * setter was never called. The goods list reuses OrderListInfo.GoodsListDTO, so a change to that
 * nested class changes the line items here as well.
 */
package com.zenroto.winefoodcloud.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's structure. Adding,
 * removing or retyping a field changes that value, and Java-serialized copies written before the
 * change will then fail to deserialize.
 */
public class OrderDetailInfo implements Serializable {
    /**
     * Every long time field in this class (this one, addTime, payTime, deliveryTime,
     * receivingTime, applyTime, autoReceiveTime and autoCommentTime) is stored as given, with no
     * unit conversion. Each reads 0 until set, so an unset time cannot be told apart from a real
     * value of 0.
     */
    private long autoCancelTime;
    //店铺地址
    private String backAddressDetail;
    /**
     * The back* fields (city, company, logistics, logistics number, phone) are six independent
     * Strings; none is required and each stays null until its setter runs.
     */
    private String backCity;
    private String backCompany;
    private String backLogistics;
    private String backLogisticsSN;
    private String backTel;
    //发货物流
    private String deliveryLogistics;
    /**
     * Pairs with deliveryLogistics above; each is set on its own, so one may be filled while the
     * other is still null.
     */
    private String deliverySN;
    /**
     * This is not derived from lsGoods. For example, a goods price of 9.9 with buyNum 3 multiplies
     * to 29.700000000000003 in double arithmetic, so round before comparing or displaying any sum
     * against this stored value.
     */
    private double goodsAmount;
    //商品列表
    private List<OrderListInfo.GoodsListDTO> lsGoods;
    //订单编号
    private String orderSn;
    //订单状态
    private int orderState;
    /**
     * Nothing here links payAmount to goodsAmount, couponAmount or logisticsAmount. Each amount is
     * set separately, so any relation between them depends entirely on the values passed in.
     */
    private double payAmount;
    //支付方式
    private int payType;
    /**
     * 退款金额
     */
    private double refundAmount;
    private String refundExplain;
    private String refundReason;
    /**
     * A plain int code with no range check, like orderState and payType. Each holds 0 until set.
     */
    private int refundType;
    //企业信息
    private int storeID;
    //地址信息
    private String addressDetails;
    private long addTime;
    private String contactName;
    private String contactTel;
    //优惠券
    private double couponAmount;
    private String couponName;
    private long deliveryTime;
    //实际物流费用
    private double logisticsAmount;
    private String memo;
    /**
     * orderID (an int) and orderSn (a String) are two separate identifiers. The class does not
     * derive or compare one against the other.
     */
    private int orderID;
    private long payTime;
    //确认收货时间
    private long receivingTime;
    private String cityName;
    private long applyTime;
    private long autoReceiveTime;
    private long autoCommentTime;
    private String refundSn;
    private String storeName;
    private String storeLogo;
    /**
     * Stored as given rather than summed from the buyNum of each entry in lsGoods, so the two can
     * differ.
     */
    private int totalBuyNum;

    public long getAddTime() {
        return addTime;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public long getAutoCancelTime() {
        return autoCancelTime;
    }

    public long getAutoCommentTime() {
        return autoCommentTime;
    }

    public long getAutoReceiveTime() {
        return autoReceiveTime;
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

    public String getCityName() {
        return cityName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getDeliveryLogistics() {
        return deliveryLogistics;
    }

    public String getDeliverySN() {
        return deliverySN;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public double getLogisticsAmount() {
        return logisticsAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it also change
     * this object.
     */
    public List<OrderListInfo.GoodsListDTO> getLsGoods() {
        return lsGoods;
    }

    public String getMemo() {
        return memo;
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

    public long getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public long getReceivingTime() {
        return receivingTime;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundSn() {
        return refundSn;
    }

    public int getRefundType() {
        return refundType;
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

    public int getTotalBuyNum() {
        return totalBuyNum;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setAutoCancelTime(long autoCancelTime) {
        this.autoCancelTime = autoCancelTime;
    }

    public void setAutoCommentTime(long autoCommentTime) {
        this.autoCommentTime = autoCommentTime;
    }

    public void setAutoReceiveTime(long autoReceiveTime) {
        this.autoReceiveTime = autoReceiveTime;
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

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setDeliveryLogistics(String deliveryLogistics) {
        this.deliveryLogistics = deliveryLogistics;
    }

    public void setDeliverySN(String deliverySN) {
        this.deliverySN = deliverySN;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setLogisticsAmount(double logisticsAmount) {
        this.logisticsAmount = logisticsAmount;
    }

    /**
     * Stores the given reference without copying, so the caller's later edits to that list show
     * through getLsGoods.
     */
    public void setLsGoods(List<OrderListInfo.GoodsListDTO> lsGoods) {
        this.lsGoods = lsGoods;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setReceivingTime(long receivingTime) {
        this.receivingTime = receivingTime;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundExplain(String refundExplain) {
        this.refundExplain = refundExplain;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundSn(String refundSn) {
        this.refundSn = refundSn;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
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

    public void setTotalBuyNum(int totalBuyNum) {
        this.totalBuyNum = totalBuyNum;
    }

    /**
     * A line-item holder for one ordered goods entry, with the same core fields as
     * OrderListInfo.GoodsListDTO but none of its review fields. Unlike the outer class, it does
     * not implement Serializable, so Java serialization fails if an instance is reached while
     * serializing.
     */
    public static class LsGoodsDTO {
        //购买数量
        private int buyNum;
        //一级规格
        private int firstSpecificationID;
        /**
         * Each specification level is kept as an ID plus a name, for both the specification and
         * its value. The class never checks that a name matches its ID.
         */
        private String firstSpecificationName;
        //一级规格值
        private int firstSpecificationValueID;
        private String firstSpecificationValueName;
        //商品
        private int goodsID;
        private String goodsImg;
        private String goodsName;
        //价格
        private double goodsPrice;
        private int orderGoodsID;
        //二级规格
        private int secondSpecificationID;
        private String secondSpecificationName;
        /**
         * Second-level ID and name pairs work the same way as the first level. They stay 0 and
         * null when a goods entry has only one level set.
         */
        private int secondSpecificationValueID;
        private String secondSpecificationValueName;

        public int getBuyNum() {
            return buyNum;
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

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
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
    }
}
