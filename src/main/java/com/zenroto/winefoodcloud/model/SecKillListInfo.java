/*
 * One sale session made up of an ID, a start time string, a status string and the goods in it.
 * SecKillGoodsInfo is Serializable, so the whole session can be serialized if the list
 * implementation allows it.
 */
package com.zenroto.winefoodcloud.model;

import java.io.Serializable;
import java.util.List;

public class SecKillListInfo implements Serializable {
    private List<SecKillGoodsInfo> lsSessionGoods;
    private int sessionID;
    private String startTime;
    private String status;

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach this object; it
     * is null until set.
     */
    public List<SecKillGoodsInfo> getLsSessionGoods() {
        return lsSessionGoods;
    }

    public int getSessionID() {
        return sessionID;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setLsSessionGoods(List<SecKillGoodsInfo> lsSessionGoods) {
        this.lsSessionGoods = lsSessionGoods;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
