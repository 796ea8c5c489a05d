/*
 * A singleton that implements Thread.UncaughtExceptionHandler. init replaces the default handler
 * only when the current default is already of this type, and it never uses the context.
 */
package com.selbemex.library.basic;

import android.content.Context;

public class FrameworkExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static FrameworkExceptionHandler INSTANCE = new FrameworkExceptionHandler();

    private FrameworkExceptionHandler() {

    }

    public static FrameworkExceptionHandler getInstance() {
        // INSTANCE is created eagerly, so this branch runs only if the field has been set to null.
        if (INSTANCE == null) {
            INSTANCE = new FrameworkExceptionHandler();
        }
        return INSTANCE;
    }

    public void init(Context ctx) {
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof FrameworkExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

    }
}
