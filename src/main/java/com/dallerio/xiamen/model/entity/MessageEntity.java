/*
 * One message: its id and the id of a related object, an int type, title, content, a link, a read
 * flag and a creation time. The read flag's getter is named isIsRead because the field itself is
 * named isRead.
 */
package com.dallerio.xiamen.model.entity;

public class MessageEntity {

    private String id;
    private String objectId;
    private int msgType;
    private String msgTitle;
    private String msgContent;
    private String msgUrl;
    private boolean isRead;
    private long createdTime;

    public String getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
