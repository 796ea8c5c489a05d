// Stands in for TalkingData's TCAgent (com.tendcloud.tenddata): accepts the calls, records nothing.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class TCAgent {

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
