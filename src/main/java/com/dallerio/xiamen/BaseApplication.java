/*
 * Sets up the app process: multidex at attach time, then analytics, payment, network, event bus
 * and push services in onCreate, and finally a reflective Android P adjustment. It also hands out
 * one lazily built video cache proxy per application through getProxy, kept in an instance field.
 * Steps in onCreate run in a fixed order, for example the ApiService headers are set before
 * ApiService.init. The default EventBus is installed there before any later code can ask for it.
 */
package com.dallerio.xiamen;

import android.app.Notification;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.ccb.ccbnetpay.platform.CCBWXPayAPI;
import com.danikula.videocache.HttpProxyCacheServer;
import com.selbemex.library.basic.contextwrapper.base.RcApplication;
import com.dallerio.xiamen.server.AppInfoInvoker;
import com.dallerio.xiamen.v3.net.ApiService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BaseApplication extends RcApplication {
    /**
     * Null until the first getProxy call, which creates it; later calls return the same instance.
     */
    private HttpProxyCacheServer proxy;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context exists, and before onCreate so classes in secondary
        // dex files can load.
        MultiDex.install(this);
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        // Casts the application context, so a context whose application is not a BaseApplication
        // throws ClassCastException.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    @Override
    public void onCreate() {
        // 百度统计
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        super.onCreate();
        CCBWXPayAPI.getInstance().init(this, "YOUR_WECHAT_APP_ID");
        ApiService.setHeaders(new HashMap<>());
        ApiService.init();
        // The chained assignment points both API host fields at the same release host, with a
        // trailing slash appended.
        AppInfoInvoker.URL_HOST_API = AppInfoInvoker.GYM_URL_HOST_API = AppInfoInvoker.HOST_RELEASE + "/";
        // 设置EventBusIndex 加快加载
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.ic_lancher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_LIGHTS;  //设置为铃声、震动与呼吸灯都要
        // Registers the builder under id 1 with the icon, auto-cancel and lights flags, and sound,
        // vibration and light defaults set above.
        JPushInterface.setPushNotificationBuilder(1, builder);

        // Runs after every service above is set up; any failure inside is only printed.
        closeAndroidPDialog();
    }

    /**
     * 适配安卓P
     */
    private void closeAndroidPDialog(){
        // Each reflective step has its own try block, so a failure in the first still lets the
        // second run.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            // Only looks up the constructor and makes it accessible; no instance is created.
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so invoke is given a null receiver.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets the field on the live ActivityThread instance returned above, not on a new one.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
