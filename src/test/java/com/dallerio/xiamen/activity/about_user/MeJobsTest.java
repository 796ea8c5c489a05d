/*
 * Exercises the signed-in user's own screens against the test backend. Each test builds an
 * activity with Robolectric, acts on it through the shared helpers click, edit and tap, then
 * checks both rendered text and the backend's stored state read through control. signIn runs
 * before every test, so each one starts as the seed user whose profile shows the name 小厦. first,
 * screen and pageRow read stored collections, window text and ViewPager pages. applyForInvoice is
 * public so the order detail tests can invoice an order without the UI.
 */
package com.dallerio.xiamen.activity.about_user;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.H5Activity;
import com.dallerio.xiamen.activity.VenueDetailActivity;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import static com.dallerio.xiamen.JobTestSupport.control;
import static com.dallerio.xiamen.JobTestSupport.waitUntil;
import static com.dallerio.xiamen.activity.about_user.CardJobsTest.tap;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.row;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.click;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.text;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's own screens: profile, coupons, invoices, collections, messages, feedback, sports track. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @Before
    public void signIn() {
        // Runs before every test in this class, so the screens below always open with a signed-in
        // user.
        JobTestSupport.signIn();
    }

    private static JsonObject first(String collection) {
        // Takes element 0 of the named backend collection. On an empty collection, Gson's
        // JsonArray.get throws IndexOutOfBoundsException, so callers only use it where a record is
        // expected.
        return control("state?name=" + collection).getAsJsonArray().get(0).getAsJsonObject();
    }

    private static String screen(Activity activity, int id) {
        // Searching from the decor view covers the whole window, not only the content layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks a row that opens an EditTextDialogView, types into it and confirms. */
    private static void edit(Activity activity, int rowId, String value) {
        // click idles the main looper after the tap, so the dialog is already shown when
        // getLatestDialog reads it.
        click(activity.findViewById(rowId));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(value);
        // The idle that follows the confirm lets the app act on the value before the caller checks
        // anything. This covers both a local refusal toast and the start of a request.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        JobTestSupport.idle(50);
    }

    private static View pageRow(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Takes the recyclerview from the page fragment's own view, so the page must already be
        // created. pageRow(activity, 0) is the first tab and 1 the second.
        View list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerview);
        return list;
    }

    @Test
    public void editProfileNickname() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0001", screen(info, R.id.phone));
        assertEquals("小厦", screen(info, R.id.nikeName));

        edit(info, R.id.nike_rl, "厦门跑者");
        // The update is asynchronous, so the stored name is polled before the toast and the
        // on-screen name are checked.
        waitUntil(() -> "厦门跑者".equals(first("users").get("name").getAsString()));
        waitUntil(() -> "修改成功".equals(toast()));
        assertEquals("厦门跑者", screen(info, R.id.nikeName));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        // Granting these permissions up front keeps the picker path from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info.findViewById(R.id.head_rl));
        ViewGroup sheet = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Child 1 of the popup sheet is taken as the gallery entry. The ACTION_GET_CONTENT check
        // below confirms that the right intent was started.
        click(sheet.getChildAt(1));
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 64x64 PNG is written into the app's files directory to stand as the picked photo.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's uri as if the gallery had answered the pick request with RESULT_OK.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Polls until the stored avatar points at an uploaded file, which proves the picked image
        // went through the upload.
        waitUntil(() -> first("users").get("avatar").getAsString().startsWith("https://api.sports.example/dd/dfs/file/"));
    }

    @Test
    public void tooShortNicknameIsRefusedOnTheSpot() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The refusal happens before any request, so no waiting is needed and the stored name can
        // be checked at once.
        edit(info, R.id.nike_rl, "厦门");
        assertEquals("昵称必须为2-12个字符", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("小厦", first("users").get("name").getAsString());
    }

    @Test
    public void myCouponsOpenDetailWithVenues() {
        ActivityController<CouponActivity> controller = Robolectric.buildActivity(CouponActivity.class).setup();
        // Turned, the screen comes back with the pages the system restores.
        CouponActivity turned = controller.recreate().get();
        // The recreated screen must still fill its first page with the coupon.
        waitUntil(() -> JobTestSupport.texts(turned).contains("场馆10元代金券"));
        // A separate fresh screen is built for the tab-label and detail checks, so they do not
        // depend on the recreated one.
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertEquals("未使用 已使用 已过期", screen(coupons, R.id.all) + " " + screen(coupons, R.id.not) + " " + screen(coupons, R.id.already));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) pageRow(coupons, 0);
        assertEquals("场馆10元代金券", text(row(list, 0), R.id.tv_name));
        tap(list, 0);
        Intent intent = shadowOf(coupons).getNextStartedActivity();
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        assertEquals("场馆10元代金券", screen(detail, R.id.tv_name));
        // The validity line must hold two yyyy-MM-dd dates joined by " ~ ". The assertion message
        // carries the actual text.
        assertTrue(screen(detail, R.id.tv_use_time), screen(detail, R.id.tv_use_time).matches("有效期：\\d{4}-\\d{2}-\\d{2} ~ \\d{4}-\\d{2}-\\d{2}"));
        // The venues that accept the coupon load after the detail, so that text is polled.
        waitUntil(() -> screen(detail, R.id.tv_venue).contains("思明体育中心"));
    }

    @Test
    public void applyForInvoiceOfPaidOrder() {
        ApplyFPActivity apply = Robolectric.buildActivity(ApplyFPActivity.class, new Intent().putExtra("orderId", "o1")).setup().get();
        // Waiting for the amount 40 shows that order o1 has loaded before the form is filled.
        waitUntil(() -> screen(apply, R.id.tv_fp_number).equals("40"));
        edit(apply, R.id.ll_fp_title, "小厦");
        edit(apply, R.id.ll_get_mail, "xiaoxia@example.com");
        click(apply.findViewById(R.id.tv_commit));
        // Without the rules checkbox, the commit is refused locally and nothing is sent.
        assertEquals("请先同意开票规则", toast());
        click(apply.findViewById(R.id.check_rule));
        click(apply.findViewById(R.id.tv_commit));
        waitUntil(() -> "提交成功,请耐心等待审核！".equals(toast()));
        JsonObject invoice = first("invoices");
        assertEquals("xiaoxia@example.com", invoice.get("receiverAddress").getAsString());
        // A successful application also marks the order's invoiceStatus as 1 on the backend.
        assertEquals(1, first("orders").get("invoiceStatus").getAsInt());
    }

    /** Applies, as the seed user, for a personal e-invoice of the order, sent to xiaoxia@example.com. */
    public static void applyForInvoice(String orderId) {
        Map<String, Object> fp = new HashMap<>();
        fp.put("orderId", orderId);
        fp.put("receiverTitle", "小厦");
        fp.put("receiverName", "小厦");
        fp.put("receiverPhone", "13800000001");
        fp.put("receiverAddress", "xiaoxia@example.com");
        fp.put("titleType", 0);
        // toBlocking().first() waits for the backend's answer, so the invoice exists when this
        // returns. An error from the request is rethrown into the calling test. titleType 0 is the
        // personal title named in the doc comment.
        ApiService.getService(OrderFacade.class).createFpOrder(fp).toBlocking().first();
    }

    @Test
    public void invoiceRecordListsAppliedInvoices() {
        applyForInvoice("o1");
        FPRecordActivity record = Robolectric.buildActivity(FPRecordActivity.class).setup().get();
        // row waits until the list holds that position, so no extra wait is needed for the load.
        View first = row(record.findViewById(R.id.recyclerview), 0);
        assertEquals("小厦", text(first, R.id.vuename));
        assertEquals("￥40", text(first, R.id.number));
        // The invoiced total is the 40 of order o1, shown in a header that loads separately.
        waitUntil(() -> screen(record, R.id.tv_fp_fpNum).equals("已开票金额40元"));
    }

    @Test
    public void myCollectionsOpenTheVenue() throws Exception {
        // A collection of stadium i1 with collectType 1 is stored before the screen opens, so the
        // first page lists it.
        ApiService.getService(TenFacade.class).insertSave(new JSONObject().put("objectId", "i1").put("collectType", 1)).toBlocking().first();
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) pageRow(collect, 0);
        assertEquals("羽毛球馆", text(row(list, 0), R.id.venue_name_top));
        tap(list, 0);
        Intent intent = shadowOf(collect).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s1", intent.getStringExtra("venueId"));
        // The collected stadium opens with both its own id and its venue's id, s1.
        assertEquals("i1", intent.getStringExtra("stadiumId"));

        // collectType 2 puts the collection of m2 on the second page, which is read through
        // pageRow(matches, 1).
        ApiService.getService(TenFacade.class).insertSave(new JSONObject().put("objectId", "m2").put("collectType", 2)).toBlocking().first();
        CollectActivity matches = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertEquals("湖里区湖里全民健身馆", text(row((android.support.v7.widget.RecyclerView) pageRow(matches, 1), 0), R.id.venue_adr_top));
    }

    @Test
    public void messagesReadThenDelete() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        View message = row(news.findViewById(R.id.recyclerview), 0);
        assertEquals("欢迎使用", text(message, R.id.cardtitle));
        click(message);
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        // Opening a message marks it read on the backend, so isRead is polled there.
        waitUntil(() -> first("messages").get("isRead").getAsBoolean());

        click(message.findViewById(R.id.tv_del));
        // Deletion is checked on both sides: the stored messages collection empties first, then
        // the list's adapter.
        waitUntil(() -> control("state?name=messages").getAsJsonArray().size() == 0);
        waitUntil(() -> news.<android.support.v7.widget.RecyclerView>findViewById(R.id.recyclerview).getAdapter().getItemCount() == 0);
    }

    @Test
    public void sendFeedback() {
        AdviseActivity advise = Robolectric.buildActivity(AdviseActivity.class).setup().get();
        click(advise.findViewById(R.id.commit));
        // Empty content is refused locally with a toast before any request is made.
        assertEquals("请输入内容", toast());
        ((EditText) advise.findViewById(R.id.content)).setText("希望增加夜间场次");
        // Idling after setText lets the screen take in the typed content before the second commit.
        JobTestSupport.idle(50);
        click(advise.findViewById(R.id.commit));
        waitUntil(advise::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("希望增加夜间场次", first("feedback").get("message").getAsString());
    }

    @Test
    public void sportsTrackListsEntriesByDay() {
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = track.findViewById(R.id.recyclerview);
        // Expected dates use the Asia/Shanghai calendar. Rows 0 and 2 are day headers, for
        // yesterday and three days ago, and row 1 is an entry under the first.
        assertEquals(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).minusDays(1).toString(), text(row(list, 0), R.id.tv_time));
        assertEquals("思明体育中心", text(row(list, 1), R.id.tv_name));
        assertTrue(text(row(list, 1), R.id.tv_times).startsWith("入场时间 "));
        assertEquals(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).minusDays(3).toString(), text(row(list, 2), R.id.tv_time));
    }
}
