/*
 * These tests cover the venue detail page, collecting a venue item, and booking field slots
 * through order confirmation and payment. open() builds the page and waits for a label that only
 * shows once the venue has loaded. reserve() goes on from there to the booking page. freeBlocks()
 * gathers the bookable slot views, and click() taps a view and lets the main looper run. Orders,
 * collects and items are read back from the test backend through JobTestSupport.control state
 * queries, and lastOrder() picks the newest order.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.OrderListActivity;
import com.dallerio.xiamen.activity.about_order.OrderSureActivity;
import com.dallerio.xiamen.activity.about_order.PayActivity;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.util.AmountUtil;
import com.dallerio.xiamen.view.ResourcesBlockView;
import com.dallerio.xiamen.view.StadiumResourcesShoppingCartView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The venue page, collecting its item, and booking field slots through to payment. */
@RunWith(RobolectricTestRunner.class)
public class VenueDetailActivityTest {

    /**
     * Other tests call this helper too; it returns only once the remaining-count label has
     * appeared, which means the venue data has been applied.
     */
    static VenueDetailActivity open(String venueId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VenueDetailActivity.class).putExtra("venueId", venueId);
        VenueDetailActivity activity = Robolectric.buildActivity(VenueDetailActivity.class, intent).setup().get();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains("剩余场数"));
        return activity;
    }

    @Test
    public void venuePageShowsVenueItemTabsAndBookableDays() {
        JobTestSupport.control("reset");
        // Signing out first means the page is checked in its signed-out state, with the checkbox
        // row hidden.
        AppDataManager.getInst().logout();
        VenueDetailActivity activity = open("s1");
        assertEquals("思明体育中心", ((TextView) activity.findViewById(R.id.titleName)).getText().toString());
        assertEquals("厦门市思明区体育路1号", ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString());
        String texts = JobTestSupport.texts(activity);
        // The collected text is the assertion message, so a failure shows everything the page
        // displayed.
        assertTrue(texts, texts.contains("羽毛球") && texts.contains("游泳（票）") && texts.contains("请穿运动鞋入场"));
        assertEquals("立即预定", ((TextView) activity.findViewById(R.id.reserve)).getText().toString());
        assertFalse(activity.findViewById(R.id.llCheckBox).isShown());

        ViewGroup days = activity.findViewById(R.id.venue_item);
        click(JobTestSupport.reach(activity.findViewById(R.id.all)));
        // The last child of the day row is the last bookable day shown; choosing it after the all
        // tab must open the booking page.
        click(JobTestSupport.reach(days.getChildAt(days.getChildCount() - 1)));
        assertEquals(StadiumFieldResourceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Turned, the page comes back with its item pages, and booking still opens the item shown.
        ActivityController<VenueDetailActivity> controller = Robolectric.buildActivity(VenueDetailActivity.class, activity.getIntent()).setup();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(controller.get()).contains("剩余场数"));
        VenueDetailActivity turned = controller.recreate().get();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(turned).contains("剩余场数"));
        click(JobTestSupport.reach(turned.findViewById(R.id.reserve)));
        assertEquals(StadiumFieldResourceActivity.class.getName(), shadowOf(turned).getNextStartedActivity().getComponent().getClassName());

        VenueDetailActivity courts = open("s2");
        // Child 1 of contentV is the second item tab of venue s2, and its agreement link opens
        // that item's notice.
        click(JobTestSupport.reach(((ViewGroup) courts.findViewById(R.id.contentV)).getChildAt(1)));
        click(JobTestSupport.reach(courts.findViewById(R.id.tvAgreement)));
        Intent notice = shadowOf(courts).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), notice.getComponent().getClassName());
        // The expected notice is read from the fourth entry of the backend's items state, so it is
        // compared with live backend data rather than a fixed string.
        assertEquals(JobTestSupport.control("state?name=items").getAsJsonArray().get(3).getAsJsonObject().get("explainNotice").getAsString(),
                notice.getStringExtra("agreement"));
    }

    @Test
    public void collectAndUncollectVenueItem() {
        JobTestSupport.signIn();
        VenueDetailActivity activity = open("s1");
        TextView label = activity.findViewById(R.id.tvSave);
        // The page gets half a second on the looper before the first tap.
        JobTestSupport.idle(500);
        click(activity.findViewById(R.id.llSave));
        // Collecting completes asynchronously, so the test waits for the label text to change
        // before reading the backend.
        JobTestSupport.waitUntil(() -> "已收藏".equals(label.getText().toString()));
        JsonObject collect = JobTestSupport.control("state?name=collects").getAsJsonArray().get(0).getAsJsonObject();
        // A single tap leaves exactly one collect, and its objectId is the item shown for venue
        // s1.
        assertEquals("i1", collect.get("objectId").getAsString());
        click(activity.findViewById(R.id.llSave));
        // Uncollecting gives no change on screen that the test waits for, so it idles a fixed time
        // before counting the collects, which should be zero.
        JobTestSupport.idle(500);
        assertEquals(0, JobTestSupport.control("state?name=collects").getAsJsonArray().size());
    }

    @Test
    public void collectWhenSignedOutAsksToLogIn() {
        JobTestSupport.control("reset");
        AppDataManager.getInst().logout();
        VenueDetailActivity activity = open("s1");
        click(activity.findViewById(R.id.llSave));
        // When signed out, the collect button starts LoginActivity instead of calling the backend.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookTwoSlotsThenConfirmAndGoToPay() {
        JobTestSupport.signIn();
        StadiumFieldResourceActivity booking = reserve("s1");
        List<ResourcesBlockView> free = freeBlocks(booking);
        StadiumResourcesShoppingCartView cart = booking.findViewById(R.id.shopping_cart);
        click(free.get(0));
        click(free.get(1));
        click(free.get(2));
        // Tapping block 2 a second time removes it again, so the cart holds 2 slots and the
        // block's type goes back to 3, the free value.
        click(free.get(2));
        assertEquals(2, cart.getGoods().size());
        assertEquals(3, free.get(2).type);
        // The cart total is the two kept slots' prices added together and formatted by
        // AmountUtil.convertCNPrice, which is compared with the price text.
        assertEquals(AmountUtil.convertCNPrice(free.get(0).getBean().price + free.get(1).getBean().price),
                ((TextView) cart.findViewById(R.id.tv_price)).getText().toString());

        click(cart.findViewById(R.id.tv_commit));
        // The commit waits on a backend call; peekNextStartedActivity checks for the Intent
        // without removing it, so the following get still receives it.
        JobTestSupport.waitUntil(() -> shadowOf(booking).peekNextStartedActivity() != null);
        Intent next = shadowOf(booking).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = lastOrder();
        // The new order is the last one in the backend state, with status 1 and one orderField
        // entry for each of the 2 slots.
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals(2, order.getAsJsonArray("orderField").size());

        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, next).setup().get();
        String texts = JobTestSupport.texts(sure);
        assertTrue(texts, texts.contains("订单编号：" + order.get("orderNo").getAsString()) && texts.contains("思明体育中心"));
        // The confirm page shows the first slot's time as start-end, built from the same bean
        // fields.
        assertTrue(texts, texts.contains(free.get(0).getBean().start_period + "-" + free.get(0).getBean().end_period));
        click(sure.findViewById(R.id.pay));
        assertEquals(PayActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cartStopsAtLimitAndUnpaidOrderBlocksTheNext() {
        JobTestSupport.signIn();
        StadiumFieldResourceActivity booking = reserve("s2");
        List<ResourcesBlockView> free = freeBlocks(booking);
        StadiumResourcesShoppingCartView cart = booking.findViewById(R.id.shopping_cart);
        // Four taps on four free slots: the cart keeps 3, and the fourth is refused with the limit
        // toast checked below.
        for (int i = 0; i < 4; i++) {
            click(free.get(i));
        }
        assertEquals(3, cart.getGoods().size());
        assertEquals("同一订单最多不能超过3个场地哦！", toastText());
        click(cart.findViewById(R.id.tv_commit));
        // This first order is committed and never paid, which is the condition the second booking
        // runs into.
        JobTestSupport.waitUntil(() -> shadowOf(booking).peekNextStartedActivity() != null);

        Intent again = new Intent(booking.getIntent());
        // A new booking page built from a copy of the same Intent behaves like the user coming
        // back to book again.
        StadiumFieldResourceActivity second = Robolectric.buildActivity(StadiumFieldResourceActivity.class, again).setup().get();
        JobTestSupport.waitUntil(() -> freeBlocks(second).size() > 0);
        click(freeBlocks(second).get(0));
        click(second.findViewById(R.id.shopping_cart).findViewById(R.id.tv_commit));
        JobTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ArrayList<View> why = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT collects the views whose text contains the
        // phrase; exactly one is expected in the dialog.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(why, "您有未支付的订单", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, why.size());
        click(JobTestSupport.reach(ShadowDialog.getLatestDialog().findViewById(R.id.ok)));
        Intent list = shadowOf(second).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        // Confirming the dialog opens the order list with order_unpay set to true, so the list
        // opens on the unpaid orders.
        assertTrue(list.getBooleanExtra("order_unpay", false));
    }

    static StadiumFieldResourceActivity reserve(String venueId) {
        VenueDetailActivity detail = open(venueId);
        click(JobTestSupport.reach(detail.findViewById(R.id.reserve)));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(StadiumFieldResourceActivity.class.getName(), next.getComponent().getClassName());
        StadiumFieldResourceActivity booking = Robolectric.buildActivity(StadiumFieldResourceActivity.class, next).setup().get();
        // More than 3 free blocks are needed, because the limit test taps four of them.
        JobTestSupport.waitUntil(() -> freeBlocks(booking).size() > 3);
        return booking;
    }

    /**
     * Blocks are returned in depth-first view order; only blocks with type 3 count, the value a
     * block returns to when it is deselected.
     */
    static List<ResourcesBlockView> freeBlocks(StadiumFieldResourceActivity activity) {
        List<ResourcesBlockView> blocks = new ArrayList<>();
        collect(activity.findViewById(R.id.resources_view), blocks);
        return blocks;
    }

    private static void collect(View view, List<ResourcesBlockView> blocks) {
        // The root view itself is checked too, before its children.
        if (view instanceof ResourcesBlockView && ((ResourcesBlockView) view).type == 3) {
            blocks.add((ResourcesBlockView) view);
        }
        // For a view that is not a ViewGroup, the loop condition is false at once, so leaves end
        // the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), blocks);
        }
    }

    /** A user's tap: ButterKnife takes the next tap only once the main looper has run after this one. */
    static void click(View view) {
        view.performClick();
        JobTestSupport.idle(100);
    }

    /** The screens' toasts carry their own view, so the text is read from its message view. */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The orders array is walked to its end to keep the newest order; if the array is empty, last
     * stays null and getAsJsonObject throws a NullPointerException.
     */
    static JsonObject lastOrder() {
        JsonElement last = null;
        for (JsonElement order : JobTestSupport.control("state?name=orders").getAsJsonArray()) {
            last = order;
        }
        return last.getAsJsonObject();
    }
}
