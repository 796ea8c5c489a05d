/*
 * One class session: a long classTime, with start time, end time and state already formatted as
 * strings, so callers can display them without parsing.
 */
package com.dallerio.xiamen.model.entity;

public class TimeTableEntity {

    private long classTime;
    private String classStartTime;
    private String classEndTime;
    private String stateStr;

    public long getClassTime() {
        return classTime;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public String getClassEndTime() {
        return classEndTime;
    }

    public String getStateStr() {
        return stateStr;
    }
}
