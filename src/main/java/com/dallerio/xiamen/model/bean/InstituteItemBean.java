/*
 * Holds an institute listing: id, title, logo and tag; principal and phone; sign count; and
 * address parts from city down to street, plus the full address. Latitude, longitude and signCount
 * are strings, so any map or numeric use must parse them and handle null. Every field is read
 * through its getter, and no setters exist.
 */
package com.dallerio.xiamen.model.bean;

public class InstituteItemBean {

    private String id;
    private String title;
    private String logo;
    private String tag;
    private String principal;
    private String phone;
    private String signCount;
    private String cityName;
    private String districtName;
    private String streetName;
    private String address;
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getTag() {
        return tag;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignCount() {
        return signCount;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
