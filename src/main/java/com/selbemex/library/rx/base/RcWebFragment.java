/*
 * Fragment base that writes, reads and clears WebView cookies through the shared CookieManager,
 * and pulls a query parameter out of a URL. Each cookie method first creates the CookieSyncManager
 * with the hosting activity, and the two write methods call sync afterwards so the change is
 * flushed.
 */
package com.selbemex.library.rx.base;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.selbemex.library.basic.contextwrapper.base.RcFragment;

/**
 * 解决webview的cookie的问题
 */

public abstract class RcWebFragment extends RcFragment {


    public void setCookie(String url, String name, String value) {
        // Uses getActivity as the context, so call these methods while the fragment is attached.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        // Stores one name=value pair for the url; name and value are joined as given, with no
        // encoding.
        cookieManager.setCookie(url, name + "=" + value);
        CookieSyncManager.getInstance().sync();

    }

    public void clear() {
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        // Removes every stored cookie, not only those for one url.
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 获取url已经加载的cookie
     */
    public String getCookie(String url) {
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();

        return cookieManager.getCookie(url);
    }

    //获取值
    public String getValue(String url, String key) {
        // The first pair whose name equals key wins. It returns the text between the first and
        // second '=', so "a=b=c" gives "b". Returns "" when there is no '?' or no pair matches.
        String[] firstSplits = url.split("\\?");
        if (null != firstSplits && firstSplits.length > 1) {
            String[] splits = firstSplits[1].split("&");
            if (null != splits && splits.length > 0) {
                for (String str : splits) {
                    // Matching on key plus "=" keeps key "id" from matching a pair like "idx=5".
                    if (str.startsWith(key + "=")) {
                        String[] pair = str.split("=");
                        return pair.length > 1 ? pair[1] : "";
                    }
                }
            }
        }
        return "";
    }

}
