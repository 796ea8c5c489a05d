/*
 * One news article: id, title, category name, source, content, an image link, an attachment
 * string, and two long times, created and released. Both times are kept separately, so either can
 * be used for ordering; all fields are read-only.
 */
package com.dallerio.xiamen.model.entity;

public class NewsArryEntity {

    private String id;
    private String title;
    private String categoryName;
    private String source;
    private String content;
    private String image;
    private String attachFile;
    private long createdTime;
    private long releaseTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getAttachFile() {
        return attachFile;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getReleaseTime() {
        return releaseTime;
    }
}
