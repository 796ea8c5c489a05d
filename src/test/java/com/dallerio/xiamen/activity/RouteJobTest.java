/*
 * Opens the detail of venue s3, taps its address and confirms the dialog, then checks that a geo:
 * view Intent was started for a map app.
 */
package com.dallerio.xiamen.activity;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Route to a place through a third-party map. */
@RunWith(RobolectricTestRunner.class)
public class RouteJobTest {

    @Test
    public void confirmingTheRouteOpensAMapAppAtTheVenue() {
        JobTestSupport.control("reset");
        // Venue s3 must be loaded before the address row has anything to route to, hence the wait
        // for its name.
        VenueDetailNoEnterActivity activity = Robolectric.buildActivity(VenueDetailNoEnterActivity.class,
                new Intent().putExtra("venueId", "s3")).setup().get();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains("集美学村游泳馆"));
        activity.findViewById(R.id.llAddress).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets posted work run so the map Intent is recorded. It is read from the application's
        // shadow, not the activity's.
        JobTestSupport.idle(50);
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Only the scheme is checked, so coordinates and query format are free to change.
        assertTrue(map.getData().toString().startsWith("geo:"));
    }
}
