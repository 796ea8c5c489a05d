/*
 * Regex and parse checks on strings. isMobileNo throws NullPointerException on null, while isLong
 * returns false, because parseLong throws NumberFormatException for null.
 */
package com.selbemex.library.util;

public class StringUtils {

    /**
     * 11位, 1开头, 第二位3-9
     */
    public static boolean isMobileNo(String mobile) {
        return mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isLong(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
