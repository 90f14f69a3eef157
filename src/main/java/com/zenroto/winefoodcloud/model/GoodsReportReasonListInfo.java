/*
 * Holds one reason entry (an id, a name and an int type) plus a mutable select flag, through plain
 * getters and setters.
 */
package com.zenroto.winefoodcloud.model;

public class GoodsReportReasonListInfo {

    private int reportClassID;
    private String reportClassName;
    private int reportType;
    /**
     * Defaults to false. Nothing here stops several entries from being selected at once, so
     * single-choice behaviour must come from callers.
     */
    private boolean select;

    public int getReportClassID() {
        return reportClassID;
    }

    public String getReportClassName() {
        return reportClassName;
    }

    public int getReportType() {
        return reportType;
    }


    public void setReportClassID(int reportClassID) {
        this.reportClassID = reportClassID;
    }

    public void setReportClassName(String reportClassName) {
        this.reportClassName = reportClassName;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
