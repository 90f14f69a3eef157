/*
 * Holds an id with a title and content text as plain fields with getters and setters. Nothing is
 * validated, unset strings stay null, and the id reads 0.
 */
package com.zenroto.winefoodcloud.model;

public class ExplainInfo {

    private String explainContent;
    private int explainId;
    private String explainTitle;

    public String getExplainContent() {
        return explainContent;
    }

    public int getExplainId() {
        return explainId;
    }

    public String getExplainTitle() {
        return explainTitle;
    }

    public void setExplainContent(String explainContent) {
        this.explainContent = explainContent;
    }

    public void setExplainId(int explainId) {
        this.explainId = explainId;
    }

    public void setExplainTitle(String explainTitle) {
        this.explainTitle = explainTitle;
    }
}
