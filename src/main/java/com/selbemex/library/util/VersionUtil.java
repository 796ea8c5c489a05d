/*
 * Reads the running app's version name and version code from the package manager, looking up the
 * package name of the shared App instance. Each getter ignores a missing-package error and returns
 * its starting value.
 */
package com.selbemex.library.util;

import android.content.pm.PackageManager;

import com.selbemex.library.basic.contextwrapper.base.App;

/**
 * 获取当前应用的版本信息
 */
public class VersionUtil {


    /**
     * 获取版本名称
     * @return versionName
     */
    public static final String getVersionName() {
        // An empty string is returned if the package lookup fails.
        String versionName = "";
        try {
            versionName = App.INSTANCE.getPackageManager().getPackageInfo(App.INSTANCE.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * 获取Versioncode
     * @return versionCode
     */
    public static final int getVersionCode() {
        // Zero stays as the result if the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = App.INSTANCE.getPackageManager()
                    .getPackageInfo(App.INSTANCE.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

}
