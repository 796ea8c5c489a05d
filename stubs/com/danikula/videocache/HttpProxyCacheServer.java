// Stands in for AndroidVideoCache 2.7 HttpProxyCacheServer (com.danikula:videocache): no cache, the URL is used as it is.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
