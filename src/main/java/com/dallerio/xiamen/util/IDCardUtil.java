/*
 * Validates 18-character resident ID numbers and extracts sex and birth date from them.
 * validateEffective checks the format, then the birth date, then the weighted check digit, and
 * returns the input itself on success or a message otherwise; isIdNumber relies on this by
 * comparing the result with the input. getSex and getBirthDateStr do no checking, so call them
 * only after validation.
 */
package com.dallerio.xiamen.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18位居民身份证号码：出生日期与 GB 11643 校验码
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isIdNumber(String idCard) {
        return idCard != null && validateEffective(idCard).equals(idCard);
    }

    /**
     * 号码有效时原样返回，否则返回错误提示
     */
    public static String validateEffective(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return "身份证号码应为18位，最后一位可为X";
        }
        // Characters 6 to 13 (zero-based) hold the birth date as yyyyMMdd.
        if (!isBirthDate(idCard.substring(6, 14))) {
            return "身份证号码中的出生日期无效";
        }
        int sum = 0;
        // This is the weighted sum of the first 17 digits; sum mod 11 indexes CHECK_CODES, so a
        // remainder of 2 selects X.
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Upper-casing lets a lowercase x pass.
        if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证号码校验位不正确";
        }
        return idCard;
    }

    /**
     * 第17位奇数为男，偶数为女
     */
    public static String getSex(String idCard) {
        // Throws on strings shorter than 17 characters.
        return (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * yyyy年MM月dd日
     */
    public static String getBirthDateStr(String idCard) {
        return idCard.substring(6, 10) + "年" + idCard.substring(10, 12) + "月" + idCard.substring(12, 14) + "日";
    }

    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // String comparison with 1900 accepts 19000101, because a longer string with the same
            // prefix sorts after it, and rejects 18991231; dates after today also fail.
            return yyyyMMdd.compareTo("1900") > 0 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
