/*
 * Holds a category id, image string and name with plain getters and setters. The id reads 0 and
 * the strings null until set, and nothing is validated.
 */
package com.zenroto.winefoodcloud.model;

public class HomeHotCateInfo {

    private int classID;//分类id
    private String classImg;//分类图片
    private String className;//分类名称

    public int getClassID() {
        return classID;
    }

    public String getClassImg() {
        return classImg;
    }

    public String getClassName() {
        return className;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
