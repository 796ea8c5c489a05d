/*
 * Full detail of one training course: names, stage and target group, location from province down
 * to place, a contact mobile, the CoachInfo coach, a price with its unit, class day and hour
 * counts, enrolment against a limit, start, end and sign-up deadline strings, state, description
 * and notice. Every value is read-only here, and TrainItemEntity repeats many of these fields for
 * list rows.
 */
package com.dallerio.xiamen.model.vo;

import com.dallerio.xiamen.model.bean.CoachInfo;

public class CourseInfo {

    private String id;
    private String trainCourseName;
    private String trainStage;
    private String trainObject;
    private String backgroundHref;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String trainPlace;
    private String mobile;
    private CoachInfo trainCoach;
    private int amount;
    private String amountUnitStr;
    /**
     * classDay and classHour are boxed Integers, so they stay null when absent and must be
     * null-checked before unboxing, unlike the int fields, which default to 0.
     */
    private Integer classDay;
    private Integer classHour;
    /**
     * enrolCount and limitCount are independent, and nothing here keeps enrolCount at or below
     * limitCount.
     */
    private int enrolCount;
    private int limitCount;
    private String startTimeStr;
    private String endTimeStr;
    private String signEndTime;
    private int state;
    private String description;
    private String explainNotice;

    public String getId() {
        return id;
    }

    public String getTrainCourseName() {
        return trainCourseName;
    }

    public String getTrainStage() {
        return trainStage;
    }

    public String getTrainObject() {
        return trainObject;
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

    public String getTrainPlace() {
        return trainPlace;
    }

    public String getMobile() {
        return mobile;
    }

    public CoachInfo getTrainCoach() {
        return trainCoach;
    }

    public int getAmount() {
        return amount;
    }

    public String getAmountUnitStr() {
        return amountUnitStr;
    }

    public Integer getClassDay() {
        return classDay;
    }

    public Integer getClassHour() {
        return classHour;
    }

    public int getEnrolCount() {
        return enrolCount;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public int getState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    public String getExplainNotice() {
        return explainNotice;
    }
}
