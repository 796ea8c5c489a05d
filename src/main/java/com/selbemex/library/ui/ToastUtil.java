/*
 * Shows toasts through the application context and reuses one Toast so that a new message replaces
 * the current text rather than queueing another toast. show runs the display step directly on the
 * main thread. From other threads it posts the step to a main-looper Handler created on first use.
 * Exceptions thrown while dispatching are swallowed.
 */
package com.selbemex.library.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.selbemex.library.basic.contextwrapper.base.App;

import java.lang.ref.WeakReference;

/**
 *  display toast
 */
public class ToastUtil {
    /**
     * Held weakly, so the Toast can be collected; a new one is made when the reference is empty.
     */
    private static WeakReference<Toast> mToast;

    /**
     * Created lazily on the first call from a background thread and then kept for reuse.
     */
    private static Handler handler;

    private ToastUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void toast(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toast(@StringRes int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void toastLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);

    }

    public static void toastLong(@StringRes int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    /**
     * Compares the current thread with the main looper's thread to choose between a direct call
     * and a post.
     */
    public static void show(CharSequence message, int duration) {
        try {
            if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
                toast(message, duration);
            } else {
                if (handler == null) {
                    handler = new Handler(android.os.Looper.getMainLooper());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        toast(message, duration);
                    }
                });
            }
        }catch ( Exception e ) {

        }
    }

    public static void show(@StringRes int resId, int duration) {

        try {
            if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
                toast(resId, duration);
            } else {
                if (handler == null) {
                    handler = new Handler(android.os.Looper.getMainLooper());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        toast(resId, duration);
                    }
                });
            }
        }catch ( Exception e ) {

        }
    }

    /**
     * Three cases: no reference yet, a reference whose Toast was collected, or a live Toast that
     * is updated in place.
     */
    private static void toast(CharSequence message, int duration) {
        if (mToast == null) {
            Toast tmpToast = Toast.makeText(App.INSTANCE, message, duration);
            tmpToast.show();
            mToast = new WeakReference<>(tmpToast);
        } else {
            Toast toast = mToast.get();
            if( toast == null ) {
                Toast tmpToast = Toast.makeText(App.INSTANCE, message, duration);
                tmpToast.show();
                mToast = new WeakReference<>(tmpToast);
            } else {
                // Reusing the live Toast changes its text and duration and shows it again instead
                // of stacking a second toast.
                toast.setText(message);
                toast.setDuration(duration);
                toast.show();
            }
        }
    }

    /**
     * Same reuse logic as the text variant, but resolving a string resource.
     */
    private static void toast(@StringRes int resId, int duration) {
        if (mToast == null) {
            Toast toast = Toast.makeText(App.INSTANCE, resId, duration);
            toast.show();
            mToast = new WeakReference<>(toast);
        } else {
            Toast toast = mToast.get();
            if( toast == null ) {
                Toast tmpToast = Toast.makeText(App.INSTANCE, resId, duration);
                tmpToast.show();
                mToast = new WeakReference<>(tmpToast);
            } else {
                toast.setText(resId);
                toast.setDuration(duration);
                toast.show();
            }
        }
    }
}
