/*
 * Holds shared string keys and a saved-data file name; only the two flag keys are final, while the
 * other three fields can be reassigned.
 */
package com.dallerio.xiamen;

/**
 * 常量类
 */
public class AppConstants {
    public static String STRING_EMPTY = "stringEmpty";//字符串空
    public static String STRING_NOT_EMPTY = "stringNotEmpty";//字符串非空
    public static String FILE_NAME = "share_date";//保存信息文件名

    //是否是第一次打开app
    public static final String IS_FIRST_TIME_OPEN_APP = "isFirstTimeOpenApp";

    //是否同意用户协议
    public static final String IS_AGREE_USER_AGREEMENT = "isAgreeUserAgreement";
}
