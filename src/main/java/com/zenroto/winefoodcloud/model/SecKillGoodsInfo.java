/*
 * Mutable holder for one goods entry in a timed sale session. Each of its nine fields has a getter
 * and a setter that store and return the value unchanged, with no checks and no derived values. It
 * implements Serializable, and every field is a primitive or a String, so an instance can go
 * through Java serialization as it stands.
 */
package com.zenroto.winefoodcloud.model;

import java.io.Serializable;

public class SecKillGoodsInfo implements Serializable {
    private int goodsID;
    private String goodsImg;
    private String goodsName;
    /**
     * Stored as an int rather than a boolean, so any number the source sends is kept as it is; a
     * new object holds 0 here until it is set.
     */
    private int isCanBuy;
    private double marketPrice;
    private double memberPrice;
    private int saleNum;
    private int sessionID;
    /**
     * Numeric fields start at 0 and strings at null, so an unset instance cannot be told apart
     * from one set to zero.
     */
    private int stockNum;

    public int getGoodsID() {
        return goodsID;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getIsCanBuy() {
        return isCanBuy;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getSessionID() {
        return sessionID;
    }

    public int getStockNum() {
        return stockNum;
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

    public void setIsCanBuy(int isCanBuy) {
        this.isCanBuy = isCanBuy;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }
}
