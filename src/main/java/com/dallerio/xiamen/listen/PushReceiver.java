/*
 * Receives JPush broadcasts, logs each one with all its extras, and acts only when the user opens
 * a notification. On open, it parses the push extras and reads their type. If the app of the
 * hard-coded package is alive, it starts either the recommend screen with the pushed URL or the
 * news screen; otherwise it starts that package's launch intent. Any exception in handling is
 * caught in onReceive and only logged.
 */
package com.dallerio.xiamen.listen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selbemex.library.util.SystemUtil;
import com.dallerio.xiamen.activity.RecommendActivity;
import com.dallerio.xiamen.activity.about_user.NewsActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义 JPush 推送接收器
 */
public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    /**
     * Value of extras.type that routes an opened notification to RecommendActivity; every other
     * type falls to the news branch.
     */
    public static final String PUSH_TYPE_AD = "Advertisement";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action is checked, so every broadcast is logged with its
            // extras.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // Actions other than NOTIFICATION_OPENED are only logged; no state is kept.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + message);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                checkPush(context, intent);

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.d(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.d(TAG, "[MyReceiver] exception -" + e.toString());
        }

    }

    private void checkPush(Context context, Intent intent) {
        try {
            // Only JSONException is caught here; other exceptions propagate to the catch in
            // onReceive, which logs them.
            String pushBundle = intent.getStringExtra("cn.jpush.android.EXTRA");

            //强制将上述字符串处理成标准JSON字符串
            pushBundle = pushBundle.replaceAll("\\\\", "")
                    .replaceAll("\"\\{", "{")
                    .replaceAll("\\}\"", "}");

            // The rewrite above unquotes nested objects: {"extras":"{\"type\":\"x\"}"} loses its
            // backslashes, then "{ becomes { and }" becomes }, leaving {"extras":{"type":"x"}},
            // which the parser reads as an object.
            JSONObject json = new JSONObject(pushBundle);
            json = json.getJSONObject("extras");
            String type = json.getString("type");

            Intent i;

            switch (type) {
                case PUSH_TYPE_AD: {
                    // NEW_TASK is required because a receiver's context is not an Activity; when
                    // the app is not alive, its launch intent is used instead, with
                    // RESET_TASK_IF_NEEDED added.
                    if (SystemUtil.isAppAlive(context, "com.lqty.zhty")) {
                        i = new Intent(context, RecommendActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        i = context.getPackageManager().getLaunchIntentForPackage("com.lqty.zhty");
                        i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    // The pushed content field is passed as url, together with the type, inside a
                    // nested Bundle under push_bundle; the news branch passes no extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", json.getString("content"));
                    bundle.putString("type", type);
                    i.putExtra("push_bundle", bundle);

                    context.startActivity(i);
                }
                break;
                default:
                    if (SystemUtil.isAppAlive(context, "com.lqty.zhty")) {
                        i = new Intent(context, NewsActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        i = context.getPackageManager().getLaunchIntentForPackage("com.lqty.zhty");
                        i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    context.startActivity(i);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Formats each extra on its own line, reading the two known int and boolean keys with
        // their typed getters and any other key as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA string is logged and skipped; otherwise each top-level key of its
                // JSON object is listed with its optString value, and invalid JSON only logs an
                // error.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
