/*
 * Holds one region entry: its ID, parent ID, layer ID, child count, initial letter, name and a
 * select flag, all through plain getters and setters. Nothing here checks that the parent ID
 * points to an existing region or that the child count matches anything.
 */
package com.zenroto.winefoodcloud.model;

/**
 * describe:地区列表返回实体
 *
 */

public class RegionListInfo {
    /**
     * 区域子级统计
     */
    private int childCount;
    /**
     * 区域首字母
     */
    private String initialLetter;
    /**
     * 区域层次标识
     */
    private int layerID;
    /**
     * 区域上级标识
     */
    private int parentID;
    /**
     * 区域标识
     */
    private int regionID;
    /**
     * 区域名称
     */
    private String regionName;

    /**
     * 是否被选中自定义选项
     */
    private boolean select;


    /**
     * Returns the stored count as is. It is 0 both when never set and when set to 0, so callers
     * cannot tell those cases apart.
     */
    public int getChildCount() {
        return childCount;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    /**
     * A plain int, not range-checked and 0 until set.
     */
    public int getLayerID() {
        return layerID;
    }

    /**
     * Defaults to 0 when never set, so an unset value looks the same as a stored 0.
     */
    public int getParentID() {
        return parentID;
    }

    public int getRegionID() {
        return regionID;
    }

    public String getRegionName() {
        return regionName;
    }

    /**
     * An is-prefix boolean getter, so bean-style tools see a property called select. It starts
     * false.
     */
    public boolean isSelect() {
        return select;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public void setLayerID(int layerID) {
        this.layerID = layerID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public void setRegionID(int regionID) {
        this.regionID = regionID;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Only sets this instance's flag. Clearing the select flag on other regions is up to the
     * caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
