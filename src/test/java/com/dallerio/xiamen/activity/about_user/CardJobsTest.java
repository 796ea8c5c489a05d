/*
 * Exercises the venue-card screens for a signed-in user: the card list and its QR code, the
 * transaction log, recharge through the cashier, and applying for a new card. Each test moves on
 * by clicking, reading the next started intent from the shadow activity and building that activity
 * with setup. That chains screens without a launcher. Backend state is read through the control
 * endpoint. row, shown, click, text and toast come from PointsJobsTest.
 */
package com.dallerio.xiamen.activity.about_user;

import android.ccb.llbt.sdklibrary.LoadCheckDeskActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.VenueRechargeActivity;
import com.dallerio.xiamen.activity.VenueRechargeLogActivity;
import com.dallerio.xiamen.dialog.CardQRImgDialog;
import com.dallerio.xiamen.dialog.PullDownMenuDialog;
import com.dallerio.xiamen.dialog.RemakeDialog;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dallerio.xiamen.JobTestSupport.control;
import static com.dallerio.xiamen.JobTestSupport.waitUntil;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.row;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.shown;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.click;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.text;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My venue cards with their QR code, applying for a card, recharging one, and its transaction log. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /**
     * Runs before each test, so every test starts signed in.
     */
    @Before
    public void signIn() {
        JobTestSupport.signIn();
    }

    /** A user's tap on a BaseQuickAdapter row: a DOWN/UP pair at its middle. */
    public static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // The row's centre in the list's coordinates, taken from its left, top and size.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Longer idle than PayActivityTest.tap, giving the click time to run and the debounce time
        // to reopen.
        JobTestSupport.idle(100);
    }

    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Consumes the next started intent; a missing intent fails with a NullPointerException,
        // and a different class fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns null when no card has that number, so callers chaining get() fail there.
     */
    private static JsonObject card(String cardNo) {
        for (com.google.gson.JsonElement card : control("state?name=cards").getAsJsonArray()) {
            if (card.getAsJsonObject().get("cardNo").getAsString().equals(cardNo)) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void myCardsListAndShowCardQr() throws Exception {
        CardActivity cards = Robolectric.buildActivity(CardActivity.class).setup().get();
        View first = row(cards.findViewById(R.id.recyclerview), 0);
        assertEquals("80000001", text(first, R.id.cardnum));
        // The currency sign is stripped wherever it appears before comparing.
        assertEquals("可用余额：200.00", text(first, R.id.tv_money).replace("￥", ""));

        click(first.findViewById(R.id.photo));
        CardQRImgDialog qr = shown(CardQRImgDialog.class);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
        // The pixel buffer is width times height with a stride of one row, as RGBLuminanceSource
        // expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // The decoded content must equal this exact string, which includes the card number shown
        // in the row.
        assertEquals("xxkf002%80000001", new MultiFormatReader().decode(scanned).getText());
    }

    @Test
    public void cardLogListsTheCardsTransactions() {
        CardActivity cards = Robolectric.buildActivity(CardActivity.class).setup().get();
        click(row(cards.findViewById(R.id.recyclerview), 0).findViewById(R.id.tvExpanseLog));
        VenueRechargeLogActivity log = next(cards, VenueRechargeLogActivity.class);
        // The first log row is the card's opening top-up.
        assertEquals("现金 - 开卡充值", text(row(log.findViewById(R.id.recyclerview), 0), R.id.name));
    }

    @Test
    public void rechargeCardThroughCashier() {
        CardActivity cards = Robolectric.buildActivity(CardActivity.class).setup().get();
        click(row(cards.findViewById(R.id.recyclerview), 0).findViewById(R.id.goRecharge));
        VenueRechargeActivity recharge = next(cards, VenueRechargeActivity.class);
        // The recharge screen shows the balance with one decimal, unlike the card list's two.
        assertEquals("￥200.0", text(recharge.getWindow().getDecorView(), R.id.balanceMoney));
        click(recharge.findViewById(R.id.tv_pay));
        // Paying before an amount is picked only toasts.
        assertEquals("请选择要充值的金额", toast());
        // Picks the first amount option.
        tap(recharge.findViewById(R.id.recyclerview), 0);
        click(recharge.findViewById(R.id.tv_pay));
        // Pressing cancel on the dialog still leads on to the payment screen.
        click(shown(RemakeDialog.class).findViewById(R.id.cancel));
        // peek leaves the intent in place for next() to consume.
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        VenuePayActivity pay = next(recharge, VenuePayActivity.class);
        assertEquals("￥ 100.00", text(pay.getWindow().getDecorView(), R.id.tv_pay_price));

        click(pay.findViewById(R.id.pay));
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(pay).getNextStartedActivity();
        assertEquals(LoadCheckDeskActivity.class.getName(), cashier.getComponent().getClassName());
        // The third stored order is the recharge order the pay click created.
        String orderId = control("state?name=orders").getAsJsonArray().get(2).getAsJsonObject().get("orderId").getAsString();
        control("paid?orderId=" + orderId);
        LoadCheckDeskActivity.setNextResult("Y");
        Robolectric.buildActivity(LoadCheckDeskActivity.class, cashier).setup();
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        // 20000 cents plus the 10000-cent top-up gives 30000.
        assertEquals(30000, card("80000001").get("balance").getAsLong());
    }

    @Test
    public void applyForCardThenGoToRecharge() {
        ApplyVenueActivity apply = Robolectric.buildActivity(ApplyVenueActivity.class).setup().get();
        // Idles before each dropdown so its asynchronous options can load.
        JobTestSupport.idle(500);
        click(apply.findViewById(R.id.llVenue));
        tap(shown(PullDownMenuDialog.class).findViewById(R.id.recyclerview), 0);
        waitUntil(() -> text(apply.getWindow().getDecorView(), R.id.tvVenue).equals("思明体育中心"));
        JobTestSupport.idle(500);
        click(apply.findViewById(R.id.llCardType));
        // Position 1 selects the second card type.
        tap(shown(PullDownMenuDialog.class).findViewById(R.id.recyclerview), 1);
        assertEquals("次卡", text(apply.getWindow().getDecorView(), R.id.tvCardType));
        JobTestSupport.idle(500);
        click(apply.findViewById(R.id.llCardName));
        tap(shown(PullDownMenuDialog.class).findViewById(R.id.recyclerview), 0);
        assertEquals("羽毛球10次卡", text(apply.getWindow().getDecorView(), R.id.tvCardName));

        ((EditText) apply.findViewById(R.id.edName)).setText("小厦");
        ((EditText) apply.findViewById(R.id.edPhone)).setText("13800000001");
        ((EditText) apply.findViewById(R.id.tvPapersNum)).setText("350203199001011234");
        click(apply.findViewById(R.id.tv_commit));
        // Commit is refused until the agreement has been read.
        assertEquals("请先阅读《办卡须知》", toast());
        click(apply.findViewById(R.id.tcReadAgreement));
        JobTestSupport.idle(100);
        click(apply.findViewById(R.id.tv_commit));
        waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null);
        VenueRechargeActivity recharge = next(apply, VenueRechargeActivity.class);
        // The store now holds the original card and the new one.
        assertEquals(2, control("state?name=cards").getAsJsonArray().size());
        // The recharge screen lists one option for the new card.
        waitUntil(() -> ((RecyclerView) recharge.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);

        // The new card is the second stored entry and must also be the second row in the card
        // list.
        String cardNo = control("state?name=cards").getAsJsonArray().get(1).getAsJsonObject().get("cardNo").getAsString();
        CardActivity cards = Robolectric.buildActivity(CardActivity.class).setup().get();
        assertEquals(cardNo, text(row(cards.findViewById(R.id.recyclerview), 1), R.id.cardnum));
    }
}
