/*
 * Keeps the selected API host type and a custom host string through SPUtils, under the keys API
 * and STORE_CUSTOM_API. setApiType stores the type and toasts the host that getHOST resolves for
 * it. setCustomApi stores the string and also passes it to HOSTS_URL.setHostCustom.
 */
package com.dallerio.xiamen.v3;

import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.SPUtils;
import com.dallerio.xiamen.v3.net.HOSTS_URL;

public class DebugSwitch {
    public static final String API = "API_TYPE";
    public static final String STORE_CUSTOM_API = "STORE_CUSTOM_API";
    public static final int API_RELEASE = 0;
    public static final int API_DEBUG = 1;
    public static final int API_CUSTOM = 2;
    public static final int API_XM_DEBUF = 3;

    public static void setApiType(int type) {
        SPUtils.put(App.INSTANCE, API, type);
        ToastUtil.toast(getHOST(type));
    }

    public static int getApiType() {
        // When no type has been stored yet, this returns API_XM_DEBUF (3), not API_RELEASE.
        return SPUtils.getInt(App.INSTANCE, API, API_XM_DEBUF);
    }

    public static String getCustomApi() {
        return SPUtils.get(App.INSTANCE, STORE_CUSTOM_API, "");
    }

    public static void setCustomApi(String api) {
        SPUtils.put(App.INSTANCE, STORE_CUSTOM_API, api);
        HOSTS_URL.setHostCustom("", api);
    }

    /**
     * Starts from SUFFIX_RELEASE, so API_RELEASE and any unknown value such as 7 both resolve to
     * the release host. API_CUSTOM resolves to the stored custom string, or to the release host if
     * none is stored.
     */
    private static String getHOST(int debug) {
        String host = HOSTS_URL.SUFFIX_RELEASE;
        switch (debug) {
            case API_DEBUG:
                host = HOSTS_URL.SUFFIX_DEBUG;
                break;
            case API_CUSTOM:
                host = SPUtils.get(App.INSTANCE, STORE_CUSTOM_API, host);
                break;
            case API_XM_DEBUF:
                host = HOSTS_URL.SUFFIX_XM_DEBUG;
                break;
        }

        return host;
    }

}
