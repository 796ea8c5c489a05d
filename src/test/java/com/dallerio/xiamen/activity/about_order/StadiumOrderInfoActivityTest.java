/*
 * Opens the field order detail screen by order id and checks it against the test backend in two
 * states. An unpaid order, made fresh through PayActivityTest.fieldOrder, shows its number,
 * status, slot lines and amount with the pay button visible. Cancelling it through the confirm
 * dialog changes the status text, hides the pay button and stores status 9. The order "o1" first
 * offers an invoice application. After MeJobsTest.applyForInvoice runs, a newly built screen
 * offers viewing the invoice instead.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.ApplyFPActivity;
import com.dallerio.xiamen.activity.about_user.CheckFPActivity;
import com.dallerio.xiamen.activity.about_user.MeJobsTest;
import com.dallerio.xiamen.model.bean.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dallerio.xiamen.activity.about_order.PayActivityTest.stored;
import static com.dallerio.xiamen.activity.about_order.PayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The field order detail shows the booking and closes an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class StadiumOrderInfoActivityTest {

    @Test
    public void unpaidOrderIsShownAndClosed() {
        PayActivityTest.signIn();
        OrderInfo order = PayActivityTest.fieldOrder(2);
        StadiumOrderInfoActivity screen = Robolectric.buildActivity(StadiumOrderInfoActivity.class,
                new Intent().putExtra("orderId", order.orderId)).setup().get();
        // The detail arrives asynchronously, so the order number is the signal that every field
        // below has been filled.
        JobTestSupport.waitUntil(() -> text(screen, R.id.order_no).equals("订单编号 " + order.orderNo));
        assertEquals("待支付", text(screen, R.id.order_status));
        // The order holds two consecutive hours on field 1. The first slot must open the text, and
        // the second must sit between two other lines.
        assertTrue(text(screen, R.id.order_info).startsWith("10:00-11:00 1号场地\n") && text(screen, R.id.order_info).contains("\n11:00-12:00 1号场地\n"));
        // yuan formats the raw order amount the same way the screen does, so the comparison does
        // not depend on the amount's unit.
        assertEquals(PayActivityTest.yuan(order.orderAmount), text(screen, R.id.order_amount));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_pay).getVisibility());

        screen.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancellation goes through the backend, so the status text is polled rather than read
        // right after the click.
        JobTestSupport.waitUntil(() -> text(screen, R.id.order_status).equals("已取消"));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_pay).getVisibility());
        // stored looks the order up by id in the backend's orders collection. This confirms that
        // the cancel reached the server, not just the screen.
        assertEquals(9, stored("orders", "orderId", order.orderId).get("orderStatus").getAsInt());
    }

    @Test
    public void paidOrderLeadsToApplyForItsInvoiceThenToTheInvoice() {
        PayActivityTest.signIn();
        // "o1" is an order the backend already holds, and the test treats it as paid.
        StadiumOrderInfoActivity screen = Robolectric.buildActivity(StadiumOrderInfoActivity.class, new Intent().putExtra("orderId", "o1")).setup().get();
        JobTestSupport.waitUntil(() -> text(screen, R.id.order_no).startsWith("订单编号 "));
        // Before any application, only the apply control is visible. The check control stays
        // hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_fp).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_checkfp).getVisibility());
        JobTestSupport.reach(screen.findViewById(R.id.tv_fp)).performClick();
        Intent apply = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplyFPActivity.class.getName(), apply.getComponent().getClassName());
        // The order id is handed on so the application screen loads the same order.
        assertEquals("o1", apply.getStringExtra("orderId"));

        // The application is made through the API rather than the screen. A second screen is then
        // built so the order is loaded again with its new invoice state.
        MeJobsTest.applyForInvoice("o1");
        StadiumOrderInfoActivity applied = Robolectric.buildActivity(StadiumOrderInfoActivity.class, new Intent().putExtra("orderId", "o1")).setup().get();
        JobTestSupport.waitUntil(() -> text(applied, R.id.order_no).startsWith("订单编号 "));
        assertEquals(View.VISIBLE, applied.findViewById(R.id.tv_checkfp).getVisibility());
        assertEquals(View.GONE, applied.findViewById(R.id.tv_fp).getVisibility());
        JobTestSupport.reach(applied.findViewById(R.id.tv_checkfp)).performClick();
        Intent check = shadowOf(applied).getNextStartedActivity();
        assertEquals(CheckFPActivity.class.getName(), check.getComponent().getClassName());
        // The invoice status is passed as the string "1", matching the invoiceStatus 1 that
        // MeJobsTest expects on the stored order after applying.
        assertEquals("1", check.getStringExtra("invoiceStatus"));
    }
}
