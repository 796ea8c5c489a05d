/*
 * Drives a field booking from creation to cancellation against the test backend. A one-slot order
 * is created through the API and posted as a sticky EventBus event before the confirm screen is
 * built, so the event is already waiting when setup runs. The test then checks the shown slot and
 * price, taps the pay-off control and confirms the dialog. Last, it expects the backend's stored
 * status to read 9.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.vo.CreateStadiumResourceOrder;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The field booking's confirm screen: closing the new field order cancels it at the backend. */
@RunWith(RobolectricTestRunner.class)
public class OrderSureActivityTest {

    @Test
    public void closingTheConfirmedOrderCancelsIt() {
        JobTestSupport.signIn();
        // A weekday's slot, at the weekday price.
        String day = JobTestSupport.weekday(2).toString();
        // toBlocking().first() waits for the created order, so the sticky post below always
        // carries a real backend order with its id.
        OrderInfo order = ApiService.getService(OrderFacade.class).createStadiumFieldOrder(new CreateStadiumResourceOrder(Collections.singletonList(
                new CreateStadiumResourceOrder.OrderDetailFieldBean("f1", "1", day, "10:00", "11:00"))))
                .map(new BaseRefFunc1<>()).toBlocking().first();
        EventBus.getDefault().postSticky(order);
        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class).setup().get();
        String texts = JobTestSupport.texts(sure);
        // Passing the joined texts as the message means a failure prints everything the screen
        // rendered. The price is the weekday rate for one hour.
        assertTrue(texts, texts.contains("10:00-11:00 1\n") && texts.contains("￥40.00"));

        sure.findViewById(R.id.payoff).performClick();
        // Idling lets the click's dialog be shown before getLatestDialog reads it.
        JobTestSupport.idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for isFinishing ties the stored-state check to the screen having acted on the
        // confirmation.
        JobTestSupport.waitUntil(sure::isFinishing);
        // Reads the third entry of the backend's orders collection, which this test takes to be
        // the order it created.
        assertEquals(9, JobTestSupport.control("state?name=orders").getAsJsonArray().get(2).getAsJsonObject().get("orderStatus").getAsInt());
    }
}
