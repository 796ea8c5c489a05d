/*
 * One match in a list: id, name, background image link, a location split into province, city,
 * match city, area and address, an int state, and three long times. Only getters exist, so list
 * items are read-only once loaded.
 */
package com.dallerio.xiamen.model.entity;

public class MacthListEntity {

    private String id;
    private String matchName;
    private String backgroundHref;
    private String province;
    private String city;
    private String matchCity;
    private String area;
    private String address;
    private int state;
    /**
     * startTime, endTime and upEndTime are longs whose unit this class does not fix; compare them
     * only with times from the same source.
     */
    private long startTime;
    private long endTime;
    private long upEndTime;

    public String getId() {
        return id;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getBackgroundHref() {
        return backgroundHref;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getMatchCity() {
        return matchCity;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getState() {
        return state;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getUpEndTime() {
        return upEndTime;
    }
}
