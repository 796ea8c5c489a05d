/*
 * Tests the ticket tab of the venue page: buying two tickets through confirmation to payment, the
 * rule that only one ticket row can hold a count at a time, a free ticket that skips payment, and
 * a count capped by the stock left today. ticketTab opens the second tab and waits for the given
 * ticket label, and row reaches a control inside a laid-out ticket row. Orders are read back
 * through VenueDetailActivityTest.lastOrder, and most taps go through
 * VenueDetailActivityTest.click.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.OrderSureTicketActivity;
import com.dallerio.xiamen.activity.about_order.PayActivity;
import com.dallerio.xiamen.activity.about_order.PaySuccessActivity;
import com.dallerio.xiamen.model.vo.CreateTicketOrder;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entry tickets from the venue page's ticket tab. */
@RunWith(RobolectricTestRunner.class)
public class VenueTicketsTest {

    static RecyclerView ticketTab(VenueDetailActivity detail, String adultTicket) {
        VenueDetailActivityTest.click(JobTestSupport.reach(((android.view.ViewGroup) detail.findViewById(R.id.contentV)).getChildAt(1)));
        // The awaited label includes the remaining count, so this also checks the stock shown on
        // the tab.
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(detail).contains(adultTicket));
        // The reserve button's text changes with the tab, which confirms that the ticket tab is
        // active.
        assertEquals("立即预约", ((TextView) detail.findViewById(R.id.reserve)).getText().toString());
        return detail.findViewById(R.id.ll_tickets);
    }

    static View row(RecyclerView tickets, int position, int id) {
        // findViewByPosition returns null for a row that isn't laid out, and this line then
        // throws.
        return JobTestSupport.reach(tickets.getLayoutManager().findViewByPosition(position).findViewById(id));
    }

    @Test
    public void buyTwoTicketsConfirmAndGoToPay() {
        JobTestSupport.signIn();
        VenueDetailActivity detail = VenueDetailActivityTest.open("s1");
        RecyclerView tickets = ticketTab(detail, "成人游泳票(剩余100张)");
        VenueDetailActivityTest.click(row(tickets, 0, R.id.add));
        VenueDetailActivityTest.click(row(tickets, 0, R.id.add));
        VenueDetailActivityTest.click(detail.findViewById(R.id.reserve));
        JobTestSupport.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderSureTicketActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = VenueDetailActivityTest.lastOrder();
        // Two tickets from row 0 give an orderAmount of 6000, that is 3000 per ticket in the
        // order's units; the status is 1, as for the booked field order.
        assertEquals(6000, order.get("orderAmount").getAsLong());
        assertEquals(1, order.get("orderStatus").getAsInt());

        OrderSureTicketActivity sure = Robolectric.buildActivity(OrderSureTicketActivity.class, next).setup().get();
        String texts = JobTestSupport.texts(sure);
        assertTrue(texts, texts.contains("成人游泳票  *  2张") && texts.contains("订单编号：" + order.get("orderNo").getAsString()));
        VenueDetailActivityTest.click(sure.findViewById(R.id.pay));
        assertEquals(PayActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneTicketRowAtATimeAndFreeTicketSkipsPayment() {
        JobTestSupport.signIn();
        VenueDetailActivity detail = VenueDetailActivityTest.open("s1");
        RecyclerView tickets = ticketTab(detail, "成人游泳票(剩余100张)");
        VenueDetailActivityTest.click(detail.findViewById(R.id.reserve));
        // With no tickets chosen, reserve starts nothing.
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());

        VenueDetailActivityTest.click(row(tickets, 0, R.id.add));
        // While row 0 holds a count, the add on row 2 is ignored; once row 0 is reduced to zero,
        // row 2 accepts the add.
        VenueDetailActivityTest.click(row(tickets, 2, R.id.add));
        assertEquals("1", ((TextView) row(tickets, 0, R.id.book_count)).getText().toString());
        assertEquals("0", ((TextView) row(tickets, 2, R.id.book_count)).getText().toString());
        VenueDetailActivityTest.click(row(tickets, 0, R.id.reduce));
        VenueDetailActivityTest.click(row(tickets, 2, R.id.add));
        assertEquals("1", ((TextView) row(tickets, 2, R.id.book_count)).getText().toString());

        VenueDetailActivityTest.click(detail.findViewById(R.id.reserve));
        JobTestSupport.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        // This ticket goes straight to PaySuccessActivity with the order's id, and the stored
        // order has status 7 instead of 1.
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = VenueDetailActivityTest.lastOrder();
        assertEquals(order.get("orderId").getAsString(), next.getStringExtra("orderId"));
        assertEquals(7, order.get("orderStatus").getAsInt());
    }

    @Test
    public void limitedTicketStopsAtWhatIsLeftToday() {
        String userId = JobTestSupport.signIn().getId();
        // Buys two t1 tickets directly through the order API and blocks until the reply, before
        // the page opens, so the page shows 98 left instead of 100.
        ApiService.getService(OrderFacade.class).createTicketOrder(new CreateTicketOrder(userId, Arrays.asList(
                new CreateTicketOrder.OrderTicketBean("t1", 1), new CreateTicketOrder.OrderTicketBean("t1", 1))))
                .map(new BaseRefFunc1<>()).toBlocking().first();
        VenueDetailActivity detail = VenueDetailActivityTest.open("s1");
        RecyclerView tickets = ticketTab(detail, "成人游泳票(剩余98张)");
        View add = row(tickets, 0, R.id.add);
        // Taps with plain performClick and no looper idle between taps; 99 taps, more than are
        // left, must stop the count at 98.
        for (int i = 0; i < 99; i++) {
            add.performClick();
        }
        assertEquals("98", ((TextView) row(tickets, 0, R.id.book_count)).getText().toString());
    }
}
