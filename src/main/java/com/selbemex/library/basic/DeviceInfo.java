package com.selbemex.library.basic;

import android.content.Context;

/**
 * 设备屏幕信息
 */
public class DeviceInfo {
    private final int mScreenWidth;

    private DeviceInfo(Context context) {
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static DeviceInfo createInstance(Context context) {
        return new DeviceInfo(context);
    }

    public int getmScreenWidth() {
        return mScreenWidth;
    }
}
