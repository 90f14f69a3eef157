/*
 * Carries one banner item: a gallery ID, image and video addresses, and a view type.
 */
package com.zenroto.winefoodcloud.model;

public class BannerInfo {

    private int galleryID;

    /**
     * Public with no accessors, so code reads and writes it directly; it defaults to 0.
     */
    public int viewType;

    private String sourceImg;

    private String videoUrl;

    public void setGalleryID(int galleryID) {
        this.galleryID = galleryID;
    }

    public int getGalleryID() {
        return galleryID;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
