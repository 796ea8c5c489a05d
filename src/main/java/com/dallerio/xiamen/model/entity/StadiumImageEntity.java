/*
 * A Serializable wrapper around one image URL, so lists of it can be passed as extras.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

public class StadiumImageEntity implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
