/*
 * Converts between millisecond times and text in a caller-given SimpleDateFormat pattern, using
 * the CHINA locale and the default time zone. Day counts and weekday names are built on top of
 * that parsing. A new formatter is made on every call, so the methods share no state.
 */
package com.selbemex.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与毫秒时间的转换
 */
public class DateUtils {
    /**
     * Indexed by DAY_OF_WEEK - 1, because Calendar counts Sunday as 1.
     */
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String timeMillisToDateStr(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * 0 when the text does not match the pattern.
     */
    public static long dateStrToTimeMillis(String pattern, String dateStr) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 从今天到dateStr的天数, 已过去的日期为负数
     */
    public static int getDays(String pattern, String dateStr) {
        Calendar today = Calendar.getInstance();
        // Midnight today, so a date-only string for today gives 0 days.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long day = dateStrToTimeMillis(pattern, dateStr);
        // Rounding instead of truncating absorbs a one-hour shift across daylight saving. A date
        // three days ahead gives 3, and yesterday gives -1. Text that doesn't match the pattern
        // enters the subtraction as 0 millis.
        return (int) Math.round((day - today.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * yyyy-MM-dd 的日期是周几, 如 "周一"
     */
    public static String getWeekday(String date) {
        Calendar calendar = Calendar.getInstance();
        // Text that doesn't parse becomes 0 millis here and still produces a weekday name.
        calendar.setTimeInMillis(dateStrToTimeMillis("yyyy-MM-dd", date));
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
