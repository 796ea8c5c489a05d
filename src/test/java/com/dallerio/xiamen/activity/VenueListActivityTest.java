/*
 * Opens VenueListActivity as a Home sport tile would, with a badminton SportType in the intent. It
 * checks that the list starts filtered by that sport, widens when the sport filter is set to all,
 * narrows by district, and opens the tapped venue. names reads venue names from the adapter's
 * data, clickText waits for a labelled choice in a filter panel and taps it, and tapRow sends a
 * touch pair to a row. TrainJobTest also calls clickText.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.SportType;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The venue list from a Home sport tile, filtered by district, a row opening the venue. */
@RunWith(RobolectricTestRunner.class)
public class VenueListActivityTest {

    @Test
    public void sportTileListsVenuesFiltersByDistrictAndOpensVenue() {
        JobTestSupport.control("reset");
        // Only code and codeName are given; the sport tab then shows the codeName.
        SportType badminton = new Gson().fromJson("{\"code\":\"BADMINTON\",\"codeName\":\"羽毛球\"}", SportType.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VenueListActivity.class).putExtra("sportType", badminton);
        VenueListActivity activity = Robolectric.buildActivity(VenueListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains("思明体育中心"));
        assertEquals("羽毛球", ((TextView) activity.findViewById(R.id.ll_sports)).getText().toString());
        // With the badminton filter, one venue is listed. Choosing all below gives two, and
        // picking a district then leaves one.
        assertEquals(Arrays.asList("思明体育中心"), names(list));

        VenueDetailActivityTest.click(activity.findViewById(R.id.ll_sports));
        JobTestSupport.idle(500);
        clickText(activity.findViewById(R.id.choose_right), "全部");
        JobTestSupport.waitUntil(() -> names(list).size() == 2);

        VenueDetailActivityTest.click(activity.findViewById(R.id.district));
        JobTestSupport.idle(500);
        clickText(activity.findViewById(R.id.choose_right), "湖里区");
        JobTestSupport.waitUntil(() -> names(list).size() == 1);
        assertEquals(Arrays.asList("湖里全民健身馆"), names(list));
        assertEquals("湖里区", ((TextView) activity.findViewById(R.id.district)).getText().toString());

        tapRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s2", next.getStringExtra("venueId"));
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Every item in the adapter's data is cast to StadiumItemEntity, so this helper fits venue
        // lists only.
        for (Object venue : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((StadiumItemEntity) venue).getStadiumName());
        }
        return names;
    }

    static void clickText(ViewGroup group, String text) {
        // A one-element array lets the lambda store what it finds. The check repeats until a child
        // with exactly this text exists; if several children match, the last one wins.
        View[] found = {null};
        JobTestSupport.waitUntil(() -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                    found[0] = child;
                }
            }
            return found[0] != null;
        });
        found[0].performClick();
        // Leaves time for the chosen filter to close its panel and reload the list.
        JobTestSupport.idle(500);
    }

    /** Taps a BaseQuickAdapter row the way a finger does: DOWN and UP dispatched to the list at the row. */
    public static void tapRow(RecyclerView list, int position) {
        JobTestSupport.idle(100);
        View row = list.getLayoutManager().findViewByPosition(position);
        // Aims at the row's centre, unlike TrainJobTest.tapRow, which aims near the corner.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        JobTestSupport.idle(100);
    }
}
