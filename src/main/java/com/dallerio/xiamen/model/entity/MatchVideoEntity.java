/*
 * A match video entry: a photo link, a background image link and a long creation time, all
 * read-only.
 */
package com.dallerio.xiamen.model.entity;

public class MatchVideoEntity {

    private String photoURL;
    private String backgroundURL;
    private long createdTime;

    public String getPhotoURL() {
        return photoURL;
    }

    public String getBackgroundURL() {
        return backgroundURL;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
