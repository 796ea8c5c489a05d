// Stands in for Baidu Mobile Stat's StatService (com.baidu.mobstat): accepts the calls, records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void setStartType(boolean autoTrace) {
    }

    public static void autoTrace(Context context) {
    }
}
