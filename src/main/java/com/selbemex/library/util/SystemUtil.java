/*
 * Helpers for the call stack and for running processes.
 */
package com.selbemex.library.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtil {

    /**
     * The code that called the LogUtils method which calls this.
     */
    public static StackTraceElement getStackTrace() {
        // Index 0 is this method and 1 is its caller, so 2 is the frame one step further out.
        return new Throwable().getStackTrace()[2];
    }

    /**
     * 包名为packageName的进程是否在运行
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list counts as not alive. Names must match exactly, so a package's secondary
        // process, whose name adds a colon suffix, doesn't count.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
