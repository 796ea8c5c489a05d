/*
 * These tests cover the buttons on rows of the user's match order list: check-in, grade lookup,
 * team-share QR code, and changing an unpaid sign-up. Sign-ups are made directly through
 * MatchFacade with blocking calls, then the list screen is built and the row for each order number
 * is found. rowButton() searches every BaseQuickAdapter list in the window for that order, and
 * tap() sends a touch pair to the row's RecyclerView. nextStarted() waits for the screen to start
 * another one, and sign() reads the backend's saved sign-up. The static EventBus instance is
 * cleared after each test.
 */
package com.dallerio.xiamen.activity.about_order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.MatchApplyAffirmActivity;
import com.dallerio.xiamen.activity.MatchApplyInformationActivity;
import com.dallerio.xiamen.activity.TestActivity;
import com.dallerio.xiamen.dialog.InviteMemberShareDialog;
import com.dallerio.xiamen.model.entity.MatchGradeEntity;
import com.dallerio.xiamen.model.entity.MatchOrderEntity;
import com.dallerio.xiamen.model.entity.MatchSignEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.CompileTextLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Modify a sign-up, check in, invite team members: the buttons of a row in "我的赛事". */
@RunWith(RobolectricTestRunner.class)
public class MatchOrderListActivityTest {

    /**
     * Lets ButterKnife's click debounce re-enable itself, and clears EventBus's default instance, which BaseApplication
     * installs and which may be set only once in a JVM, for the next test's app.
     */
    @After
    public void clearEventBus() throws Exception {
        clearDefaultEventBus();
    }

    public static void clearDefaultEventBus() throws Exception {
        // Pending looper tasks run first; then reflection sets the static defaultInstance field to
        // null.
        JobTestSupport.idle(0);
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void checkInAtTheMatchMarksTheRow() {
        JobTestSupport.signIn();
        Activity list = Robolectric.buildActivity(MatchOrderListActivity.class).setup().get();
        TextView button = rowButton(list, "20240101000001", R.id.match_grade);
        assertEquals("签到", button.getText().toString());
        tap(button);
        JobTestSupport.waitUntil(() -> "签到成功".equals(toast()));
        // The backend sign-up record for this order is marked signIn, and the reloaded row button
        // now shows the signed-in text.
        assertTrue(sign("20240101000001").get("signIn").getAsBoolean());
        assertEquals("已签到", rowButton(list, "20240101000001", R.id.match_grade).getText().toString());
    }

    @Test
    public void gradeLookupFromAFinishedMatchRowOpensTheCertificate() {
        JobTestSupport.signIn();
        Activity list = Robolectric.buildActivity(MatchOrderListActivity.class).setup().get();
        TextView button = rowButton(list, "20230601000002", R.id.match_grade);
        assertEquals("成绩查询", button.getText().toString());
        tap(button);
        Intent certificate = nextStarted(list);
        assertEquals(TestActivity.class.getName(), certificate.getComponent().getClassName());
        // The certificate screen receives the grade as a serializable MatchGradeEntity in the info
        // extra.
        assertEquals("第8名", ((MatchGradeEntity) certificate.getSerializableExtra("info")).getSf811707());
    }

    @Test
    public void teamCaptainSharesAQrCodeToJoinTheTeam() throws Exception {
        JobTestSupport.signIn();
        JSONObject headman = new JSONObject().put("subjectId", "sb2").put("teamName", "飞虎队").put("signRecordInfo", record("王队长", "13800000005", "E0000005"));
        JSONObject team = new JSONObject().put("headman", headman)
                .put("teamMember", new JSONArray().put(new JSONObject().put("signRecordInfo", record("李队员", "13800000006", "E0000006"))));
        // The team sign-up is created synchronously: BaseRefFunc1 maps the response to its
        // MatchOrderEntity, and toBlocking().first() waits for it.
        MatchOrderEntity sign = ApiService.getService(MatchFacade.class).matchTeamSignCommit(team).map(new BaseRefFunc1<>()).toBlocking().first();

        Activity list = Robolectric.buildActivity(MatchOrderListActivity.class).setup().get();
        TextView share = rowButton(list, sign.getOrderNo(), R.id.match_grade);
        assertEquals("分享团队报名", share.getText().toString());
        tap(share);
        // The dialog is shown through the looper, so one more idle comes before it is checked.
        JobTestSupport.idle(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteMemberShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.img_qr);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The QR bitmap's pixels are decoded with ZXing, and the decoded text must be a join link
        // ending in this team's joinUserId.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("https://wx.match-portal.example/?teamId=" + sign.getJoinUserId(), text);
    }

    @Test
    public void modifyAnUnpaidSignUpSendsTheNewInformation() throws Exception {
        JobTestSupport.signIn();
        JSONArray info = record("小厦", JobTestSupport.MOBILE, "E1234567")
                .put(field("性别", "男", 2)).put(field("证件类型", "护照", 2))
                .put(field("国家或地区", "", 8)).put(field("省份", "", 5)).put(field("城市", "", 6)).put(field("抖音视频链接", "", 1));
        MatchSignEntity sign = ApiService.getService(MatchFacade.class).matchSignCommit(new JSONObject().put("subjectId", "sb1")
                .put("channel", "24").put("signRecordInfo", info)).map(new BaseRefFunc1<>()).toBlocking().first();

        Activity list = Robolectric.buildActivity(MatchOrderListActivity.class).setup().get();
        TextView modify = rowButton(list, sign.getOrderNo(), R.id.match_photo);
        assertEquals("修改信息", modify.getText().toString());
        tap(modify);
        Intent formIntent = nextStarted(list);
        assertEquals(MatchApplyInformationActivity.class.getName(), formIntent.getComponent().getClassName());
        // The form is opened with type 3 for changing an existing sign-up.
        assertEquals(3, formIntent.getIntExtra("type", 0));

        Activity form = Robolectric.buildActivity(MatchApplyInformationActivity.class, formIntent).setup().get();
        ViewGroup fields = form.findViewById(R.id.contentV);
        JobTestSupport.waitUntil(() -> fields.getChildCount() == 9);
        // Child 0 is the name field, filled from the saved sign-up before the new name is typed.
        CompileTextLayout name = (CompileTextLayout) fields.getChildAt(0);
        assertEquals("小厦", name.getSignValue());
        ((EditText) name.findViewById(R.id.information)).setText("厦小二");
        // check_body is clicked before ll_payment, which then moves on to the confirmation screen.
        form.findViewById(R.id.check_body).performClick();
        form.findViewById(R.id.ll_payment).performClick();
        Intent affirmIntent = nextStarted(form);
        assertEquals(MatchApplyAffirmActivity.class.getName(), affirmIntent.getComponent().getClassName());

        Activity affirm = Robolectric.buildActivity(MatchApplyAffirmActivity.class, affirmIntent).setup().get();
        assertTrue(JobTestSupport.texts(affirm).contains("厦小二"));
        affirm.findViewById(R.id.ll_payment).performClick();
        assertEquals(MatchOrderListActivity.class.getName(), nextStarted(affirm).getComponent().getClassName());
        // After confirming, the backend's sign-up carries the new name, so the change was sent and
        // not only shown.
        assertEquals("厦小二", sign(sign.getOrderNo()).get("name").getAsString());
    }

    /** The text of the latest toast: the app's toasts carry their own view, whose text ShadowToast doesn't read. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // When there is no toast, or ShadowToast has its text, ShadowToast's own answer is
        // returned; only a custom-view toast falls through to its message view.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static JSONObject field(String comment, String value, int type) throws Exception {
        return new JSONObject().put("comment", comment).put("value", value).put("type", type);
    }

    public static JSONArray record(String name, String phone, String certificateNo) throws Exception {
        return new JSONArray().put(field("姓名", name, 1)).put(field("手机号", phone, 1)).put(field("证件号码", certificateNo, 1));
    }

    /**
     * The backend's sign-ups are searched in order, and the first one with a matching orderNo is
     * returned; if none matches, the test fails with an AssertionError.
     */
    public static JsonObject sign(String orderNo) {
        for (JsonElement s : JobTestSupport.control("state?name=signs").getAsJsonArray()) {
            if (orderNo.equals(s.getAsJsonObject().get("orderNo").getAsString())) {
                return s.getAsJsonObject();
            }
        }
        throw new AssertionError("no sign-up " + orderNo);
    }

    public static Intent nextStarted(Activity activity) {
        // The one-element array lets the lambda store the Intent it takes, since each poll removes
        // the Intent it reads.
        Intent[] next = new Intent[1];
        JobTestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The button `id` of the row showing the order `orderNo`, in the first list that has it, once loaded. */
    public static TextView rowButton(Activity activity, String orderNo, int id) {
        View[] found = new View[1];
        JobTestSupport.waitUntil(() -> (found[0] = findRow(activity.getWindow().getDecorView(), orderNo)) != null);
        return found[0].findViewById(id);
    }

    /**
     * The search is depth-first from the decor view; the first BaseQuickAdapter list whose data
     * holds the order wins, even if its row view is not laid out yet.
     */
    private static View findRow(View view, String orderNo) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            RecyclerView rv = (RecyclerView) view;
            java.util.List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof MatchOrderEntity && orderNo.equals(((MatchOrderEntity) data.get(i)).getOrderNo())) {
                    // Scrolling brings the row into layout, and the short idle lets that layout
                    // run before findViewByPosition; a null here makes waitUntil try again.
                    rv.scrollToPosition(i);
                    JobTestSupport.idle(50);
                    return rv.getLayoutManager().findViewByPosition(i);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = findRow(((ViewGroup) view).getChildAt(i), orderNo);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** A user's tap on `target` inside a RecyclerView row: a DOWN/UP pair dispatched to the RecyclerView. */
    public static void tap(View target) {
        View rv = target;
        // target must be inside a RecyclerView, since the walk up only stops at one.
        while (!(rv instanceof RecyclerView)) {
            rv = (View) rv.getParent();
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        rv.getLocationInWindow(origin);
        // The target's centre relative to the RecyclerView: with the target at window (100, 400),
        // the list at (0, 300), and size 80 by 40, this gives x = 140 and y = 120.
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events go to the RecyclerView, so its touch handling decides which child was hit;
        // UP comes 50 ms after DOWN, which makes a short tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        JobTestSupport.idle(50);
    }
}
