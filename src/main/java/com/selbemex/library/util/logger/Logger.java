/*
 * Implements Printer by writing to Android's Log, taking the tag and a location suffix from the
 * StackTraceElement each call receives. Each level has a printf-style overload, which formats only
 * when arguments are given, and an object overload that logs String.valueOf. e also passes a
 * Throwable to Log for its stack trace, and json pretty-prints before logging.
 */
package com.selbemex.library.util.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以调用处的类名为tag, 消息后附 (文件:行号)
 */
public class Logger implements Printer {

    private static String tag(StackTraceElement ste) {
        String className = ste.getClassName();
        // The prefix is followed by the text after the last dot. With prefix P, com.example.Foo
        // gives PFoo, and a nested class keeps its $ part, as in PFoo$Bar.
        return LogUtils.configTagPrefix + className.substring(className.lastIndexOf('.') + 1);
    }

    private static String msg(StackTraceElement ste, String message) {
        return message + " (" + ste.getFileName() + ":" + ste.getLineNumber() + ")";
    }

    private static String format(String format, Object... args) {
        // Without arguments the text skips String.format, so a literal % in a plain message
        // doesn't throw.
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    @Override
    public void d(StackTraceElement ste, String format, Object... args) {
        Log.d(tag(ste), msg(ste, format(format, args)));
    }

    @Override
    public void d(StackTraceElement ste, Object object) {
        Log.d(tag(ste), msg(ste, String.valueOf(object)));
    }

    @Override
    public void e(StackTraceElement ste, String format, Object... args) {
        Log.e(tag(ste), msg(ste, format(format, args)));
    }

    @Override
    public void e(StackTraceElement ste, Object object) {
        // A Throwable goes as Log's third argument so its stack trace is printed; the message part
        // holds only the location.
        if (object instanceof Throwable) {
            Log.e(tag(ste), msg(ste, ""), (Throwable) object);
        } else {
            Log.e(tag(ste), msg(ste, String.valueOf(object)));
        }
    }

    @Override
    public void w(StackTraceElement ste, String format, Object... args) {
        Log.w(tag(ste), msg(ste, format(format, args)));
    }

    @Override
    public void w(StackTraceElement ste, Object object) {
        Log.w(tag(ste), msg(ste, String.valueOf(object)));
    }

    @Override
    public void i(StackTraceElement ste, String format, Object... args) {
        Log.i(tag(ste), msg(ste, format(format, args)));
    }

    @Override
    public void i(StackTraceElement ste, Object object) {
        Log.i(tag(ste), msg(ste, String.valueOf(object)));
    }

    @Override
    public void v(StackTraceElement ste, String format, Object... args) {
        Log.v(tag(ste), msg(ste, format(format, args)));
    }

    @Override
    public void v(StackTraceElement ste, Object object) {
        Log.v(tag(ste), msg(ste, String.valueOf(object)));
    }

    /**
     * Pretty-printed with an indent of 4; text that is not JSON is logged as it is.
     */
    @Override
    public void json(StackTraceElement ste, String json) {
        String text = json;
        try {
            // Only text that starts with { or [ after trimming is parsed; anything else keeps the
            // original, untrimmed text.
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                // toString(4) puts each key on its own line and indents each nesting level by four
                // spaces.
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            text = json;
        }
        // JSON is always logged at debug level.
        Log.d(tag(ste), msg(ste, text));
    }
}
