// Stands in for the AMap location SDK's AMapLocationClient (com.amap.api.location): no fix unless a test sets one.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** For tests only: the fix every client started from now on reports; null for none. */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final AMapLocation location = testLocation;
        if (location != null) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            });
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
