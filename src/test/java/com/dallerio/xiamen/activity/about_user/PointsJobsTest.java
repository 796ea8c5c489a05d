/*
 * Covers the points screens and the legacy red-packet and points lists against the test backend.
 * It also provides the UI helpers that the other job tests import: shown and last find dialogs,
 * toast reads the latest toast, click taps and then idles, row lays a list out and returns an item
 * view, and text reads a TextView. Each test signs in first and keeps the returned User. Tests act
 * through these helpers, then compare screen text with backend state read through control.
 */
package com.dallerio.xiamen.activity.about_user;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.VenueListActivity;
import com.dallerio.xiamen.dialog.HintDialog;
import com.dallerio.xiamen.dialog.IntegralStatusDialog;
import com.dallerio.xiamen.dialog.SignDialog;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.AuthInfo;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dallerio.xiamen.JobTestSupport.control;
import static com.dallerio.xiamen.JobTestSupport.texts;
import static com.dallerio.xiamen.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Legacy red packets, my points, daily sign-in, step-points status, redeeming points for vouchers, legacy points lists. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    /**
     * Kept from signIn because the refund test needs the user's id for cancelOrder.
     */
    private User user;

    @Before
    public void signIn() {
        user = JobTestSupport.signIn();
    }

    /** The last shown dialog of this type (progress dialogs come and go between). */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T shown(Class<T> type) {
        // Polls until a dialog of the type exists and is showing, then returns that same latest
        // instance.
        waitUntil(() -> last(type) != null && last(type).isShowing());
        return last(type);
    }

    private static <T extends Dialog> T last(Class<T> type) {
        T found = null;
        // Walks every shown dialog and keeps overwriting the match, so the most recently shown one
        // of the type wins. It returns null when none match.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(dialog) ? type.cast(dialog) : found;
        }
        return found;
    }

    /** The latest toast's text: set by makeText or setText, else in the view the app's first toast carries. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Uses the shadow's recorded text when there is one. With no toast at all, this branch
        // also returns the shadow's answer, which is null.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // A toast given only a custom view carries its text in the view's android.R.id.message
        // TextView.
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** A user's click; the main looper then runs, as between two real taps (ButterKnife's debouncer needs it). */
    public static void click(View view) {
        view.performClick();
        JobTestSupport.idle(50);
    }

    public static View row(RecyclerView list, int position) {
        // For a BaseQuickAdapter the data size is checked, because its item count can include
        // header, footer or empty views. Other adapters just need enough items.
        waitUntil(() -> list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position
                : list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // An explicit 1080x1920 measure and layout binds the visible view holders. Only positions
        // that fit on that one screen come back with a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void myPointsShowsBalanceRecordsAndTiles() {
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        // The seed user starts with a balance of 500.
        waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.number_integral).equals("500"));
        assertEquals("新用户奖励", text(row(activity.findViewById(R.id.recyclerview), 0), R.id.name_top));
        assertEquals("+ 500", text(row(activity.findViewById(R.id.recyclerview), 0), R.id.num_top));

        click(activity.findViewById(R.id.venue_img));
        assertEquals(VenueListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailySignInAddsPointsOnce() {
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        click(activity.findViewById(R.id.sign_img));
        Dialog dialog = shown(SignDialog.class);
        assertEquals("立即签到", text(dialog.getWindow().getDecorView(), R.id.tvSign));

        click(dialog.findViewById(R.id.tvSign));
        waitUntil(() -> text(dialog.getWindow().getDecorView(), R.id.tvSign).equals("已签到"));
        // The first tap signs in for the day and adds 5 points, creating exactly one check-in
        // record.
        assertEquals("签到成功  +5", text(dialog.getWindow().getDecorView(), R.id.topText));
        assertEquals(1, control("state?name=checkins").getAsJsonArray().size());

        // A second tap on the signed dialog only closes it. The count stays at 1, and the balance
        // becomes 500 + 5 = 505.
        click(dialog.findViewById(R.id.tvSign));
        waitUntil(() -> !dialog.isShowing());
        waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.number_integral).equals("505"));
        assertEquals(1, control("state?name=checkins").getAsJsonArray().size());
    }

    @Test
    public void stepStatusDialogShowsTodaysSteps() {
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        click(activity.findViewById(R.id.step_img));
        View dialog = shown(IntegralStatusDialog.class).getWindow().getDecorView();
        // No steps are recorded, so the dialog shows 0 steps for today.
        assertEquals("0", text(dialog, R.id.tvStep));
        assertTrue(text(dialog, R.id.tvGianIntegral).contains("今日已走0步"));
    }

    @Test
    public void redeemPointsForVoucher() {
        IntegralConvertActivity activity = Robolectric.buildActivity(IntegralConvertActivity.class).setup().get();
        waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.tvIntegral).equals("500"));
        View first = row(activity.findViewById(R.id.recyclerview), 0);
        assertEquals("场馆10元代金券", text(first, R.id.tvCouponName));

        click(first.findViewById(R.id.tvGotoExchange));
        Dialog hint = shown(HintDialog.class);
        click(hint.findViewById(R.id.ok));
        // Redeeming the first voucher costs 100 points: 500 - 100 = 400.
        waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.tvIntegral).equals("400"));
        assertEquals("兑换成功", toast());
        assertEquals(2, control("state?name=vouchers").getAsJsonArray().size());

        click(activity.findViewById(R.id.go_logs));
        Intent next = shadowOf(activity).getNextStartedActivity();
        IntegralConvertLogActivity log = Robolectric.buildActivity(IntegralConvertLogActivity.class, next).setup().get();
        waitUntil(() -> JobTestSupport.texts(log).contains("场馆10元代金券"));
        assertTrue(JobTestSupport.texts(log).contains("剩余积分：400"));
    }

    @Test
    public void redeemBeyondBalanceShowsServerRefusal() {
        IntegralConvertActivity activity = Robolectric.buildActivity(IntegralConvertActivity.class).setup().get();
        // The second voucher costs 300, since 500 drops to 200. A second redemption at 200 points
        // is refused by the server.
        View costly = row(activity.findViewById(R.id.recyclerview), 1);
        click(costly.findViewById(R.id.tvGotoExchange));
        click(shown(HintDialog.class).findViewById(R.id.ok));
        waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.tvIntegral).equals("200"));
        click(costly.findViewById(R.id.tvGotoExchange));
        click(shown(HintDialog.class).findViewById(R.id.ok));
        waitUntil(() -> "积分不足".equals(toast()));
        // After the refusal, the balance stays 200 and the voucher count is unchanged.
        assertEquals("200", text(activity.getWindow().getDecorView(), R.id.tvIntegral));
        assertEquals(2, control("state?name=vouchers").getAsJsonArray().size());
    }

    @Test
    public void legacyRedPacketsListTheUsersVouchers() {
        GiftActivity activity = Robolectric.buildActivity(GiftActivity.class).setup().get();
        waitUntil(() -> texts(activity).contains("有效期至:"));
        long end = control("state?name=vouchers").getAsJsonArray().get(0).getAsJsonObject().get("endDate").getAsLong();
        String texts = texts(activity);
        // The end date comes from the stored millisecond value and is formatted with
        // SimpleDateFormat in the JVM's default zone.
        assertTrue(texts, texts.contains("10\n") && texts.contains("有效期至:" + new SimpleDateFormat("yyyy-MM-dd").format(end)));
    }

    @Test
    public void legacyPointsListsShowTheUsersRecords() throws Exception {
        // Signing in through the API adds the +5 record that the sign-in list shows below.
        ApiService.getService(TenFacade.class).SignIn().map(new BaseRefFunc1<>()).toBlocking().first();
        OrderFacade orders = ApiService.getService(OrderFacade.class);
        // A weekday's slot, at the weekday price (40 yuan, 400 points back on refund).
        JSONObject slot = new JSONObject().put("field_id", "f1").put("period_date", JobTestSupport.weekday(1).toString())
                .put("start_period", "10:00").put("end_period", "11:00");
        String orderId = orders.createStadiumFieldOrder(new JSONObject().put("lines", new JSONArray().put(slot))).map(new BaseRefFunc1<>()).toBlocking().first().orderId;
        // The order is paid first, so the cancel that follows is a refund and produces the +400
        // record.
        orders.pay(orderId, 4).map(new BaseRefFunc1<>()).toBlocking().first();
        orders.cancelOrder(orderId, user.getId(), new HashMap<>()).map(new BaseRefFunc1<>()).toBlocking().first();

        CardInteralActivity card = Robolectric.buildActivity(CardInteralActivity.class).setup().get();
        waitUntil(() -> texts(card).contains("新用户奖励"));
        assertTrue(texts(card), texts(card).contains("+500") && text(card.getWindow().getDecorView(), R.id.tv_total).equals("500"));

        QianDaoInteralActivity sign = Robolectric.buildActivity(QianDaoInteralActivity.class).setup().get();
        // LocalDate.now() takes the JVM's default zone, and the list shows today's check-in at +5
        // with a total of 5.
        waitUntil(() -> texts(sign).contains(LocalDate.now() + "\n+5") && text(sign.getWindow().getDecorView(), R.id.tv_total).equals("5"));

        OrderInteralActivity order = Robolectric.buildActivity(OrderInteralActivity.class).setup().get();
        waitUntil(() -> texts(order).contains("订单退款\n+400") && text(order.getWindow().getDecorView(), R.id.tv_total).equals("400"));
    }

    @Test
    public void legacyListsShowEmptyStateForUserWithNone() {
        // Getting a token for a second account switches the user without the UI. That account has
        // no vouchers or points records.
        AppDataManager.getInst().getToken(new AuthInfo("13800000002", JobTestSupport.PASSWORD)).map(new BaseRefFunc1<>()).toBlocking().first();
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        waitUntil(() -> texts(gift).contains("暂时没有红包喔~"));
        CardInteralActivity card = Robolectric.buildActivity(CardInteralActivity.class).setup().get();
        waitUntil(() -> texts(card).contains("暂时没有数据哦~"));
        // For this list the empty case is checked through the toast it raises, not through its
        // text.
        Robolectric.buildActivity(OrderInteralActivity.class).setup();
        waitUntil(() -> "没有更多数据了".equals(toast()));
    }
}
