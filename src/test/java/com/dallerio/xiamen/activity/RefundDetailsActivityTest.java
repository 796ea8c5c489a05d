/*
 * Signs in, opens the detail of a refunded sign-up by order number, and follows its refund-details
 * button to RefundDetailsActivity, whose loaded text must show the refund amount and the refunded
 * status.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.view.View;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.MatchOrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Refund details of a sign-up, from the refunded sign-up's detail (MatchOrderInfoActivity) and its refund-details button. */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailsActivityTest {

    @Test
    public void refundDetailsOfRefundedSignUp() {
        // The order detail is fetched for the signed-in user, so signing in must come first.
        JobTestSupport.signIn();
        MatchOrderInfoActivity order = Robolectric.buildActivity(MatchOrderInfoActivity.class,
                new Intent().putExtra("orderNo", "20230601000002")).setup().get();
        View button = order.findViewById(R.id.tv_refund_details);
        // The button's visibility is checked only after the order number shows, because it is set
        // from the loaded order.
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(order).contains("20230601000002"));
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // MatchJobsTest.next supplies the Intent the click started.
        Intent intent = MatchJobsTest.next();
        assertEquals(RefundDetailsActivity.class.getName(), intent.getComponent().getClassName());
        RefundDetailsActivity activity = Robolectric.buildActivity(RefundDetailsActivity.class, intent).setup().get();
        // The label wait guards against asserting on the page before its data arrives. The failure
        // message prints everything shown.
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains("退款金额"));
        String shown = JobTestSupport.texts(activity);
        assertTrue(shown, shown.contains("退款金额：￥20.00"));
        assertTrue(shown, shown.contains("已退款"));
    }
}
