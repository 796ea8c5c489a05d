/*
 * Drives the association screens end to end against the backend. Each test first signs the seed
 * user in, which also resets the backend, then taps through the activities while checking both the
 * views and the records the backend reports through its state control path. The tap, typing and
 * intent helpers come from TrainJobTest; next hands over the intent a screen started, so start can
 * open that screen in turn. The join and fee tests read the membership record back through sign
 * after each step that changes it.
 */
package com.dallerio.xiamen.activity;

import android.ccb.llbt.sdklibrary.LoadCheckDeskActivity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.PayTrainActivity;
import com.dallerio.xiamen.activity.about_user.XiehuiActivity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static com.dallerio.xiamen.activity.TrainJobTest.click;
import static com.dallerio.xiamen.activity.TrainJobTest.count;
import static com.dallerio.xiamen.activity.TrainJobTest.enter;
import static com.dallerio.xiamen.activity.TrainJobTest.filledList;
import static com.dallerio.xiamen.activity.TrainJobTest.next;
import static com.dallerio.xiamen.activity.TrainJobTest.start;
import static com.dallerio.xiamen.activity.TrainJobTest.tapRow;
import static com.dallerio.xiamen.activity.TrainJobTest.text;
import static com.dallerio.xiamen.activity.TrainJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browsing associations, their detail, joining and paying the membership fee. */
@RunWith(RobolectricTestRunner.class)
public class InstituteJobTest {

    /**
     * Fetches the state afresh on every call and takes the first record, so it reflects the latest
     * write. With no record yet, get(0) throws, so it is only called after an application has been
     * sent.
     */
    static JsonObject sign() {
        return JobTestSupport.control("state?name=houseSigns").getAsJsonArray().get(0).getAsJsonObject();
    }

    @Test
    public void associationSearchOpensTheAssociation() {
        JobTestSupport.signIn();
        InstituteActivity list = start(InstituteActivity.class, new Intent());
        // The list loads asynchronously, so the test waits for the pager to hold a filled list
        // before counting rows; the seed has two associations.
        JobTestSupport.waitUntil(() -> filledList(list.findViewById(R.id.viewpager)) != null);
        assertEquals(2, count(filledList(list.findViewById(R.id.viewpager))));
        ((EditText) list.findViewById(R.id.searchtext)).setText("篮球");
        click(list, R.id.institute_search);
        // Waiting for a count of 1, not merely a filled list, keeps the unfiltered two-row list
        // from passing before the search answer arrives.
        JobTestSupport.waitUntil(() -> filledList(list.findViewById(R.id.viewpager)) != null
                && count(filledList(list.findViewById(R.id.viewpager))) == 1);
        RecyclerView rows = filledList(list.findViewById(R.id.viewpager));
        assertTrue(JobTestSupport.texts(list).contains("厦门市篮球协会"));
        tapRow(rows, 0);
        // The basketball association's row hands id h2 to the detail screen.
        assertEquals("h2", next(list, InstituteInfoActivity.class).getStringExtra("id"));

        // Opened again, the screen lists every association, not the last search's.
        InstituteActivity again = start(InstituteActivity.class, new Intent());
        JobTestSupport.waitUntil(() -> filledList(again.findViewById(R.id.viewpager)) != null);
        assertEquals(2, count(filledList(again.findViewById(R.id.viewpager))));
    }

    @Test
    public void associationDetailShowsItsMatchesAndLeadsToJoin() {
        JobTestSupport.signIn();
        InstituteInfoActivity info = start(InstituteInfoActivity.class, new Intent().putExtra("id", "h2"));
        JobTestSupport.waitUntil(() -> text(info, R.id.instituteName).length() > 0);
        assertEquals("负责人：王会长", text(info, R.id.username));
        // After the reset the signed-in user has no membership record for h2, so the fee button
        // stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.pay).getVisibility());
        JobTestSupport.waitUntil(() -> filledList(info.findViewById(R.id.viewpager)) != null);
        JobTestSupport.waitUntil(() -> count(filledList(info.findViewById(R.id.viewpager))) == 2);
        click(info, R.id.apply);
        Intent apply = next(info, InstituteApplyActivity.class);
        assertEquals("h2", apply.getStringExtra("instituteId"));
        assertEquals("厦门市篮球协会", apply.getStringExtra("instituteName"));
    }

    @Test
    public void joiningAnAssociationChecksTheFormAndSendsIt() {
        JobTestSupport.signIn();
        Intent intent = new Intent().putExtra("instituteId", "h2").putExtra("instituteName", "厦门市篮球协会");
        InstituteApplyActivity apply = start(InstituteApplyActivity.class, intent);
        assertEquals(JobTestSupport.MOBILE, text(apply, R.id.tv_person_phone));
        click(apply, R.id.tv_commit);
        assertEquals("请输入姓名", toast());
        click(apply, R.id.ll_get_person);
        enter("小厦");
        click(apply, R.id.ll_person_cardnum);
        // Seventeen characters are refused as an ID number; the eighteen-character value below is
        // accepted.
        enter("35020319900101123");
        assertEquals("请输入正确的身份证号码", toast());
        enter("350203199001011234");
        click(apply, R.id.ll_person_phone);
        enter("12345");
        assertEquals("请输入正确的手机号码", toast());
        enter("19112345678");
        click(apply, R.id.ll_get_personsex);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("女", text(apply, R.id.tv_person1sex));
        click(apply, R.id.tv_commit);
        // Polls the backend until the application is stored, then checks that the typed ID and
        // phone were sent rather than the prefilled mobile, with state 0.
        JobTestSupport.waitUntil(() -> JobTestSupport.control("state?name=houseSigns").getAsJsonArray().size() == 1);
        assertEquals("350203199001011234", sign().get("idCard").getAsString());
        assertEquals("19112345678", sign().get("phone").getAsString());
        assertEquals(0, sign().get("state").getAsInt());
        // After sending, the screen finishes, and the next screen started is XiehuiActivity.
        JobTestSupport.waitUntil(apply::isFinishing);
        next(apply, XiehuiActivity.class);
    }

    @Test
    public void membershipFeeIsPaidThroughTheCashier() {
        JobTestSupport.signIn();
        // Applies to h1 through the API directly, so the backend holds an unpaid membership record
        // and the detail screen offers the fee button.
        Map<String, Object> form = new HashMap<>();
        form.put("memberHouseId", "h1");
        form.put("name", "小厦");
        form.put("phone", JobTestSupport.MOBILE);
        form.put("idCard", "350203199001011234");
        ApiService.getService(TenFacade.class).applyInstitute(form).map(new BaseRefFunc1<>()).toBlocking().first();

        InstituteInfoActivity info = start(InstituteInfoActivity.class, new Intent().putExtra("id", "h1"));
        JobTestSupport.waitUntil(() -> info.findViewById(R.id.pay).getVisibility() == View.VISIBLE);
        click(info, R.id.pay);
        // The fee screen is opened from the intent the detail screen started, so it carries what
        // the detail screen passed on.
        InstitutePayActivity fee = start(InstitutePayActivity.class, next(info, InstitutePayActivity.class));
        assertEquals("￥ 50.00", text(fee, R.id.money));
        click(fee, R.id.pay);
        PayTrainActivity pay = start(PayTrainActivity.class, next(fee, PayTrainActivity.class));
        // Chooses card payment and lets the choice take effect before the pay button is tapped.
        click(pay, R.id.ll_pay_cardpay);
        JobTestSupport.idle(100);
        click(pay, R.id.pay);
        // Paying starts the cashier screen asynchronously, so the test waits until an intent is
        // pending.
        JobTestSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        Intent cashier = next(pay, LoadCheckDeskActivity.class);

        // Marks the record's order as paid on the backend before the cashier reports back, using
        // the record's id as the order id.
        JobTestSupport.control("paid?orderId=" + sign().get("id").getAsString());
        LoadCheckDeskActivity.setNextResult("Y");
        start(LoadCheckDeskActivity.class, cashier);
        // Advances the main looper's clock so that delayed work posted when the cashier returns
        // gets to run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        JobTestSupport.waitUntil(fee::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(1, sign().get("activation").getAsInt());
        // The association's page below, refreshed by the payment, no longer offers to pay.
        JobTestSupport.waitUntil(() -> info.findViewById(R.id.pay).getVisibility() == View.GONE);
        InstituteInfoActivity again = start(InstituteInfoActivity.class, new Intent().putExtra("id", "h1"));
        JobTestSupport.waitUntil(() -> text(again, R.id.instituteName).length() > 0);
        // The extra idle time lets any late answer reach the new screen, so a pay button shown
        // late would fail the check below.
        JobTestSupport.idle(300);
        assertEquals(View.GONE, again.findViewById(R.id.pay).getVisibility());
    }
}
