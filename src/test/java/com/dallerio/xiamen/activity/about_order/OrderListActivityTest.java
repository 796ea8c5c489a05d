/*
 * Creates one fresh unpaid field order, opens OrderListActivity with the unpaid flag, and collects
 * every tab's RecyclerView from the ViewPager. It waits until those lists together hold six rows.
 * It then checks that the unpaid tab is selected and that each row control routes correctly. Pay
 * opens PayActivity with the order posted sticky, and the picture opens the detail screen. Review
 * on paid order o1 starts OrderCommentActivity for a result, and cancel goes through a confirm
 * dialog to backend status 9.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.OrderInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My venue/ticket orders, opened from the unpaid-order dialog on its unpaid tab; an unpaid one is paid or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Test
    public void unpaidTabLeadsToPaymentAndPaidOrderToReview() {
        PayActivityTest.signIn();
        OrderInfo order = PayActivityTest.fieldOrder(1);
        // Cleared so the later sticky-event check can only see the order the pay button posts.
        EventBus.getDefault().removeAllStickyEvents();
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("order_unpay", true)).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        List<RecyclerView> tabs = new ArrayList<>();
        // Collected once, right after setup, so only tab lists already attached to the pager at
        // that point are watched.
        collect(pager, tabs);
        // Six is a sum over all tabs, so an order listed in both the all tab and a status tab is
        // counted twice.
        JobTestSupport.waitUntil(() -> tabs.stream().mapToInt(t -> ((BaseQuickAdapter) t.getAdapter()).getData().size()).sum() == 6);
        // Index 2 is the page the order_unpay extra selects, and the matching radio button must be
        // checked with it.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) screen.findViewById(R.id.not)).isChecked());
        assertEquals("待支付", ((RadioButton) screen.findViewById(R.id.not)).getText().toString());

        // Each lookup picks the smallest tab whose first row is that order, so the all tab is not
        // chosen when a status tab also leads with it.
        RecyclerView unpaid = tab(tabs, order.orderId), paid = tab(tabs, "o1");
        TextView payButton = unpaid.getChildAt(0).findViewById(R.id.pay_or_comment);
        assertEquals("去支付", payButton.getText().toString());
        PayActivityTest.tap(unpaid, payButton);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The pay button hands the order over as a sticky OrderInfo event rather than as an intent
        // extra.
        assertEquals(order.orderId, EventBus.getDefault().getStickyEvent(OrderInfo.class).orderId);

        PayActivityTest.tap(unpaid, unpaid.getChildAt(0).findViewById(R.id.order_pic));
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StadiumOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.orderId, next.getStringExtra("orderId"));

        TextView review = paid.getChildAt(0).findViewById(R.id.pay_or_comment);
        assertEquals("去评价", review.getText().toString());
        PayActivityTest.tap(paid, review);
        // Review is started for a result, so it is read with getNextStartedActivityForResult;
        // getNextStartedActivity would not return it.
        ShadowActivity.IntentForResult comment = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OrderCommentActivity.class.getName(), comment.intent.getComponent().getClassName());
        assertEquals("o1", comment.intent.getStringExtra("orderId"));

        TextView cancel = unpaid.getChildAt(0).findViewById(R.id.payoff_comment);
        assertEquals("取消订单", cancel.getText().toString());
        JobTestSupport.idle(300); // past the double-tap timeout of the row's earlier tap
        PayActivityTest.tap(unpaid, cancel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancel is confirmed only once the backend store holds status 9 for the order, the same
        // value the other cancel tests expect.
        JobTestSupport.waitUntil(() -> PayActivityTest.stored("orders", "orderId", order.orderId).get("orderStatus").getAsInt() == 9);
    }

    /** The shortest tab listing the given order first (the all tab lists every order). */
    private static RecyclerView tab(List<RecyclerView> tabs, String orderId) {
        // Keeps the candidate with the fewest rows. If the all tab holds 4 rows and the unpaid tab
        // 1, both starting with the order, the unpaid tab wins. Because the comparison is strict,
        // ties keep the tab found first.
        RecyclerView found = null;
        for (RecyclerView t : tabs) {
            List<?> data = ((BaseQuickAdapter) t.getAdapter()).getData();
            if (!data.isEmpty() && orderId.equals(((OrderInfo) data.get(0)).orderId)
                    && (found == null || data.size() < ((BaseQuickAdapter) found.getAdapter()).getData().size())) {
                found = t;
            }
        }
        // Fails with the order id in the message rather than returning null to the caller.
        if (found == null) {
            throw new AssertionError("no tab lists " + orderId + " first");
        }
        return found;
    }

    /**
     * A depth-first walk that stops at a RecyclerView instead of descending into it, so lists
     * nested inside rows are not collected.
     */
    private static void collect(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
