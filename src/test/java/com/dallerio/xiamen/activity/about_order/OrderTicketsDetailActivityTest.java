/*
 * Creates a ticket order for item t1, marks it paid through the control endpoint, and reads the
 * first orderField entry to learn the entrance code the backend assigned.
 * OrderTicketsDetailActivity is then opened as if from the order list. It must show the code,
 * booking status, order number, ticket name and a bitmap QR. Tapping tvLookQrc must hide the code
 * again.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.vo.CreateTicketOrder;
import com.dallerio.xiamen.model.vo.enums.ToOrderInfoWay;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A paid ticket order opened from the order list shows its entrance code and QR. */
@RunWith(RobolectricTestRunner.class)
public class OrderTicketsDetailActivityTest {

    @Test
    public void paidTicketOrderShowsEntranceCodeAndQr() {
        // signIn returns the user whose id the ticket order is created for.
        String userId = JobTestSupport.signIn().getId();
        OrderInfo order = ApiService.getService(OrderFacade.class)
                .createTicketOrder(new CreateTicketOrder(userId, Collections.singletonList(new CreateTicketOrder.OrderTicketBean("t1", 1))))
                .map(new BaseRefFunc1<>()).toBlocking().first();
        // The order is marked paid directly in the backend, without going through any payment
        // screen.
        JobTestSupport.control("paid?orderId=" + order.orderId);
        // The third stored order is the one just created; the code is read after the paid call so
        // it matches what the screen will show.
        JsonObject field = JobTestSupport.control("state?name=orders").getAsJsonArray().get(2).getAsJsonObject()
                .getAsJsonArray("orderField").get(0).getAsJsonObject();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTicketsDetailActivity.class)
                .putExtra("orderId", order.orderId).putExtra("toOrderInfoWay", ToOrderInfoWay.orderList1());
        OrderTicketsDetailActivity activity = Robolectric.buildActivity(OrderTicketsDetailActivity.class, intent).setup().get();
        String code = "验证码 " + field.get("entranceCode").getAsString();
        // The code text appears only after the asynchronous load, hence the wait before other
        // assertions.
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains(code));
        String texts = JobTestSupport.texts(activity);
        assertTrue(texts, texts.contains("已预约") && texts.contains("订单编号 " + order.orderNo) && texts.contains("成人游泳票"));
        // findViewByPosition returns the laid-out first row; if it were not laid out, the next
        // line would fail on null.
        View row = ((RecyclerView) activity.findViewById(R.id.recyclerview)).getLayoutManager().findViewByPosition(0);
        // The cast fails unless the QR view holds a BitmapDrawable, so this checks that a bitmap
        // code was set.
        assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.code_qr)).getDrawable()).getBitmap());

        row.findViewById(R.id.tvLookQrc).performClick();
        // Waiting for the code to disappear shows the tap toggles the row from code to prompt.
        JobTestSupport.waitUntil(() -> !JobTestSupport.texts(activity).contains(code));
        assertTrue(JobTestSupport.texts(activity).contains("查看入场码"));
    }
}
