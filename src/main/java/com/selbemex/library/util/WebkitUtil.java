package com.selbemex.library.util;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.selbemex.library.basic.contextwrapper.base.App;

public class WebkitUtil {

    /**
     * 设置 cookie
     */
    public static void setCookie(String url, String name, String value) {

        // createInstance must run first, because CookieSyncManager.getInstance() below throws if
        // no instance exists.
        CookieSyncManager.createInstance(App.INSTANCE);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        // The name and value are written as given, joined by "=", with no encoding.
        cookieManager.setCookie(url, name + "=" + value);

        CookieSyncManager.getInstance().sync();
    }

    /**
     * 清除cookie
     */
    public static void clear() {
        CookieSyncManager.createInstance(App.INSTANCE);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        // This removes every stored cookie, not only those of one url.
        cookieManager.removeAllCookie();

        CookieSyncManager.getInstance().sync();
    }

    /**
     * 获取 cookie
     */
    public static String getCookie(String url) {
        CookieSyncManager.createInstance(App.INSTANCE);
        String cookie = CookieManager.getInstance().getCookie(url);
        return cookie;
    }

    /**
     * 获取aurlString 中 Parm中 某个key的值
     *
     * @param aurlString url地址
     * @param aKey       key 名称
     * @return value
     */
    public static String getValue(String aurlString, String aKey) {
        String value = "";
        // Only the text between the first and second '?' is searched.
        if (!TextUtils.isEmpty(aurlString) && aurlString.contains("?")) {
            String[] temps = aurlString.split("\\?");
            if (temps.length > 1) {
                String aParams = temps[1];
                String[] values = aParams.split("&");
                for (int index = 0; index < values.length; index++) {
                    String avalue = values[index];
                    // A pair matches if its name equals the key. A later match overwrites an
                    // earlier one, and only the text between the first and second '=' is kept. For
                    // example, "a?id=7&uid=9" with key "id" returns "7".
                    if (avalue.startsWith(aKey + "=")) {
                        String[] temp = avalue.split("=");
                        if (temp.length > 1) {
                            value = temp[1];
                            continue;
                        }
                    }
                }
            }
        }
        // An empty string is returned when nothing matches.
        return value;
    }
}
