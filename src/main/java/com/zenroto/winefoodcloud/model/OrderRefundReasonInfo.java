/*
 * Holds one refund reason as an int ID plus its text, with plain accessors and no checks.
 */
package com.zenroto.winefoodcloud.model;

/**
 * describe:退款原因
 *
 */

public class OrderRefundReasonInfo {
    private int reasonID;

    public int getReasonID() {
        return reasonID;
    }

    public String getRefundReason() {
        return refundReason;
    }

    /**
     * Declared after the getters. Java field order has no effect on how the accessors behave.
     */
    private String refundReason;

    public void setReasonID(int reasonID) {
        this.reasonID = reasonID;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
}
