/*
 * Describes a two-level category tree. Each top category holds its own fields, a selection flag
 * and a list of second-level entries. Those entries carry the same ID, name, image and child count
 * but no further list or flag, so nesting stops at two levels.
 */
package com.zenroto.winefoodcloud.model;

import java.util.List;

public class CateInfo {

    /**
     * Stored separately from lsSecondClass; nothing keeps it equal to that list's size, so the two
     * can disagree.
     */
    private int childCount;

    private int classID;

    private String classImg;

    private String className;

    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<LsSecondClassDTO> lsSecondClass;

    /**
     * Only top-level entries can be selected; it starts false.
     */
    private boolean select;

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public int getClassID() {
        return classID;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setLsSecondClass(List<LsSecondClassDTO> lsSecondClass) {
        this.lsSecondClass = lsSecondClass;
    }

    public List<LsSecondClassDTO> getLsSecondClass() {
        return lsSecondClass;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class LsSecondClassDTO {

        /**
         * Like the top-level count, it is a stored number with no child list behind it in this
         * class.
         */
        private int childCount;

        private int classID;

        private String classImg;

        private String className;

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public int getChildCount() {
            return childCount;
        }

        public void setClassID(int classID) {
            this.classID = classID;
        }

        public int getClassID() {
            return classID;
        }

        public void setClassImg(String classImg) {
            this.classImg = classImg;
        }

        public String getClassImg() {
            return classImg;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getClassName() {
            return className;
        }

    }
}
