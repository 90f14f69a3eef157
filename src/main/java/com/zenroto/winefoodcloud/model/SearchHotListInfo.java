/*
 * Holds one search hot word and its int ID.
 */
package com.zenroto.winefoodcloud.model;

/**
 * describe:搜索热词列表返回的实体
 *
 */

public class SearchHotListInfo {
    /**
     * 热词
     */
    private String hotContent;
    /**
     * 热搜id
     */
    private int hotID;

    public String getHotContent() {
        return hotContent;
    }

    /**
     * The accessor is named hotId while the field is hotID, so tools that map by accessor see
     * hotId and tools that map by field see hotID.
     */
    public int getHotId() {
        return hotID;
    }

    public void setHotContent(String hotContent) {
        this.hotContent = hotContent;
    }

    public void setHotId(int hotId) {
        this.hotID = hotId;
    }
}
