/*
 * Checks keyword search on the venue and coach search screens: a matching name shows, a
 * non-matching one is absent, and a blank venue keyword is refused with a toast.
 */
package com.dallerio.xiamen.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search venues, search coaches. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Test
    public void searchingVenuesListsTheMatchingOnes() {
        JobTestSupport.control("reset");
        SearchStadiumActivity activity = Robolectric.buildActivity(SearchStadiumActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_text)).setText("湖里");
        activity.findViewById(R.id.search).performClick();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains("湖里全民健身馆"));
        // The absent venue proves the list was filtered, not merely loaded.
        assertFalse(JobTestSupport.texts(activity).contains("思明体育中心"));
    }

    @Test
    public void anEmptyVenueKeywordIsRefused() {
        SearchStadiumActivity activity = Robolectric.buildActivity(SearchStadiumActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_text)).setText("  ");
        activity.findViewById(R.id.search).performClick();
        // Gives the refusal toast time to be posted before it is read.
        JobTestSupport.idle(100);
        // The toast's text is taken from the message TextView inside its view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("关键字不能为空!", toast.getText().toString());
    }

    @Test
    public void searchingCoachesListsTheMatchingOnes() {
        JobTestSupport.control("reset");
        SearchCoachActivity activity = Robolectric.buildActivity(SearchCoachActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_text)).setText("林");
        activity.findViewById(R.id.search).performClick();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains("林海"));
        assertTrue(!JobTestSupport.texts(activity).contains("张敏"));
    }
}
