/*
 * Pairs one image string with two int ids through plain getters and setters. The ids read 0 and
 * the image null until set.
 */
package com.zenroto.winefoodcloud.model;

public class EvaluateGalleryInfo {

    private int goodsid;
    private int ordergoodsid;
    private String sourceimg;

    public int getGoodsid() {
        return goodsid;
    }

    public int getOrdergoodsid() {
        return ordergoodsid;
    }

    public String getSourceimg() {
        return sourceimg;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public void setOrdergoodsid(int ordergoodsid) {
        this.ordergoodsid = ordergoodsid;
    }

    public void setSourceimg(String sourceimg) {
        this.sourceimg = sourceimg;
    }
}
