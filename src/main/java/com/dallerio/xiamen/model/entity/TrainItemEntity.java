/*
 * Summary row of a training course for lists: name, target group, background image link, city,
 * district and place, a price amount with a unit string, an int state and a sign-up end time
 * string. CourseInfo carries the fuller form of these fields for a single course.
 */
package com.dallerio.xiamen.model.entity;

public class TrainItemEntity {

    private String id;
    private String trainCourseName;
    private String trainObject;
    private String backgroundHref;
    private String cityName;
    private String districtName;
    private String trainPlace;
    /**
     * amount is an int; its unit comes separately in amountUnitStr.
     */
    private int amount;
    private String amountUnitStr;
    private int state;
    private String signEndTime;

    public String getId() {
        return id;
    }

    public String getTrainCourseName() {
        return trainCourseName;
    }

    public String getTrainObject() {
        return trainObject;
    }

    public String getBackgroundHref() {
        return backgroundHref;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getTrainPlace() {
        return trainPlace;
    }

    public int getAmount() {
        return amount;
    }

    public String getAmountUnitStr() {
        return amountUnitStr;
    }

    public int getState() {
        return state;
    }

    public String getSignEndTime() {
        return signEndTime;
    }
}
