/*
 * Describes a course listing: id, course name, sport type name, background link, province, city
 * and district names, an amount with its unit text, and a state code. There are no setters, so
 * callers can only read these values. amount and state read 0 and the strings read null until
 * assigned.
 */
package com.dallerio.xiamen.model.bean;

public class CourseHot {

    private String id;
    private String trainCourseName;
    private String sportTypeName;
    private String backgroundHref;
    private String provinceName;
    private String cityName;
    private String districtName;
    private int amount;
    private String amountUnitText;
    private int state;

    public String getId() {
        return id;
    }

    public String getTrainCourseName() {
        return trainCourseName;
    }

    public String getSportTypeName() {
        return sportTypeName;
    }

    public String getBackgroundHref() {
        return backgroundHref;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getAmount() {
        return amount;
    }

    public String getAmountUnitText() {
        return amountUnitText;
    }

    public int getState() {
        return state;
    }
}
