/*
 * Links one gallery ID to one goods ID with two image strings. Each field is read and written
 * through plain getters and setters, and the class is not Serializable.
 */
package com.zenroto.winefoodcloud.model;

public class StoreImageInfo {
    private int galleryID;
    private int goodsID;
    private String goodsImg;
    private String sourceImg;

    public int getGalleryID() {
        return galleryID;
    }

    public int getGoodsID() {
        return goodsID;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public void setGalleryID(int galleryID) {
        this.galleryID = galleryID;
    }

    public void setGoodsID(int goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }
}
