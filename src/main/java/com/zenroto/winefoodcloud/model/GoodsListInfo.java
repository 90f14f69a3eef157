/*
 * Holds a goods id, name, image string and two prices with plain getters and setters. Nothing is
 * computed or validated.
 */
package com.zenroto.winefoodcloud.model;

public class GoodsListInfo {

    private int goodsID;
    private String goodsImg;
    private String goodsName;
    /**
     * Both prices are independent doubles stored exactly as set, and unset values read 0.0. No
     * ordering between marketPrice and memberPrice is checked.
     */
    private double marketPrice;
    private double memberPrice;

    public int getGoodsID() {
        return goodsID;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getMemberPrice() {
        return memberPrice;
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

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }
}
