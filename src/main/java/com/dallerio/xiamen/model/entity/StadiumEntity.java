/*
 * A stadium's id, name, address, booking phone and coordinates; latitude and longitude are
 * strings, so callers must parse them before any map or distance math.
 */
package com.dallerio.xiamen.model.entity;

public class StadiumEntity {

    private String id;
    private String stadiumName;
    private String address;
    private String bookphone;
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public String getAddress() {
        return address;
    }

    public String getBookphone() {
        return bookphone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
