package com.zenroto.winefoodcloud.model;

/**
 * One page dot under the home class grid.
 */
public class HomeIndicatorModel {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
