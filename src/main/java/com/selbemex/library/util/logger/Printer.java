/*
 * Declares a logging sink with five levels plus json; each level takes the caller's stack frame
 * and either a format with arguments or a single object, matching the calls LogUtils makes on its
 * Logger.
 */
package com.selbemex.library.util.logger;

/**
 * 接口类<br>
 */
public interface Printer {

    void d(StackTraceElement ste, String format, Object... args);

    void d(StackTraceElement ste, Object object);

    void e(StackTraceElement ste, String format, Object... args);

    void e(StackTraceElement ste, Object object);

    void w(StackTraceElement ste, String format, Object... args);

    void w(StackTraceElement ste, Object object);

    void i(StackTraceElement ste, String format, Object... args);

    void i(StackTraceElement ste, Object object);

    void v(StackTraceElement ste, String format, Object... args);

    void v(StackTraceElement ste, Object object);

    void json(StackTraceElement ste, String json);
}
