/*
 * Builds Retrofit service proxies whose base URL comes from each interface's HOSTS_URL.HOST_TYPE
 * value. init() copies one HOSTS_URL table into mHosts and caches one Retrofit per key in
 * mRetrofitList. Each cached Retrofit has an interceptor that adds fixed client headers, the
 * setHeaders entries and the cookie as Authorization. getService reuses that cache, while the
 * other two getters build a new client on every call. All state is static, so init() must run
 * before getService or setCookie.
 */
package com.dallerio.xiamen.v3.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selbemex.library.util.VersionUtil;
import com.dallerio.xiamen.v3.net.jsonconverter.JSONConverterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @description API 接口类
 */
@SuppressWarnings({"ALL", "unused"})
public class ApiService {

    public static String getHostUrl(String host_type) {
        return mHosts.get(host_type);
    }

    // Looks up the cached Retrofit by the annotation value, so HOST_TYPE(AUTH) gets the one based
    // on the AUTH URL; the interface must carry the annotation.
    public static <T> T getService(Class<T> service) {
        return mRetrofitList.get(service.getAnnotation(HOSTS_URL.HOST_TYPE.class).value()).create(service);
    }

    /**
     * 带token，不添加转换器
     */
    public static <T> T getNoConvertService(Class<T> service) {
        // Makes a new client on each call and adds no converters, so methods must use types
        // Retrofit handles without one, such as ResponseBody.
        return noConvertRetrofitBuilder(add1ydHeaderAndLog(OkHttpUtil.getDefaultOkHttpBuilder(), false).build())
                .baseUrl(getHostUrl(service.getAnnotation(HOSTS_URL.HOST_TYPE.class).value()))
                .build()
                .create(service);
    }

    /**
     * 带token 设置超时
     */
    public static <T> T getTimeOutTokenService(Class<T> service, long timeOut, TimeUnit timeUnit) {
        OkHttpClient.Builder clientBuilder = OkHttpUtil.getDefaultOkHttpBuilder();
        // Replaces only the 30-second read and connect defaults from OkHttpUtil.
        clientBuilder.readTimeout(timeOut, timeUnit).connectTimeout(timeOut, timeUnit);
        add1ydHeaderAndLog(clientBuilder, false);
        return withConvertRetrofitBuilder(clientBuilder.build())
                .baseUrl(getHostUrl(service.getAnnotation(HOSTS_URL.HOST_TYPE.class).value()))
                .build()
                .create(service);
    }

    public static void setCookie(String cookie) {
        mCookie = cookie;
        // Rebuilds the cache so that new services send the cookie; proxies already made by
        // getService keep their old client.
        initOkHttp();
    }

    public static void init() {
        initHosts();
        initOkHttp();
    }

    public static void setHeaders(Map<String, String> headByCertification) {
        // The map is only stored here: cached clients pick it up at the next init() or setCookie,
        // and the per-call getters at their next call.
        mHeaders = headByCertification;
    }

    private static final int HOST_CODE_RELEASE = 0;
    private static final int HOST_CODE_DEBUG   = 1;
    private static final int HOST_CODE_CUSTOM  = 2;
    private static final int HOST_CODE_XM_DEBUG    = 3;

    private static void initHosts() {
        mHosts = new HashMap<>();

        /*
          设置URL地址，开发测试/正式环境 在此处切换
          HOST_CODE_DEBUG
          HOST_CODE_RELEASE
          HOST_CODE_CUSTOM
          HOST_CODE_XM_DEBUG
         */
        int HOST_CODE = HOST_CODE_RELEASE;

        // mHosts becomes the HOSTS_URL table object itself; the setHost* calls replace that table,
        // so their changes reach ApiService only through another init().
        switch (HOST_CODE) {
            case HOST_CODE_DEBUG:
                mHosts = HOSTS_URL.getHostsDebug();
                break;

            case HOST_CODE_XM_DEBUG:
                // 厦门调试地址
                mHosts = HOSTS_URL.getHostsXmDebug();
                break;


            case HOST_CODE_CUSTOM:
                mHosts = HOSTS_URL.getHostsCustom();
                break;

            case HOST_CODE_RELEASE:
                mHosts = HOSTS_URL.getHostsRelease();
                break;

            default:
                break;
        }
    }

    private static void initOkHttp() {
        mRetrofitList = new HashMap<>();

        OkHttpClient.Builder clientBuilder = OkHttpUtil.getDefaultOkHttpBuilder();
        // One header snapshot serves all hosts, and build() runs once per host, so each Retrofit
        // gets its own client with the same interceptor.
        add1ydHeaderAndLog(clientBuilder, false);

        for (String host : mHosts.keySet()) {
            mRetrofitList.put(host, withConvertRetrofitBuilder(clientBuilder.build())
                    .baseUrl(getHostUrl(host))
                    .build());
        }
    }

    /**
     * 添加 1yd header 信息
     */
    private static OkHttpClient.Builder add1ydHeaderAndLog(OkHttpClient.Builder builder, boolean isSkip) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("1yd_source", "android_user");
        headers.put("1yd_version", VersionUtil.getVersionName());
        String verionCode = VersionUtil.getVersionName();
        // An empty version name is sent as "0" under version, while 1yd_version keeps the raw
        // value.
        if (verionCode.equals("")) {
            verionCode = "0";
        }
        headers.put("version", verionCode);
        headers.put("system", "2");
        // These entries are merged after the fixed ones, so they can override them; the cookie
        // below in turn overrides any Authorization set here.
        if (mHeaders != null && !mHeaders.isEmpty()) {
            headers.putAll(mHeaders);
        }

        boolean isSkipLog = isSkip;

        // With isSkip true no header interceptor is added at all; every caller here passes false.
        if (!isSkipLog) {
            if (!TextUtils.isEmpty(mCookie)){
                headers.put("Authorization", mCookie);
            }

            OkHttpUtil.addOkHttpHeader(builder, headers);
        }
        return builder;
    }

    @NonNull
    private static Retrofit.Builder withConvertRetrofitBuilder(OkHttpClient client) {
        // Retrofit tries converters in the order they are added, so JSONConverterFactory gets
        // first pick and Gson takes what it declines.
        return noConvertRetrofitBuilder(client)
                .addConverterFactory(JSONConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
    }

    @NonNull
    private static Retrofit.Builder noConvertRetrofitBuilder(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    private static Map<String, String>        mHosts;
    private static Map<String, Retrofit>      mRetrofitList;
    private static String                     mCookie;
    private static Map<String, String>        mHeaders;
}
