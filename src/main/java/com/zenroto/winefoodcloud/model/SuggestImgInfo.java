package com.zenroto.winefoodcloud.model;

/**
 * One uploaded feedback image; a list of these is sent as the "imgs" JSON.
 */
public class SuggestImgInfo {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
