/*
 * Holds one comment entry as four plain fields (text, two ids and an int score) with matching
 * getters and setters and no checks.
 */
package com.zenroto.winefoodcloud.model;

public class EvaluateCommentInfo {

    private String commentcontent;
    private int goodsid;
    /**
     * Any int is accepted because no range is enforced for the score, and an unset value reads as
     * 0.
     */
    private int goodsscore;
    private int ordergoodsid;

    public String getCommentcontent() {
        return commentcontent;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public int getGoodsscore() {
        return goodsscore;
    }

    public int getOrdergoodsid() {
        return ordergoodsid;
    }

    public void setCommentcontent(String commentcontent) {
        this.commentcontent = commentcontent;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public void setGoodsscore(int goodsscore) {
        this.goodsscore = goodsscore;
    }

    public void setOrdergoodsid(int ordergoodsid) {
        this.ordergoodsid = ordergoodsid;
    }
}
