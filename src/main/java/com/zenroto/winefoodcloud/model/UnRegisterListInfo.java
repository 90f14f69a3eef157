/*
 * One selectable list entry made up of an ID, a title and a selected flag. The flag starts false
 * and can be flipped with setSelect while the other two fields stay as set.
 */
package com.zenroto.winefoodcloud.model;

public class UnRegisterListInfo {
    private int setID;
    private String setTitle;
    private boolean select;

    public int getSetID() {
        return setID;
    }

    public String getSetTitle() {
        return setTitle;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSetID(int setID) {
        this.setID = setID;
    }

    public void setSetTitle(String setTitle) {
        this.setTitle = setTitle;
    }
}
