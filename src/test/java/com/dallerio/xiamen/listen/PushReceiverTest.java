/*
 * opened() plays JPush's part by sending the notification-opened broadcast with the push's extra
 * JSON, then idles and returns the next activity the app started. An Advertisement push must open
 * RecommendActivity with its content URL in push_bundle, and any other type, here Notice, opens
 * NewsActivity.
 */
package com.dallerio.xiamen.listen;

import android.content.Intent;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.activity.about_user.NewsActivity;
import com.dallerio.xiamen.activity.RecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Open a push notification: JPush's broadcast reaches the manifest's receiver, which opens the page. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private static Intent opened(String extras) {
        // The action, the category and the package name are what a manifest receiver filters on,
        // so the broadcast reaches only the app's own receiver.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory("com.lqty.zhty")
                .setPackage("com.lqty.zhty")
                .putExtra("cn.jpush.android.EXTRA", extras);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        JobTestSupport.idle(50);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anAdvertisementOpensItsPageAndOtherPushesTheMessages() {
        // Here extras is a JSON string that holds the inner object, escaped twice, while the
        // Notice case below sends extras as a plain nested object.
        Intent ad = opened("{\"extras\":\"{\\\"type\\\":\\\"Advertisement\\\",\\\"content\\\":\\\"https://wx.sports.example/ad\\\"}\"}");
        assertEquals(RecommendActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("https://wx.sports.example/ad", ad.getBundleExtra("push_bundle").getString("url"));

        Intent notice = opened("{\"extras\":{\"type\":\"Notice\"}}");
        assertEquals(NewsActivity.class.getName(), notice.getComponent().getClassName());
    }
}
