package com.zenroto.winefoodcloud.model;

/**
 * Holds one hot-search entry as two strings, an id and its content, each null until set and read
 * back unchanged.
 */
public class HotSearchInfo {
    private String searchContent;
    private String searchID;

    public String getSearchContent() {
        return searchContent;
    }

    public String getSearchID() {
        return searchID;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setSearchID(String searchID) {
        this.searchID = searchID;
    }
}
