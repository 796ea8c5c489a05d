// Stands in for the CCB net pay SDK's CCBWXPayAPI (com.ccb.ccbnetpay.platform): accepts init, pays nothing.
package com.ccb.ccbnetpay.platform;

import android.content.Context;

public class CCBWXPayAPI {
    private static final CCBWXPayAPI INSTANCE = new CCBWXPayAPI();

    public static CCBWXPayAPI getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }
}
