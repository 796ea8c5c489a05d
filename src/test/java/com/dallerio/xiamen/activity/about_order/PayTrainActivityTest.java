/*
 * Applies for course cs1 through TrainFacade, takes the newest train order from the backend store,
 * and opens PayTrainActivity with course-order extras. Paying without a method must toast. Paying
 * with the card method must open the CCB cashier with a url ending in the order number, while the
 * order stays at state 0. After the backend marks it paid and the cashier is queued to return "Y",
 * the screen must start H5PaySuccessActivity with the amount in yuan and finish.
 */
package com.dallerio.xiamen.activity.about_order;

import android.ccb.llbt.sdklibrary.LoadCheckDeskActivity;
import android.content.Intent;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.dallerio.xiamen.activity.about_order.PayActivityTest.nextStarted;
import static com.dallerio.xiamen.activity.about_order.PayActivityTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying a course order at the CCB cashier from PayTrainActivity, as MyTrainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class PayTrainActivityTest {

    @Test
    public void courseFeePaidAtTheCashierLeadsToSuccess() {
        PayActivityTest.signIn();
        Map<String, Object> apply = new HashMap<>();
        apply.put("trainCourseId", "cs1");
        apply.put("studentName", "小厦");
        apply.put("phone", JobTestSupport.MOBILE);
        ApiService.getService(TrainFacade.class).trainApply(apply).map(new BaseRefFunc1<>()).toBlocking().first();
        // The last element of the train orders is taken as the one this apply created.
        JsonArray orders = JobTestSupport.control("state?name=trainOrders").getAsJsonArray();
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // Amount is in cents; the price label and success extra are derived from it.
        long amount = order.get("amount").getAsLong();

        Intent intent = new Intent().putExtra("orderNo", order.get("orderNo").getAsString()).putExtra("amount", amount)
                .putExtra("orderId", order.get("id").getAsString()).putExtra("type", 2).putExtra("suitType", 3)
                .putExtra("payStatus", 0).putExtra("couponAmount", 0.0);
        PayTrainActivity pay = Robolectric.buildActivity(PayTrainActivity.class, intent).setup().get();
        assertEquals(PayActivityTest.yuan(amount), PayActivityTest.text(pay, R.id.tv_pay_price));
        pay.findViewById(R.id.pay).performClick();
        assertEquals("请选择支付方式", PayActivityTest.toast());
        // Lets the debounce gate reopen before the next click.
        JobTestSupport.idle(100);

        pay.findViewById(R.id.ll_pay_cardpay).performClick();
        JobTestSupport.idle(100);
        pay.findViewById(R.id.pay).performClick();
        Intent cashier = nextStarted(pay);
        assertEquals(LoadCheckDeskActivity.class.getName(), cashier.getComponent().getClassName());
        assertTrue(cashier.getStringExtra("url").endsWith(order.get("orderNo").getAsString()));
        // Opening the cashier alone does not change the order's state.
        assertEquals(0, stored("trainOrders", "id", order.get("id").getAsString()).get("state").getAsInt());

        // The backend is marked paid before the cashier returns "Y", so anything the screen checks
        // after success sees a paid order.
        JobTestSupport.control("paid?orderId=" + order.get("id").getAsString());
        LoadCheckDeskActivity.setNextResult("Y");
        Robolectric.buildActivity(LoadCheckDeskActivity.class, cashier).create();
        Intent success = nextStarted(pay);
        assertEquals(H5PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen gets yuan, so 50000 cents must arrive as 500.0.
        assertEquals(amount / 100.0, success.getDoubleExtra("orderAmount", 0), 0.001);
        assertTrue(pay.isFinishing());
    }
}
