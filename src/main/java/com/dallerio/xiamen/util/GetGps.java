/*
 * Obtains a single location fix through the AMap location client and hands its coordinates to a
 * listener. The constructor configures and starts the client at once. The first non-null fix
 * destroys the client, calls the listener and, when both coordinates are nonzero, posts a sticky
 * RefreshEvent on EventBus. The init flag limits the callback to one delivery even if the client
 * reports again before teardown.
 */
package com.dallerio.xiamen.util;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selbemex.library.basic.contextwrapper.base.App;
import com.dallerio.xiamen.bean.eventbusbean.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class GetGps {

    /**
     * 控制只回调一次
     */
    private boolean init = false;
    /**
     * Stays true until the first RefreshEvent is posted, so that event goes out at most once per
     * instance.
     */
    private boolean initLocation = true;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    public GetGps(OnLocationGetListener l) {
        // init
        locationClient = new AMapLocationClient(App.INSTANCE);
        locationOption.setSensorEnable(true);

        locationClient.setLocationOption(locationOption);
        AMapLocationListener aMapLocationListener = location -> {
            if (location != null && !init) {
                //销毁掉定位
                destroyAMapLocationListener();
                if (l != null) {
                    l.onLocation(location.getLatitude(), location.getLongitude());
                    // A fix at exactly 0,0 still reaches the listener but posts no RefreshEvent.
                    // Posting sticky means subscribers that register later still receive the
                    // event.
                    if (initLocation && location.getLatitude() != 0 && location.getLongitude() != 0) {
                        EventBus.getDefault().postSticky(new RefreshEvent());
                        initLocation = false;
                    }
                }
                // Set even when no listener was given, so a null listener still stops handling
                // after the first fix.
                init = true;
            }
        };
        locationClient.setLocationListener(aMapLocationListener);
        locationClient.startLocation();
    }

    /**
     * 销毁aMapLocationListener
     */
    public void destroyAMapLocationListener() {
        //返回定位成功 结束定位
        if (locationClient != null) {
            // The null check makes repeated calls harmless; after the first call both fields are
            // null.
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 设置定位回调时间和方法
     *
     * @param locationOption
     * @return
     */
    private AMapLocationClientOption setOption(AMapLocationClientOption locationOption) {
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        locationOption.setGpsFirst(false);
        //可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        locationOption.setHttpTimeOut(30000);
        //可选，设置定位间隔。默认为2秒
        locationOption.setInterval(2000);
        //可选，设置是否返回逆地理地址信息。默认是true
        locationOption.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        locationOption.setOnceLocation(false);
        //可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        locationOption.setOnceLocationLatest(false);
        //可选，设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器
        locationOption.setSensorEnable(false);
        //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        locationOption.setWifiScan(true);
        // Returns the same object it mutated. setLocationProtocol is static, so it applies to
        // every client, not only to this option object.
        return locationOption;
    }

    /**
     * 位置回调点
     */
    public interface OnLocationGetListener {
        void onLocation(double latitude, double longitude);

    }
}
