/*
 * Exercises three screens by starting them directly with hand-built intents: the non-partner venue
 * page, the item screen with its days, and the ticket screen. Each waits for text the screen loads
 * itself, then checks collecting, booking or ordering. The checks read the resulting state back
 * through the control call, or read the next started intent. Clicks go through
 * VenueDetailActivityTest.click, usually after JobTestSupport.reach on the target view.
 */
package com.dallerio.xiamen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.OrderSureTicketActivity;
import com.dallerio.xiamen.model.vo.StadiumInfoVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The non-partner venue page and the two legacy item screens (started at the screen: no in-tree launcher). */
@RunWith(RobolectricTestRunner.class)
public class LegacyVenueScreensTest {

    @Test
    public void nonPartnerVenueShowsItsDetailsAndPhotos() {
        JobTestSupport.control("reset");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VenueDetailNoEnterActivity.class).putExtra("venueId", "s3");
        VenueDetailNoEnterActivity activity = Robolectric.buildActivity(VenueDetailNoEnterActivity.class, intent).setup().get();
        // The venue's name arrives asynchronously, so the test waits for it before reading the
        // rest of the screen.
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains("集美学村游泳馆"));
        String texts = JobTestSupport.texts(activity);
        // Passing texts as the message prints the whole screen text when any expected part is
        // missing.
        assertTrue(texts, texts.contains("厦门市集美区学村路3号") && texts.contains("0592-5550000") && texts.contains("游泳") && texts.contains("淋浴"));
        VenueDetailActivityTest.click(activity.findViewById(R.id.ivBg));
        // Tapping the background image opens the facility photo screen.
        assertEquals(VenueFacilityImgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void legacyItemScreenShowsDaysBooksAndCollects() {
        JobTestSupport.signIn();
        // Only the item id i1 is set on the VO. The venue name checked below does not come from
        // the intent, so the screen must load it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StadiumInfoActivity.class)
                .putExtra("stadium_item_info_vo", new StadiumInfoVO().setStadiumItemId("i1"));
        StadiumInfoActivity activity = Robolectric.buildActivity(StadiumInfoActivity.class, intent).setup().get();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains("剩余场数"));
        assertEquals("羽毛球馆", ((TextView) activity.findViewById(R.id.venue_name_top)).getText().toString());
        ViewGroup days = activity.findViewById(R.id.venue_item);
        VenueDetailActivityTest.click(JobTestSupport.reach(activity.findViewById(R.id.all)));
        JobTestSupport.reach(days.getChildAt(days.getChildCount() - 1));
        VenueDetailActivityTest.click(JobTestSupport.reach(activity.findViewById(R.id.imgsave)));
        // Collecting is asynchronous. The icon turns selected once it succeeds, and the collects
        // state then holds i1 as its objectId.
        JobTestSupport.waitUntil(() -> activity.findViewById(R.id.imgsave).isSelected());
        assertEquals("i1", JobTestSupport.control("state?name=collects").getAsJsonArray().get(0).getAsJsonObject().get("objectId").getAsString());

        VenueDetailActivityTest.click(JobTestSupport.reach(activity.findViewById(R.id.reserve)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StadiumFieldResourceActivity.class.getName(), next.getComponent().getClassName());
        // The booking intent passes the VO on with stadium id s1, which was never put in the
        // starting intent.
        StadiumInfoVO vo = next.getParcelableExtra("stadium_item_info_vo");
        assertEquals("s1", vo.getStadiumId());
        assertEquals("i1", vo.getStadiumItemId());
    }

    @Test
    public void legacyTicketScreenListsTicketsCollectsAndCreatesTheOrder() {
        JobTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StadiumTicketsActivity.class)
                .putExtra("stadium_item_info_vo", new StadiumInfoVO().setStadiumItemId("i2").setStadiumItemName("游泳馆"))
                .putExtra("stadiumId", "s1");
        StadiumTicketsActivity activity = Robolectric.buildActivity(StadiumTicketsActivity.class, intent).setup().get();
        // The tickets show their remaining stock: the adult ticket has 5 left, and the child
        // ticket is unlimited.
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains("成人游泳票(剩余5张)"));
        assertTrue(JobTestSupport.texts(activity).contains("儿童游泳票(不限量)"));
        RecyclerView tickets = activity.findViewById(R.id.ll_tickets);
        JobTestSupport.reach(tickets.getChildAt(tickets.getChildCount() - 1));
        JobTestSupport.reach(activity.findViewById(R.id.ll_payment));
        VenueDetailActivityTest.click(JobTestSupport.reach(activity.findViewById(R.id.imgsave)));
        JobTestSupport.waitUntil(() -> activity.findViewById(R.id.imgsave).isSelected());
        assertEquals("i2", JobTestSupport.control("state?name=collects").getAsJsonArray().get(0).getAsJsonObject().get("objectId").getAsString());

        // Adds one of the first ticket, then pays. The new order's amount, 3000, is read from the
        // last order record.
        VenueDetailActivityTest.click(VenueTicketsTest.row(activity.findViewById(R.id.ll_tickets), 0, R.id.add));
        VenueDetailActivityTest.click(activity.findViewById(R.id.ll_payment));
        JobTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sure = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSureTicketActivity.class.getName(), sure.getComponent().getClassName());
        assertEquals(3000, VenueDetailActivityTest.lastOrder().get("orderAmount").getAsLong());

        // The user closes that order and orders the same ticket again: one ticket, not two.
        OrderSureTicketActivity confirm = Robolectric.buildActivity(OrderSureTicketActivity.class, sure).setup().get();
        VenueDetailActivityTest.click(confirm.findViewById(R.id.payoff));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobTestSupport.waitUntil(confirm::isFinishing);
        VenueDetailActivityTest.click(activity.findViewById(R.id.ll_payment));
        JobTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(3000, VenueDetailActivityTest.lastOrder().get("orderAmount").getAsLong());
    }
}
