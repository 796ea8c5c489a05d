package com.dallerio.xiamen.activity;

import android.content.Intent;

import com.dallerio.xiamen.JobTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** J33: refund details of a sign-up, started as MatchOrderInfoActivity's refund-details button starts it. */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailsActivityTest {

    @Test
    public void j33_refundDetailsOfRefundedSignUp() {
        JobTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.application, RefundDetailsActivity.class)
                .putExtra("orderId", "sg2").putExtra("type", "1");
        RefundDetailsActivity activity = Robolectric.buildActivity(RefundDetailsActivity.class, intent).setup().get();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains("退款金额"));
        String shown = JobTestSupport.texts(activity);
        assertTrue(shown, shown.contains("退款金额：￥20.00"));
        assertTrue(shown, shown.contains("已退款"));
    }
}
