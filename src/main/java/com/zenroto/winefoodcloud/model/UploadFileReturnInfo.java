/*
 * Pairs an image URL with a source file name, each stored and returned unchanged by its getter and
 * setter.
 */
package com.zenroto.winefoodcloud.model;

public class UploadFileReturnInfo {
    private String imgUrl;
    private String sourceFileName;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSourceFileName() {
        return sourceFileName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSourceFileName(String sourceFileName) {
        this.sourceFileName = sourceFileName;
    }
}
