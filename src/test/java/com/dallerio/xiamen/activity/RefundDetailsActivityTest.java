package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.view.View;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.MatchOrderInfoActivity;
import com.dallerio.xiamen.activity.about_order.PayActivityTest;
import com.dallerio.xiamen.util.AmountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33: the refund of the seed user's refunded badminton sign-up, from its order detail. */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailsActivityTest {

    @Test
    public void refundedSignUpShowsItsRefundRecords() {
        PayActivityTest.signIn();
        MatchOrderInfoActivity order = Robolectric.buildActivity(MatchOrderInfoActivity.class,
                new Intent().putExtra("orderNo", "20230601000003")).setup().get();
        View details = order.findViewById(R.id.tv_refund_details);
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(order).contains(AmountUtil.convertCNPrice(5000L)));
        assertEquals(View.VISIBLE, details.getVisibility());
        details.performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(RefundDetailsActivity.class.getName(), next.getComponent().getClassName());

        RefundDetailsActivity refunds = Robolectric.buildActivity(RefundDetailsActivity.class, next).setup().get();
        String amount = "退款金额：" + AmountUtil.convertCNPrice(5000L);
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(refunds).contains(amount));
        assertTrue(JobTestSupport.texts(refunds).contains("已退款"));
        assertTrue(JobTestSupport.texts(refunds).contains("2023-06-03 10:00:00"));
    }
}
