/*
 * Small helpers for password format checks, regex matching, and date formatting and parsing with
 * the China locale.
 */
package com.dallerio.xiamen.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * 密码格式：6-16位字母或数字
     */
    public static boolean checkedPassword(String password) {
        // For example, abc123 passes, while abc12 (five characters) and abc_123 (underscore) fail.
        return isMatch("^[A-Za-z0-9]{6,16}$", password);
    }

    public static boolean isMatch(String regex, String input) {
        // Null input never matches, and Pattern.matches requires the whole input to match, not
        // just a substring.
        return input != null && Pattern.matches(regex, input);
    }

    public static String getDateStr(Date date, String pattern) {
        // A new SimpleDateFormat is created on every call because that class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析失败时返回当前时间
     */
    public static Calendar str2Calendar(String str, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
