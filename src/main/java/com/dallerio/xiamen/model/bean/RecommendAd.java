/*
 * Holds an ad's name, picture URL, link type and link URL. linkType is an int code that reads 0
 * until set, and the other fields are strings.
 */
package com.dallerio.xiamen.model.bean;

public class RecommendAd {

    private String name;
    private String pictureUrl;
    private int linkType;
    private String linkUrl;

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
