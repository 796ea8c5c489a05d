/*
 * Holds one image URL string, exposed through getImageUrl; unlike StadiumImageEntity it is not
 * Serializable.
 */
package com.dallerio.xiamen.model.entity;

public class UploadImageEntity {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
