/*
 * Drives a coupon pick at checkout from end to end. PayActivity opens CouponSelectedActivity for a
 * result; the voucher is picked and confirmed, and the result is handed back so the price drops.
 * The payment then carries the coupon id and the reduced amount into the stored order. A second
 * test opens the picker directly with a price just under the voucher's threshold and expects a
 * refusal toast. Shared helpers come from PayActivityTest.
 */
package com.dallerio.xiamen.activity.about_order;

import android.ccb.llbt.sdklibrary.LoadCheckDeskActivity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.dallerio.xiamen.activity.about_order.PayActivityTest.nextStarted;
import static com.dallerio.xiamen.activity.about_order.PayActivityTest.stored;
import static com.dallerio.xiamen.activity.about_order.PayActivityTest.text;
import static com.dallerio.xiamen.activity.about_order.PayActivityTest.yuan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a coupon at checkout (the seed user's 10-yuan venue voucher, usable from 50 yuan). */
@RunWith(RobolectricTestRunner.class)
public class CouponSelectedActivityTest {

    @Test
    public void chosenVoucherLowersThePriceAndGoesWithThePayment() {
        PayActivityTest.signIn();
        OrderInfo order = PayActivityTest.fieldOrder(2);
        PayActivity pay = PayActivityTest.openPay(order);
        // Lets the pay screen finish loading before its coupon row is clicked.
        JobTestSupport.idle(100);
        pay.findViewById(R.id.ll_coupon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(CouponSelectedActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The coupon launch is also recorded among plain started activities; popping it here lets
        // nextStarted(pay) later return the checkout desk instead.
        shadowOf(pay).getNextStartedActivity();

        CouponSelectedActivity coupons = Robolectric.buildActivity(CouponSelectedActivity.class, pick.intent).setup().get();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(coupons).contains("场馆10元代金券"));
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.tv_confirm).getVisibility());
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        PayActivityTest.tap(list, list.getChildAt(0));
        coupons.findViewById(R.id.tv_confirm).performClick();
        assertTrue(coupons.isFinishing());
        // The picker reports success with result code 200, not RESULT_OK, and that same code is
        // passed back to the pay screen below.
        assertEquals(200, shadowOf(coupons).getResultCode());

        shadowOf(pay).receiveResult(pick.intent, 200, shadowOf(coupons).getResultIntent());
        // Amounts are in hundredths of a yuan: the 10-yuan voucher is 1000, so an order of 6000
        // would pay yuan(5000).
        assertEquals(yuan(1000), text(pay, R.id.tv_discount));
        assertEquals(yuan(order.orderAmount - 1000), text(pay, R.id.payprice));
        // Card pay is expected to stay selected after the coupon result, so the pay click below
        // goes to LoadCheckDeskActivity.
        assertTrue(((CheckBox) pay.findViewById(R.id.pay_cardpay)).isChecked());
        JobTestSupport.idle(100);
        pay.findViewById(R.id.pay).performClick();
        assertEquals(LoadCheckDeskActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        JsonObject stored = stored("orders", "orderId", order.orderId);
        // The server-side order records both the chosen voucher's id and the discounted payAmount,
        // proving the coupon went with the payment.
        assertEquals("v1", stored.get("couponId").getAsString());
        assertEquals(order.orderAmount - 1000, stored.getAsJsonObject("paramsPayOrder").get("payAmount").getAsLong());
    }

    @Test
    public void voucherIsRefusedBelowItsThreshold() {
        PayActivityTest.signIn();
        OrderInfo order = PayActivityTest.fieldOrder(2);
        // orderPrice is passed in yuan as a double; 49.99 sits just below the voucher's 50-yuan
        // threshold.
        Intent intent = new Intent().putExtra("orderId", order.orderId).putExtra("suitType", 1).putExtra("orderPrice", 49.99);
        CouponSelectedActivity coupons = Robolectric.buildActivity(CouponSelectedActivity.class, intent).setup().get();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(coupons).contains("场馆10元代金券"));
        coupons.findViewById(R.id.tv_confirm).performClick();
        assertEquals("不满足优惠券使用条件", PayActivityTest.toast());
        // A refused voucher leaves the picker open, so no result reaches the pay screen.
        assertFalse(coupons.isFinishing());
    }
}
