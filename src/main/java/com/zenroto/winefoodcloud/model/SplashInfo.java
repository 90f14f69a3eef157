/*
 * Plain holder for one start-page entry: an image URL, a link URL and several numeric keys and
 * types. Each is read and written through a matching getter and setter with no checks. Unlike the
 * sale models, it does not implement Serializable.
 */
package com.zenroto.winefoodcloud.model;

public class SplashInfo {
    private String imgUrl;
    private int keyID;
    private String linkUrl;
    private int markType;
    private int moduleID;
    private int startPageID;
    /**
     * The only long field here, so values beyond the int range are kept whole.
     */
    private long tag;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getKeyID() {
        return keyID;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getMarkType() {
        return markType;
    }

    public int getModuleID() {
        return moduleID;
    }

    public int getStartPageID() {
        return startPageID;
    }

    public long getTag() {
        return tag;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setKeyID(int keyID) {
        this.keyID = keyID;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setStartPageID(int startPageID) {
        this.startPageID = startPageID;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }
}
