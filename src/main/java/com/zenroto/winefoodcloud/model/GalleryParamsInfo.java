/*
 * Holds three image path strings through getters and setters named after the underscore field
 * names, so bean-based tools see the properties as big_img, source_img and thumb_img.
 */
package com.zenroto.winefoodcloud.model;

public class GalleryParamsInfo {

    private String big_img;
    private String source_img;
    private String thumb_img;

    public String getBig_img() {
        return big_img;
    }

    public String getSource_img() {
        return source_img;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setBig_img(String big_img) {
        this.big_img = big_img;
    }

    public void setSource_img(String source_img) {
        this.source_img = source_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }
}
