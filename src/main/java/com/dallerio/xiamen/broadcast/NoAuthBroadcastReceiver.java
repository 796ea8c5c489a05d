/*
 * Receives a broadcast and, when its action matches the expected no-auth action string, opens
 * LoginActivity in a new task; any other action is ignored.
 */
package com.dallerio.xiamen.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallerio.xiamen.activity.LoginActivity;

public class NoAuthBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.lqty.zhty.ACTION.NoAuth")) {
            Intent noAuth = new Intent("com.lqty.zhty.ACTION.NoAuth.login");
            intent.addCategory("com.lqty.zhty.ACTION.NoAuth.login");
            noAuth.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            noAuth.setClass(context, LoginActivity.class);
            // The receiver's Context is not an Activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            noAuth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(noAuth);
        }
    }
}
