/*
 * Describes a match entry: id, name, background link, province, city, area and address, start and
 * end time, and state. The times are longs and state is an int, all reading 0 until set, and the
 * strings stay null until set. No setters exist.
 */
package com.dallerio.xiamen.model.bean;

public class MatchSpecialCustom {

    private String id;
    private String matchName;
    private String backgroundHref;
    private String province;
    private String city;
    private String area;
    private String address;
    private long startTime;
    private long endTime;
    private int state;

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

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }
}
