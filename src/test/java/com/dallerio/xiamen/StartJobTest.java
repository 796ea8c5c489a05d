/*
 * End-to-end check of startup. It resets the server data, launches from the launcher until
 * MainActivity appears, then compares what the app holds and shows against what the control
 * endpoint reports. The sport types loaded into AppDataManager must be non-empty, ordered by
 * orderNo and a subset of the seeded codes, and the first seeded code must appear on screen. The
 * home banner pager's page count is checked against the seeded banners.
 */
package com.dallerio.xiamen;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dallerio.xiamen.activity.MainActivity;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.SportType;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts from its launcher, through the splash, to the main screen filled from the backend. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void launcherLeadsToMainWithSportTypesAndHomeBanner() throws Exception {
        JobTestSupport.control("reset");
        // Following stops as soon as MainActivity starts, or after 20 s of looper clock.
        Activity screen = StartApp.launch(MainActivity.class.getName(), 20);
        assertEquals(MainActivity.class, screen.getClass());

        List<String> seeded = new ArrayList<>();
        for (JsonElement type : JobTestSupport.control("state?name=sportTypes").getAsJsonArray()) {
            seeded.add(type.getAsJsonObject().get("codeName").getAsString());
        }
        List<String> loaded = new ArrayList<>();
        int lastOrder = Integer.MIN_VALUE;
        for (SportType type : AppDataManager.getInst().getSportTypes()) {
            loaded.add(type.getCodeName());
            // Non-decreasing order: equal orderNo values are allowed.
            assertTrue(type.getOrderNo() >= lastOrder);
            lastOrder = type.getOrderNo();
        }
        // Only inclusion is required, so the app may load fewer types than were seeded.
        assertTrue(!loaded.isEmpty() && seeded.containsAll(loaded));
        assertTrue(JobTestSupport.texts(screen).contains(seeded.get(0)));

        int banners = 0;
        for (JsonElement banner : JobTestSupport.control("state?name=banners").getAsJsonArray()) {
            banners += banner.getAsJsonObject().get("modules").getAsInt() == 7 ? 1 : 0;
        }
        ViewPager homeBanner = firstPager(screen.findViewById(R.id.withViewPager));
        // Expects two more pages than the counted banners; for example, 3 counted banners give 5
        // pages.
        assertEquals(banners + 2, homeBanner.getAdapter().getCount());
    }

    /**
     * Depth-first search in child order that returns the first ViewPager found, or null if there
     * is none.
     */
    private static ViewPager firstPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager pager = firstPager(((ViewGroup) view).getChildAt(i));
            if (pager != null) {
                return pager;
            }
        }
        return null;
    }
}
