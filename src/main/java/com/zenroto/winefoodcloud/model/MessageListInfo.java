/*
 * Holds one message entry: a long timestamp, title and content text, and int ids, state and target
 * type, each passed through a plain getter and setter.
 */
package com.zenroto.winefoodcloud.model;

public class MessageListInfo {

    /**
     * A long, so values beyond the int range fit; it stays 0 until set.
     */
    private long addTime;
    private String content;
    private int messageID;
    private int relationID;
    private int state;
    /**
     * targetID and targetType are independent ints; nothing here checks that they agree or that
     * either is nonzero.
     */
    private int targetID;
    private int targetType;
    private String title;

    public long getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public int getMessageID() {
        return messageID;
    }

    public int getRelationID() {
        return relationID;
    }

    public int getState() {
        return state;
    }

    public int getTargetID() {
        return targetID;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    public void setRelationID(int relationID) {
        this.relationID = relationID;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTargetID(int targetID) {
        this.targetID = targetID;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
