/*
 * Tests PayActivity for a venue field order and holds the shared helpers the other order tests
 * import. The card test picks the first card from the dialog and expects the price cut to 80%. It
 * then checks that the backend took that amount from a 20000 balance and set status 7. The Alipay
 * test shows that leaving the cashier without a result keeps the order at status 1. The helpers
 * reset ButterKnife's click gate, read toasts, create field orders, open the pay screen with a
 * sticky order, query the backend store, format cents and synthesize row taps.
 */
package com.dallerio.xiamen.activity.about_order;

import android.app.Activity;
import android.ccb.llbt.sdklibrary.LoadCheckDeskActivity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.vo.CreateStadiumResourceOrder;
import com.dallerio.xiamen.model.vo.CreateStadiumResourceOrder.OrderDetailFieldBean;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import butterknife.internal.DebouncingOnClickListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Paying a venue order on PayActivity, with the venue card (done by the backend) or through a third party (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Test
    public void venueCardPaysTheCardPriceFromItsBalance() {
        signIn();
        OrderInfo order = fieldOrder(1);
        PayActivity pay = openPay(order);
        // The card row becomes visible only after the user's cards have loaded.
        JobTestSupport.waitUntil(() -> pay.findViewById(R.id.ll_pay_card).getVisibility() == View.VISIBLE);

        pay.findViewById(R.id.ll_pay_card).performClick();
        ListView cards = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Builds the first row's view and clicks it as if the user chose the first card.
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        JobTestSupport.waitUntil(() -> ((CheckBox) pay.findViewById(R.id.pay_card)).isChecked());
        long due = Math.round(order.orderAmount * 0.8); // the seed card's category takes 20% off
        // With a 4000-cent order, due is Math.round(3200.0) = 3200 and the label must read ￥32.00.
        assertEquals(yuan(due), text(pay, R.id.payprice));

        pay.findViewById(R.id.pay).performClick();
        JobTestSupport.waitUntil(pay::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Balance is in cents; starting from 20000, only the discounted amount is taken off.
        assertEquals(20000 - due, stored("cards", "id", "card1").get("balance").getAsLong());
        // Status 7 is what the backend holds once the card payment has gone through.
        assertEquals(7, stored("orders", "orderId", order.orderId).get("orderStatus").getAsInt());
    }

    @Test
    public void alipayLeavesTheOrderUnpaidWhenTheCashierIsLeft() {
        signIn();
        OrderInfo order = fieldOrder(1);
        PayActivity pay = openPay(order);
        // With no method chosen, pay only toasts and opens nothing.
        pay.findViewById(R.id.pay).performClick();
        assertEquals("请选择支付方式", toast());
        // ButterKnife's debounce closes after each click and reopens on a later main-loop pass, so
        // idling lets the next click through.
        JobTestSupport.idle(100);

        pay.findViewById(R.id.ll_pay_alipay).performClick();
        JobTestSupport.waitUntil(() -> ((CheckBox) pay.findViewById(R.id.pay_alipay)).isChecked());
        // Alipay gets no discount, so the payable amount equals the order amount.
        assertEquals(yuan(order.orderAmount), text(pay, R.id.payprice));
        JobTestSupport.idle(100);
        pay.findViewById(R.id.pay).performClick();
        Intent cashier = nextStarted(pay);
        assertEquals(LoadCheckDeskActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier is created with no result queued, and it must then report a cancel toast
        // while PayActivity stays open.
        Robolectric.buildActivity(LoadCheckDeskActivity.class, cashier).create();
        assertEquals("支付取消", toast());
        assertFalse(pay.isFinishing());
        // Status 1 is the value the order has when created, so nothing was paid.
        assertEquals(1, stored("orders", "orderId", order.orderId).get("orderStatus").getAsInt());
    }

    /** Signs in as JobTestSupport does, with ButterKnife's click gate open again (a click of the previous test may have closed it). */
    public static void signIn() {
        try {
            // The flag is static, so it is read and written with a null receiver.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        JobTestSupport.signIn();
    }

    /** The text of the latest toast, a plain one or one with its own view (DialogHelper's). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns the plain text when there is no toast, when Robolectric has its text, or when it
        // has no custom view; otherwise reads the message TextView inside the custom view.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Books `slots` consecutive hours of the seed's badminton field 1 two days ahead, as StadiumFieldResourceActivity does. */
    public static OrderInfo fieldOrder(int slots) {
        // Hours are not wrapped at midnight: slots of 2 give 10:00-11:00 and 11:00-12:00, but more
        // than 14 would start at 24:00 or later.
        String day = LocalDate.now().plusDays(2).toString();
        List<OrderDetailFieldBean> lines = new ArrayList<>();
        for (int i = 0; i < slots; i++) {
            lines.add(new OrderDetailFieldBean("f1", "1", day, (10 + i) + ":00", (11 + i) + ":00"));
        }
        // Blocking on the create call returns the stored order, whose orderId and orderAmount the
        // tests use.
        return ApiService.getService(OrderFacade.class).createStadiumFieldOrder(new CreateStadiumResourceOrder(lines))
                .map(new BaseRefFunc1<>()).toBlocking().first();
    }

    /** Opens the pay screen as OrderSureActivity does: the order posted sticky, venue coupons. */
    public static PayActivity openPay(OrderInfo order) {
        // Clears any sticky order left by an earlier test so PayActivity only sees this one.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().postSticky(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("suitType", 1);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // setup() returns before the total is shown; waiting on sumprice confirms the screen has
        // read this order.
        JobTestSupport.waitUntil(() -> yuan(order.orderAmount).equals(text(pay, R.id.sumprice)));
        return pay;
    }

    public static Intent nextStarted(Activity activity) {
        // Each getNextStartedActivity call consumes an intent, so the polled value is kept in a
        // one-element array the lambda can write to.
        Intent[] next = new Intent[1];
        JobTestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Compares the key as a string, returns the first match, and throws instead of returning null
     * when nothing matches.
     */
    public static JsonObject stored(String collection, String key, String value) {
        for (JsonElement e : JobTestSupport.control("state?name=" + collection).getAsJsonArray()) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(collection + " holds no " + key + "=" + value);
    }

    /**
     * Takes cents: 3200 gives "￥32.00" and 5 gives "￥0.05".
     */
    public static String yuan(long cents) {
        return "￥" + new DecimalFormat("0.00").format(cents / 100.0);
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A user's tap on `target` inside a BaseQuickAdapter row of `list`. */
    public static void tap(RecyclerView list, View target) {
        // Maps the target's bounds into the list's coordinates so the touch lands on that child
        // inside its row.
        Rect rect = new Rect();
        target.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(target, rect);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0);
        // The UP follows the DOWN by 50 ms at the same point, which makes a tap rather than a
        // drag.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        // Idling lets the click the adapter posts from the touch run before the caller asserts.
        JobTestSupport.idle(50);
    }
}
