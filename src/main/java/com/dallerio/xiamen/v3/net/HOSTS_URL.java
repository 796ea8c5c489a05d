/*
 * Holds four tables mapping service keys such as AUTH or PAY to base URLs: release, debug, custom
 * and XM debug. Each init method rebuilds its table from scratch with all fourteen keys, using the
 * public prefix and suffix fields as they are at that moment. The getters build a table lazily
 * when it is null or empty, and otherwise return the same live map. The setters overwrite prefix
 * and suffix, rebuild, then may replace WX. ApiService reads one table in its init(), so setter
 * changes reach it only if they come before that call or before a later one.
 */
package com.dallerio.xiamen.v3.net;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * @description 服务器URL配置相关
 */
@SuppressWarnings("unused")
public class HOSTS_URL {

    static Map<String, String> getHostsDebug() {
        // A table is built only when it is null or empty, so a direct edit to a public SUFFIX
        // field after the first call has no effect until a setter or init method runs.
        if (hostsDebug == null || hostsDebug.isEmpty()) {
            initDebug();
        }
        return hostsDebug;
    }

    static Map<String, String> getHostsRelease() {
        if (hostsRelease == null || hostsRelease.isEmpty()) {
            initRelease();
        }
        return hostsRelease;
    }

    static Map<String, String> getHostsCustom() {
        if (hostsCustom == null || hostsCustom.isEmpty()) {
            initCustom();
        }
        return hostsCustom;
    }

    static Map<String, String> getHostsXmDebug() {
        if (hostsXmDebug == null || hostsXmDebug.isEmpty()) {
            initXMDebug();
        }
        return hostsXmDebug;
    }

    /**
     * Replaces the whole debug table; an empty hostWx keeps the default WX entry.
     */
    public static void setHostDebug(String hostPrefix, String hostSuffix, String hostWx) {
        HOSTS_URL.PREFIX_DEBUG = hostPrefix;
        HOSTS_URL.SUFFIX_DEBUG = hostSuffix;
        initDebug();
        if (!TextUtils.isEmpty(hostWx)) {
            hostsDebug.put(WX, hostWx);
        }
    }

    public static void setHostRelease(String hostPrefix, String hostSuffix, String hostWx) {
        HOSTS_URL.PREFIX_RELEASE = hostPrefix;
        HOSTS_URL.SUFFIX_RELEASE = hostSuffix;
        initRelease();
        if (!TextUtils.isEmpty(hostWx)) {
            hostsRelease.put(WX, hostWx);
        }
    }

    /**
     * There is no WX override here, so WX stays prefix plus "wx." plus suffix.
     */
    public static void setHostCustom(String hostPrefix, String hostSuffix) {
        HOSTS_URL.PREFIX_CUSTOM = hostPrefix;
        HOSTS_URL.SUFFIX_CUSTOM = hostSuffix;
        initCustom();
    }

    /**
     * RUNTIME retention is needed because ApiService reads this through getAnnotation; an
     * interface that gives no value resolves to LOCAL, the localhost entry.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface HOST_TYPE {
        String value() default LOCAL;
    }

    /**
     * These keys are shared by all four tables and by HOST_TYPE values; a value outside this set
     * makes the ApiService lookup return null.
     */
    public static final String LOCAL    = "LOCAL";
    public static final String AUTH     = "AUTH";
    public static final String PAY      = "PAY";
    public static final String DD       = "DD";
    public static final String FACE     = "FACE";
    public static final String UAC      = "UAC";
    public static final String TEN      = "TEN";
    public static final String ORDER    = "ORDER";
    public static final String REPORT   = "REPORT";
    public static final String TRANSFER = "TRANSFER";
    public static final String MATCH    = "MATCH";
    public static final String TRAIN    = "TRAIN";
    public static final String WX       = "WX";

    /**
     * 身份认证
     */
    public static final String IDENTIFICATION  = "IDENTIFICATION";

    /**
     * These are read only when a table is built; the XM debug suffix has no setter.
     */
    public static String SUFFIX_DEBUG      = "stg.platform.example";
    public static String SUFFIX_RELEASE    = "sports.example";
    public static String SUFFIX_CUSTOM     = "localhost";
    public static String SUFFIX_XM_DEBUG = "api-test.sports.example";

    /**
     * The init methods add a trailing dot to these prefixes, and of the four tables only the
     * custom one puts its prefix into URLs.
     */
    public static String PREFIX_RELEASE = "";
    public static String PREFIX_DEBUG = "";
    public static String PREFIX_CUSTOM     = "";

    private static Map<String, String> hostsDebug;
    private static Map<String, String> hostsRelease;
    private static Map<String, String> hostsCustom;
    private static Map<String, String> hostsXmDebug;


    /**
     * Uses no prefix and has no setter: each entry is https, SUFFIX_XM_DEBUG and a /<service>/
     * path, while LOCAL and WX are fixed.
     */
    static void initXMDebug() {
        hostsXmDebug = new HashMap<>();
        hostsXmDebug.put(LOCAL, "http://localhost");
        hostsXmDebug.put(AUTH, "https://" + SUFFIX_XM_DEBUG + "/auth/");
        hostsXmDebug.put(PAY, "https://" + SUFFIX_XM_DEBUG + "/pay/");
        hostsXmDebug.put(DD, "https://" + SUFFIX_XM_DEBUG + "/dd/");
        hostsXmDebug.put(FACE, "https://" + SUFFIX_XM_DEBUG + "/face/");
        hostsXmDebug.put(UAC, "https://" + SUFFIX_XM_DEBUG + "/uac/");
        hostsXmDebug.put(TEN, "https://" + SUFFIX_XM_DEBUG + "/tenant/");
        hostsXmDebug.put(ORDER, "https://" + SUFFIX_XM_DEBUG + "/order/");
        hostsXmDebug.put(REPORT, "https://" + SUFFIX_XM_DEBUG + "/report/");
        hostsXmDebug.put(TRANSFER, "https://" + SUFFIX_XM_DEBUG + "/transfer/");
        hostsXmDebug.put(MATCH, "https://" + SUFFIX_XM_DEBUG + "/match/");
        hostsXmDebug.put(TRAIN, "https://" + SUFFIX_XM_DEBUG + "/training/");
        hostsXmDebug.put(WX, "http://wx.sports.example/");
        hostsXmDebug.put(IDENTIFICATION, "https://" + SUFFIX_XM_DEBUG + "/xz/faceAuth/");
    }

    static void initDebug() {
        // Makes the prefix end in a dot, so "dev" becomes "dev." and "dev." stays as it is; an
        // empty prefix stays empty. The debug URLs below do not use it.
        if (!TextUtils.isEmpty(PREFIX_DEBUG) && !PREFIX_DEBUG.endsWith(".")) {
            PREFIX_DEBUG = PREFIX_DEBUG + ".";
        }
        // Each debug entry is the scheme, SUFFIX_DEBUG and an /api/<service>/ path; IDENTIFICATION
        // alone uses https.
        hostsDebug = new HashMap<>();
        hostsDebug.put(LOCAL, "http://localhost");
        hostsDebug.put(AUTH, "http://" + SUFFIX_DEBUG + "/api/auth/");
        hostsDebug.put(PAY, "http://" + SUFFIX_DEBUG + "/api/pay/");
        hostsDebug.put(DD, "http://" + SUFFIX_DEBUG + "/api/dd/");
        hostsDebug.put(FACE, "http://" + SUFFIX_DEBUG + "/api/face/");
        hostsDebug.put(UAC, "http://" + SUFFIX_DEBUG + "/api/uac/");
        hostsDebug.put(TEN, "http://" + SUFFIX_DEBUG + "/api/tenant/");
        hostsDebug.put(ORDER, "http://" + SUFFIX_DEBUG + "/api/order/");
        hostsDebug.put(REPORT, "http://" + SUFFIX_DEBUG + "/api/report/");
        hostsDebug.put(TRANSFER, "http://" + SUFFIX_DEBUG + "/api/transfer/");
        hostsDebug.put(MATCH, "http://" + SUFFIX_DEBUG + "/api/match/");
        hostsDebug.put(TRAIN, "http://" + SUFFIX_DEBUG + "/api/training/");
        hostsDebug.put(WX, "http://wx.sports.example/");
        hostsDebug.put(IDENTIFICATION, "https://" + SUFFIX_DEBUG + "/api/xz/faceAuth/");
    }

    static void initRelease() {
        // Same dot rule; release URLs put "api." before the suffix and ignore the prefix.
        if (!TextUtils.isEmpty(PREFIX_RELEASE) && !PREFIX_RELEASE.endsWith(".")) {
            PREFIX_RELEASE = PREFIX_RELEASE + ".";
        }
        hostsRelease = new HashMap<>();
        hostsRelease.put(LOCAL, "https://localhost");
        hostsRelease.put(AUTH, "https://api." + SUFFIX_RELEASE + "/auth/");
        hostsRelease.put(PAY, "https://api." + SUFFIX_RELEASE + "/pay/");
        hostsRelease.put(DD, "https://api." + SUFFIX_RELEASE + "/dd/");
        hostsRelease.put(FACE, "https://api." + SUFFIX_RELEASE + "/face/");
        hostsRelease.put(UAC, "https://api." + SUFFIX_RELEASE + "/uac/");
        hostsRelease.put(TEN, "https://api." + SUFFIX_RELEASE + "/tenant/");
        hostsRelease.put(ORDER, "https://api." + SUFFIX_RELEASE + "/order/");
        hostsRelease.put(REPORT, "https://api." + SUFFIX_RELEASE + "/report/");
        hostsRelease.put(TRANSFER, "https://api." + SUFFIX_RELEASE + "/transfer/");
        hostsRelease.put(MATCH, "https://api." + SUFFIX_RELEASE + "/match/");
        hostsRelease.put(TRAIN, "https://api." + SUFFIX_RELEASE + "/training/");
        // WX is fixed and does not use SUFFIX_RELEASE, so the hostWx argument of setHostRelease is
        // the only way to move it.
        hostsRelease.put(WX, "https://wx.sports.example/");
        hostsRelease.put(IDENTIFICATION, "https://api." + SUFFIX_RELEASE + "/xz/faceAuth/");
    }

    static void initCustom() {
        // Same dot rule, and this table does use the prefix: with prefix "dev" and suffix "lan",
        // AUTH's host becomes dev.auth.lan, with no path and no trailing slash.
        if (!TextUtils.isEmpty(PREFIX_CUSTOM) && !PREFIX_CUSTOM.endsWith(".")) {
            PREFIX_CUSTOM = PREFIX_CUSTOM + ".";
        }
        hostsCustom = new HashMap<>();
        hostsCustom.put(LOCAL, "http://localhost");
        hostsCustom.put(AUTH, "http://" + PREFIX_CUSTOM + "auth." + SUFFIX_CUSTOM);
        hostsCustom.put(PAY, "http://" + PREFIX_CUSTOM + "pay." + SUFFIX_CUSTOM);
        hostsCustom.put(DD, "http://" + PREFIX_CUSTOM + "dd." + SUFFIX_CUSTOM);
        hostsCustom.put(FACE, "http://" + PREFIX_CUSTOM + "face." + SUFFIX_CUSTOM);
        hostsCustom.put(UAC, "http://" + PREFIX_CUSTOM + "uac." + SUFFIX_CUSTOM);
        hostsCustom.put(TEN, "http://" + PREFIX_CUSTOM + "tenant." + SUFFIX_CUSTOM);
        hostsCustom.put(ORDER, "http://" + PREFIX_CUSTOM + "order." + SUFFIX_CUSTOM);
        hostsCustom.put(REPORT, "http://" + PREFIX_CUSTOM + "report." + SUFFIX_CUSTOM);
        hostsCustom.put(TRANSFER, "http://" + PREFIX_CUSTOM + "transfer." + SUFFIX_CUSTOM);
        hostsCustom.put(MATCH, "http://" + PREFIX_CUSTOM + "match." + SUFFIX_CUSTOM);
        hostsCustom.put(TRAIN, "http://" + PREFIX_CUSTOM + "training." + SUFFIX_CUSTOM);
        hostsCustom.put(WX, "http://" + PREFIX_CUSTOM + "wx." + SUFFIX_CUSTOM);
        // IDENTIFICATION has no service label: the prefix goes straight before the suffix,
        // followed by the /xz/faceAuth/ path.
        hostsCustom.put(IDENTIFICATION, "http://" + PREFIX_CUSTOM + SUFFIX_CUSTOM + "/xz/faceAuth/");
    }

}
