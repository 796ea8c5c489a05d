/*
 * Drives the city picker end to end. After a reset it waits for the list to load with 厦门市, then
 * taps the first row with real touch events. It checks that the screen finishes with RESULT_OK and
 * that AppDataManager now holds that city as current, with its districts loaded.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.domain.AppDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose city. */
@RunWith(RobolectricTestRunner.class)
public class CityChooseActivityTest {

    @Test
    public void choosingACityMakesItCurrentWithItsDistricts() {
        JobTestSupport.control("reset");
        CityChooseActivity activity = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Both conditions are needed, because a non-zero child count alone doesn't show that the
        // expected city's text has been bound yet.
        JobTestSupport.waitUntil(() -> list.getChildCount() > 0 && JobTestSupport.texts(activity).contains("厦门市"));
        JobTestSupport.idle(200);
        // The first row is taken to be 厦门市; the assertion on the current city's name below
        // confirms it.
        tap(list, list.getChildAt(0));
        JobTestSupport.idle(100);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("厦门市", AppDataManager.getInst().getCurrentCity().getName());
        assertTrue(AppDataManager.getInst().isCurrentCityLoad());
    }

    /**
     * Taps a row's centre by sending a down event and then an up event 50 ms later to the list
     * itself, so the RecyclerView's own touch handling produces the click. getLeft and getTop are
     * relative to the parent, so the point is in the list's coordinates. For example, a row with
     * top 0 and height 100 gets y = 50.
     */
    static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
