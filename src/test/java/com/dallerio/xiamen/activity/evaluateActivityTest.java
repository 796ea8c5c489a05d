/*
 * Posts two reviews through TenFacade before any screen opens, follows the venue page's details
 * click into evaluateActivity, and waits until both are listed. A tap on sift must then drop the
 * grade-2 review while the grade-5 one stays. JobTestSupport polls and reads the texts of a whole
 * activity, so every check is against what is on screen.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A venue item's reviews from the item page, all and then the featured ones. */
@RunWith(RobolectricTestRunner.class)
public class evaluateActivityTest {

    /**
     * Only type, grade and message vary. Order o1, object i1 and the empty imgUrl are the same for
     * every review this helper builds.
     */
    static Map<String, Object> review(String type, int grade, String message) {
        Map<String, Object> review = new HashMap<>();
        review.put("orderId", "o1");
        review.put("objectId", "i1");
        review.put("commentType", type);
        review.put("grade", grade);
        review.put("message", message);
        review.put("imgUrl", "");
        return review;
    }

    @Test
    public void itemPageOpensReviewsAndFeaturedShowsTheGoodOnes() {
        JobTestSupport.signIn();
        // first() blocks until the post returns, so the reviews exist before the venue page loads.
        // BaseRefFunc1 throws on a failed reply, so a rejected post fails the test here.
        ApiService.getService(TenFacade.class).postEvaluate(Arrays.asList(review("1", 5, "场地很好"), review("1", 2, "灯光偏暗")))
                .map(new BaseRefFunc1<>()).toBlocking().first();
        VenueDetailActivity detail = VenueDetailActivityTest.open("s1");
        VenueDetailActivityTest.click(detail.findViewById(R.id.details));
        // Robolectric records the started intent but does not launch it, so the review screen is
        // built from that intent on the next line.
        Intent next = shadowOf(detail).getNextStartedActivity();
        evaluateActivity reviews = Robolectric.buildActivity(evaluateActivity.class, next).setup().get();
        // The list loads asynchronously, so the test polls for the grade-2 review, which is the
        // one sift later removes.
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(reviews).contains("灯光偏暗"));
        assertTrue(JobTestSupport.texts(reviews).contains("场地很好"));

        VenueDetailActivityTest.click(reviews.findViewById(R.id.sift));
        // Only grade 5 versus grade 2 is told apart here. Waiting for the low one to vanish covers
        // the reload that the tap starts.
        JobTestSupport.waitUntil(() -> !JobTestSupport.texts(reviews).contains("灯光偏暗"));
        assertTrue(JobTestSupport.texts(reviews).contains("场地很好"));
    }
}
