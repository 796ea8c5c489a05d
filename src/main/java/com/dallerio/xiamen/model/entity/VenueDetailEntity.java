/*
 * Detail of one venue: name, address, phone, string coordinates, services and tag text, an int
 * addCart code, an image list and the StadiumItemEntity items offered there. The class is not
 * Serializable, so it cannot be put whole into an Intent extra, even though its StadiumImageEntity
 * elements can be.
 */
package com.dallerio.xiamen.model.entity;

import java.util.List;

public class VenueDetailEntity {

    private String stadiumName;
    private String address;
    private String telephone;
    private String latitude;
    private String longitude;
    private String services;
    private String tagLabel;
    private int addCart;
    private List<StadiumImageEntity> images;
    private List<StadiumItemEntity> selStadiumItemInfoList;

    public String getStadiumName() {
        return stadiumName;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getServices() {
        return services;
    }

    public String getTagLabel() {
        return tagLabel;
    }

    public int getAddCart() {
        return addCart;
    }

    public List<StadiumImageEntity> getImages() {
        return images;
    }

    public List<StadiumItemEntity> getSelStadiumItemInfoList() {
        return selStadiumItemInfoList;
    }
}
