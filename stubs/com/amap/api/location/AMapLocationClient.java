// Stands in for the AMap location SDK's AMapLocationClient (com.amap.api.location): reports the fix of the system property amap.location ("latitude,longitude", a point in Xiamen by default) or the one a test sets.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Time a device takes to report its first fix after startLocation. */
    private static final long FIX_DELAY_MS = 500;
    private static AMapLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** For tests only: the fix every client started from now on reports; null for the amap.location setting's. */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        // Reports one preset fix 500 ms later, whatever the options say; AMap's client locates the
        // device and repeats at the set interval unless told to locate once.
        final AMapLocation location = testLocation != null ? testLocation : settingLocation();
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }, FIX_DELAY_MS);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static AMapLocation settingLocation() {
        String[] latLon = System.getProperty("amap.location", "24.4905,118.1110").split(",");
        AMapLocation location = new AMapLocation("network");
        location.setLatitude(Double.parseDouble(latLon[0].trim()));
        location.setLongitude(Double.parseDouble(latLon[1].trim()));
        return location;
    }
}
