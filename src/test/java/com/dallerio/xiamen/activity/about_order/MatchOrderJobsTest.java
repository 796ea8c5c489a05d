/*
 * Follows an unpaid match sign-up through the "my sign-ups" list and its detail screen.
 * unpaidSignUp commits it as the confirm screen would. The tests then check the tab counts and
 * that both the list row and the detail screen lead to PayTrainActivity with type 1. The list row
 * also opens the detail screen. The order number identifies the order in the list, and the sign-up
 * id in the detail screen. EventBus's default instance is cleared before the class and after each
 * test, so every test's app can install its own.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.MatchJobsTest;
import com.dallerio.xiamen.model.entity.MatchSignEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My match sign-ups by tab, and one sign-up's detail, each leading to payment. */
@RunWith(RobolectricTestRunner.class)
public class MatchOrderJobsTest {

    @BeforeClass
    public static void clearStatics() throws Exception {
        MatchJobsTest.clearDefaultEventBus();
    }

    @After
    public void clearStaticsAfter() throws Exception {
        MatchJobsTest.clearDefaultEventBus();
    }

    /** Signs the seed user in and sends an unpaid sign-up for 跳绳挑战 as MatchApplyAffirmActivity sends it. */
    private static MatchSignEntity unpaidSignUp() throws Exception {
        JobTestSupport.signIn();
        JSONArray info = new JSONArray();
        for (String[] f : new String[][]{{"姓名", "林小美"}, {"手机号", "13900000009"}, {"性别", "女"}, {"证件类型", "身份证"}, {"证件号码", "350203199202024563"}}) {
            info.put(new JSONObject().put("comment", f[0]).put("value", f[1]).put("type", 1));
        }
        // Sends an empty invitation code and channel "24" alongside the five type-1 fields,
        // matching the confirm screen's request.
        JSONObject body = new JSONObject().put("signRecordInfo", info).put("subjectId", "sb1").put("invitationCode", "").put("channel", "24");
        return ApiService.getService(MatchFacade.class).matchSignCommit(body).map(new BaseRefFunc1<>()).toBlocking().first();
    }

    /**
     * Counts adapter data, not laid-out children, so pages the pager has not shown yet still
     * count.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @Test
    public void mySignUpsByTabAndPay() throws Exception {
        MatchSignEntity sign = unpaidSignUp();
        MatchOrderListActivity screen = MatchJobsTest.open(MatchOrderListActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        RecyclerView all = pager.getChildAt(0).findViewById(R.id.recyclerview);
        RecyclerView unpaid = pager.getChildAt(1).findViewById(R.id.recyclerview);
        RecyclerView toEnter = pager.getChildAt(2).findViewById(R.id.recyclerview);
        // All three pages load on their own; the wait holds until every tab has its full count,
        // the new unpaid sign-up included.
        JobTestSupport.waitUntil(() -> rows(all) == 3 && rows(unpaid) == 1 && rows(toEnter) == 2);

        // The tab views named "already" and "not" carry the 待支付 and 待入场 labels, so clicking
        // "already" must land on page 1.
        assertEquals("待支付", ((TextView) screen.findViewById(R.id.already)).getText().toString());
        assertEquals("待入场", ((TextView) screen.findViewById(R.id.not)).getText().toString());
        MatchJobsTest.click(screen.findViewById(R.id.already));
        assertEquals(1, pager.getCurrentItem());
        JobTestSupport.waitUntil(() -> unpaid.getLayoutManager().findViewByPosition(0) != null);
        assertTrue(JobTestSupport.texts(screen).contains("待支付"));
        // The pay button's rectangle is mapped into the list's coordinates so the tap lands on its
        // centre and goes through the list's touch handling.
        View pay = unpaid.getLayoutManager().findViewByPosition(0).findViewById(R.id.pay_or_comment);
        Rect rect = new Rect();
        pay.getDrawingRect(rect);
        unpaid.offsetDescendantRectToMyCoords(pay, rect);
        MatchJobsTest.tapAt(unpaid, rect.centerX(), rect.centerY());
        Intent payment = MatchJobsTest.next();
        assertEquals(PayTrainActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(sign.getOrderNo(), payment.getStringExtra("orderNo"));
        // From the list row, payment gets the order number and type 1.
        assertEquals(1, payment.getIntExtra("type", 0));

        // Tapping elsewhere on the same row opens the detail screen for that order number rather
        // than payment.
        MatchJobsTest.tapRow(unpaid, 0);
        Intent detail = MatchJobsTest.next();
        assertEquals(MatchOrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(sign.getOrderNo(), detail.getStringExtra("orderNo"));
    }

    @Test
    public void signUpDetailShowsOrderAndPays() throws Exception {
        MatchSignEntity sign = unpaidSignUp();
        // The detail screen is opened by order number alone and loads the rest from the server.
        MatchOrderInfoActivity screen = MatchJobsTest.open(MatchOrderInfoActivity.class, new Intent().putExtra("orderNo", sign.getOrderNo()));
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(screen).contains(sign.getOrderNo()));
        String texts = JobTestSupport.texts(screen);
        assertTrue(texts, texts.contains("待支付") && texts.contains("居家运动会") && texts.contains("林小美") && texts.contains("女"));

        MatchJobsTest.click(screen.findViewById(R.id.tv_pay));
        Intent payment = MatchJobsTest.next();
        assertEquals(PayTrainActivity.class.getName(), payment.getComponent().getClassName());
        // From the detail screen, payment gets the sign-up id as "orderId" instead of the order
        // number the list passes.
        assertEquals(sign.getId(), payment.getStringExtra("orderId"));
        assertEquals(1, payment.getIntExtra("type", 0));
    }
}
