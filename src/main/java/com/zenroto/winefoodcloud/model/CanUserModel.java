/*
 * Wraps a single int flag, isUse, which is 0 until set.
 */
package com.zenroto.winefoodcloud.model;

public class CanUserModel {
    private int isUse;

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }
}
