// Stands in for the JPush SDK's JPushInterface (cn.jpush.android.api): accepts the calls, registers nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setPushNotificationBuilder(Integer notificationBuilderId, BasicPushNotificationBuilder builder) {
    }

    /**
     * The callback is never called here, whereas JPush reports the alias result to it.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }
}
