/*
 * Signs in, opens venue s1, taps share-to-earn, runs the activity through stop and restart as when
 * coming back from WeChat, and waits for the points dialog to be shown.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.dialog.ShareGainIntegralDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Share a venue to WeChat and earn points when back. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void comingBackFromSharingClaimsThePoints() {
        JobTestSupport.signIn();
        // The controller is kept so the same activity instance can be driven through its lifecycle
        // after the share.
        ActivityController<VenueDetailActivity> controller = Robolectric.buildActivity(VenueDetailActivity.class,
                new Intent().putExtra("venueId", "s1")).setup();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(controller.get()).contains("思明体育中心"));
        // The venue's pages load after its name shows, each with its own progress dialog: wait for them as a user would.
        JobTestSupport.settle();
        controller.get().findViewById(R.id.tvShareGetIntegral).performClick();
        // The full pause, stop, restart, start, resume cycle is what triggers the points claim. A
        // click with no return trip would show no dialog.
        controller.pause().stop().restart().start().resume();
        // Any shown ShareGainIntegralDialog that is still showing passes, so other dialogs open at
        // the same time do not matter.
        JobTestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog instanceof ShareGainIntegralDialog && dialog.isShowing()));
    }
}
