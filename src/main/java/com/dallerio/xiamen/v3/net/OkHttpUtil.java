/*
 * Supplies OkHttp builders with the app's default timeouts, an interceptor that adds a header map
 * to each request, and a logging interceptor that times each call and prints the response body.
 */
package com.dallerio.xiamen.v3.net;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings({"unused", "TryFinallyCanBeTryWithResources"})
public class OkHttpUtil {

    public final static String TAG = "OkHttpUtil";

    // Returns a new builder on each call, so callers can add interceptors or timeouts without
    // affecting one another.
    public static OkHttpClient.Builder getDefaultOkHttpBuilder() {
        return new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }

    public static OkHttpClient getDefaultOkHttpClient() {
        return getDefaultOkHttpBuilder()
                .build();
    }

    public static void addOkHttpHeader(OkHttpClient.Builder builder, final Map<String, String> headers) {
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                // The captured map is read on every request, so later changes to that same map
                // object show up on later requests; entries with an empty key or value are
                // skipped.
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        // addHeader appends, so a header the request already carries is sent twice
                        // rather than replaced.
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
                return chain.proceed(builder.build());
            }
        });
    }

    public static Interceptor logInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Log.w(TAG, request.toString());
            long t1 = System.nanoTime();
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();
            // Elapsed nanoseconds are divided by 1e6, so 12,345,678 ns is logged as 12.3ms.
            Log.w(TAG, String.format(Locale.getDefault(), "Received response from %s in %.1fms; status code=%s", response
                    .request()
                    .url(), (t2 - t1) / 1e6d, response.code()));
            // string() reads the body to the end and closes it, so the response is rebuilt with a
            // new body from the same text and content type; without this, callers would get a body
            // that has already been read.
            String string = response.body().string();
            Log.e(TAG, "ResponseBody\n" + string);
            return response
                    .newBuilder()
                    .body(ResponseBody.create(response
                            .body()
                            .contentType(), string))
                    .build();
        }
    };
}
