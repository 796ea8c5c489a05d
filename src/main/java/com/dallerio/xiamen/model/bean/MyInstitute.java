/*
 * Holds an institute entry: member-house id and name, tag, logo, sign count and state. Only state
 * is an int, so signCount must be parsed before any numeric use. All fields can only be read.
 */
package com.dallerio.xiamen.model.bean;

public class MyInstitute {

    private String memberHouseId;
    private String memberHouseName;
    private String tag;
    private String logo;
    private String signCount;
    private int state;

    public String getMemberHouseId() {
        return memberHouseId;
    }

    public String getMemberHouseName() {
        return memberHouseName;
    }

    public String getTag() {
        return tag;
    }

    public String getLogo() {
        return logo;
    }

    public String getSignCount() {
        return signCount;
    }

    public int getState() {
        return state;
    }
}
