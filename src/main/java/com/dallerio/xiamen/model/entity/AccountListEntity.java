/*
 * One account list row: channel and time as display text, an int type, and the integral amount as
 * a string; all fields are read-only.
 */
package com.dallerio.xiamen.model.entity;

public class AccountListEntity {

    private String channelText;
    private String createdTimeText;
    private int type;
    private String integral;

    public String getChannelText() {
        return channelText;
    }

    public String getCreatedTimeText() {
        return createdTimeText;
    }

    public int getType() {
        return type;
    }

    public String getIntegral() {
        return integral;
    }
}
