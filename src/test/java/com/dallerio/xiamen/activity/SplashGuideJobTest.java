/*
 * Checks both outcomes of launching the app through StartApp.launch, chosen by the external
 * storage state set just before launch. With storage mounted, launch must end on GuideActivity,
 * whose pager holds exactly one page, and one non-empty file must exist under the splash
 * directory; the enter button then starts MainActivity and sets the firstCome preference. With
 * storage removed, launch must end on MainActivity, and firstCome stays false. Each test calls
 * JobTestSupport.control("reset") first so neither depends on state the other left behind.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.StartApp;
import com.selbemex.library.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a first launch the splash saves the guide images (banner 9) and opens the guide, whose button enters the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashGuideJobTest {

    @Test
    public void firstLaunchShowsSavedGuideThenMain() throws Exception {
        JobTestSupport.control("reset");
        // This must run before launch because the launch path reads the storage state; the second
        // test sets MEDIA_REMOVED here instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity guide = StartApp.launch(GuideActivity.class.getName(), 10);
        assertEquals(GuideActivity.class, guide.getClass());

        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        // listFiles returns null when the directory doesn't exist, so the assertion checks for
        // null before reading the length.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "splash").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);

        guide.findViewById(R.id.enter).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The preference is read with a default of false, so if it is missing this assertion fails
        // and the second test's assertion passes.
        assertTrue((boolean) SPUtils.get(RuntimeEnvironment.getApplication(), "firstCome", false));
    }

    @Test
    public void withoutStorageTheTimerGoesStraightToMain() throws Exception {
        JobTestSupport.control("reset");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity screen = StartApp.launch(MainActivity.class.getName(), 10);
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(!(boolean) SPUtils.get(RuntimeEnvironment.getApplication(), "firstCome", false));
    }
}
