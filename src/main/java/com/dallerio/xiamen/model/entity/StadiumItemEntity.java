/*
 * Holds one stadium item's listing and booking data as plain fields, read through getters.
 * Latitude and longitude are the only fields with setters, so every other value has to be filled
 * in by some means other than this class's methods. The lists come back as the stored references,
 * not copies, and any field left unset reads as null, 0 or 0.0.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes imageList and stadiumItemList. When those lists
 * are non-null, their elements must themselves be serializable, or writing fails with
 * NotSerializableException.
 */
public class StadiumItemEntity implements Serializable {

    private String id;
    private String stadiumId;
    private String stadiumName;
    private String stadiumItemId;
    private String stadiumItemName;
    private String sportType;
    private String sportTypeCode;
    private String projectshort;
    private String address;
    private String latitude;
    private String longitude;
    /**
     * Held as a double while latitude and longitude are strings; this class never derives one from
     * the others.
     */
    private double distance;
    private String mainPictureUrl;
    private List<StadiumImageEntity> imageList;
    private int minPrice;
    private String grade;
    private String serviceGrade;
    private String tagLabel;
    /**
     * Kept apart from tagLabel; nothing here keeps the two in step.
     */
    private List<String> tagLabelList;
    private int bookMode;
    private String bookPhone;
    private int limitOrderTimes;
    private String notice;
    private String explainNotice;
    private String isEntering;
    private List<SportTypeEntuty> stadiumItemList;

    public String getId() {
        return id;
    }

    public String getStadiumId() {
        return stadiumId;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public String getStadiumItemId() {
        return stadiumItemId;
    }

    public String getStadiumItemName() {
        return stadiumItemName;
    }

    public String getSportType() {
        return sportType;
    }

    public String getSportTypeCode() {
        return sportTypeCode;
    }

    public String getProjectshort() {
        return projectshort;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Together with setLongitude, the only way this class lets a field change after construction.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getDistance() {
        return distance;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public List<StadiumImageEntity> getImageList() {
        return imageList;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getGrade() {
        return grade;
    }

    public String getServiceGrade() {
        return serviceGrade;
    }

    public String getTagLabel() {
        return tagLabel;
    }

    public List<String> getTagLabelList() {
        return tagLabelList;
    }

    public int getBookMode() {
        return bookMode;
    }

    public String getBookPhone() {
        return bookPhone;
    }

    public int getLimitOrderTimes() {
        return limitOrderTimes;
    }

    public String getNotice() {
        return notice;
    }

    public String getExplainNotice() {
        return explainNotice;
    }

    public String getIsEntering() {
        return isEntering;
    }

    public List<SportTypeEntuty> getStadiumItemList() {
        return stadiumItemList;
    }
}
