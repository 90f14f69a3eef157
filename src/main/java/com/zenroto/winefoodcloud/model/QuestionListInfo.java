/*
 * Holds one help entry: its class ID and name, the entry ID, title and content, and a select flag.
 * Every field has a plain getter and setter.
 */
package com.zenroto.winefoodcloud.model;

public class QuestionListInfo {
    //问题类型id
    private int helperClassID;
    //问题类型名称
    private String helperClassName;
    //问题内容
    private String helperContent;
    //自定义字段
    private boolean select;
    //问题id
    private int helperID;
    //问题标题
    private String helperTitle;

    public int getHelperClassID() {
        return helperClassID;
    }

    public String getHelperClassName() {
        return helperClassName;
    }

    public String getHelperContent() {
        return helperContent;
    }

    /**
     * helperID names the entry and helperClassID names its class; the class never relates the two.
     */
    public int getHelperID() {
        return helperID;
    }

    public String getHelperTitle() {
        return helperTitle;
    }

    /**
     * The select flag is a boolean named with an is-prefix getter, so bean-style tools see a
     * property called select. It is false until setSelect(true) is called.
     */
    public boolean isSelect() {
        return select;
    }

    public void setHelperClassID(int helperClassID) {
        this.helperClassID = helperClassID;
    }

    public void setHelperClassName(String helperClassName) {
        this.helperClassName = helperClassName;
    }

    public void setHelperContent(String helperContent) {
        this.helperContent = helperContent;
    }

    public void setHelperID(int helperID) {
        this.helperID = helperID;
    }

    public void setHelperTitle(String helperTitle) {
        this.helperTitle = helperTitle;
    }

    /**
     * Only stores the flag. Nothing in this class clears select on other instances, so any
     * single-selection rule has to be kept by the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
