/*
 * Static wrappers that create a new SharedPreferencesUtils for each call and forward to its
 * getParam and setParam.
 */
package com.selbemex.library.util;

import android.content.Context;

import com.dallerio.xiamen.util.SharedPreferencesUtils;

/**
 * 静态的SharedPreferences读写, 存于SharedPreferencesUtils的文件中
 */
public class SPUtils {

    /**
     * The default's type (String, Integer, Boolean, Float, Long) decides how the value is read.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        // The cast is unchecked. If the returned object is not a T, the error appears only where
        // the caller uses it, for example as a ClassCastException at the unboxing in getInt.
        return (T) new SharedPreferencesUtils(context).getParam(key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        new SharedPreferencesUtils(context).setParam(key, value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // The int default is boxed to Integer, which selects the Integer read in get.
        return get(context, key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }
}
