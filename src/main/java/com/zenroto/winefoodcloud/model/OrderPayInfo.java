/*
 * Carries the order ID, order number and amount due for payment after an order is submitted, as
 * plain getter and setter pairs.
 */
package com.zenroto.winefoodcloud.model;

/**
 * describe:提交订单后返回的付款信息
 */
public class OrderPayInfo {

    /**
     * An int identifier kept apart from the String orderSn, with no link checked between the two.
     */
    private int orderID;
    /**
     * 订单号
     */
    private String orderSn;
    /**
     * 需支付金额
     */
    private double payAmount;

    public int getOrderID() {
        return orderID;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }
}
