/*
 * Holds a check-in flag, a day count, a list of text lines and a list of per-day statuses. Each
 * DaySignStatus wraps one boolean. Both lists are returned as held and may be null.
 */
package com.dallerio.xiamen.model.bean;

import java.util.List;

public class SignStatusInfo {

    private boolean checkIn;
    private int days;
    private List<String> text;
    private List<DaySignStatus> weeks;

    public boolean isCheckIn() {
        return checkIn;
    }

    public int getDays() {
        return days;
    }

    public List<String> getText() {
        return text;
    }

    public List<DaySignStatus> getWeeks() {
        return weeks;
    }

    public static class DaySignStatus {

        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
