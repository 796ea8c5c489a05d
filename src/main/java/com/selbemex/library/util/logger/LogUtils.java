/*
 * Gates all logging behind the static configAllowLog switch, which starts false, so nothing is
 * written until a caller sets it to true. The format, object and json overloads pass the caller's
 * stack frame from SystemUtil.getStackTrace() to a shared Logger. The tag-and-message and
 * Throwable overloads write straight to android.util.Log.
 */
package com.selbemex.library.util.logger;

import android.util.Log;

import com.selbemex.library.util.SystemUtil;

/**
 * Log统一管理类
 */
public final class LogUtils {
    public static boolean configAllowLog;// 允许使用这个类记录日志,设置为false 代表不输出这个类打印的Log
    public static String configTagPrefix = "";

    private static Logger logger = new Logger();

    public static void v(String format, Object... args) {
        // Checked before the stack lookup, so disabled logging skips that lookup entirely.
        if (!configAllowLog) {
            return;
        }
        logger.v(SystemUtil.getStackTrace(), format, args);
    }

    public static void v(Object object) {
        if (!configAllowLog) {
            return;
        }
        logger.v(SystemUtil.getStackTrace(), object);
    }

    public static void d(String format, Object... args) {
        if (!configAllowLog) {
            return;
        }
        logger.d(SystemUtil.getStackTrace(), format, args);
    }

    public static void d(Object object) {
        if (!configAllowLog) {
            return;
        }
        logger.d(SystemUtil.getStackTrace(), object);
    }

    public static void i(String format, Object... args) {
        if (!configAllowLog) {
            return;
        }
        logger.i(SystemUtil.getStackTrace(), format, args);
    }

    public static void i(Object object) {
        if (!configAllowLog) {
            return;
        }
        logger.i(SystemUtil.getStackTrace(), object);
    }

    public static void w(String format, Object... args) {
        if (!configAllowLog) {
            return;
        }
        logger.w(SystemUtil.getStackTrace(), format, args);
    }

    public static void w(Object object) {
        if (!configAllowLog) {
            return;
        }
        logger.w(SystemUtil.getStackTrace(), object);
    }

    public static void e(String format, Object... args) {
        if (!configAllowLog) {
            return;
        }
        logger.e(SystemUtil.getStackTrace(), format, args);
    }

    public static void e(Object object) {
        if (!configAllowLog) {
            return;
        }
        logger.e(SystemUtil.getStackTrace(), object);
    }

    public static void json(String json) {
        if (!configAllowLog) {
            return;
        }
        logger.json(SystemUtil.getStackTrace(), json);
    }

    /**
     * A call with two String arguments, such as v("x=%s", "1"), binds here rather than to the
     * varargs overload, so it is logged with tag x=%s and message 1 and no formatting. i and e
     * behave the same way; d and w have no such overload, so they format.
     */
    public static void v(String tag, String msg) {
        if (configAllowLog) {
            Log.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (configAllowLog) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (configAllowLog) {
            Log.e(tag, msg);
        }
    }

    /**
     * Always uses the fixed tag Error; a String plus a Throwable picks this overload over the
     * varargs e.
     */
    public static void e(String msg, Throwable tr) {
        if (configAllowLog) {
            Log.e("Error", msg, tr);
        }
    }
}
