/*
 * Holds invite share text as a title, content and url, plus the invite count and the integral
 * total. inviteNum is a string, while integralTotal is an int that reads 0 until set.
 */
package com.dallerio.xiamen.model.bean;

public class InviteFriendsInfo {

    private String title;
    private String content;
    private String url;
    private String inviteNum;
    private int integralTotal;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getInviteNum() {
        return inviteNum;
    }

    public int getIntegralTotal() {
        return integralTotal;
    }
}
