/*
 * Walks the sign-up flow under Robolectric from a match detail to the payment intent: subject
 * choice, the dynamic information form, the confirm screen and the order screen. It covers one
 * person, a team, and a free sign-up with an invitation code. pickSubject opens the detail and
 * returns the intent its subject sheet starts; form, fill and submit drive the form whose rows are
 * CompileTextLayout children of contentV. confirm sends the sign-up and opens the order screen,
 * and lastSign reads the newest sign-up record from server state. Child screen results are handed
 * back by hand with receiveResult, since Robolectric never returns them itself.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.identification.IdentificationActivity;
import com.dallerio.xiamen.activity.about_order.PayTrainActivity;
import com.dallerio.xiamen.dialog.AreaDialog;
import com.dallerio.xiamen.model.bean.AreaBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallerio.xiamen.view.CompileTextLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing up for a match as one person or as a team, from the match detail to the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class MatchSignUpTest {

    /**
     * The reset runs before the class as well as after each test, clearing state left by classes
     * that ran earlier in the same sandbox.
     */
    @BeforeClass
    public static void clearEventBus() throws Exception {
        MatchJobsTest.clearDefaultEventBus();
    }

    @After
    public void clearEventBusAfter() throws Exception {
        MatchJobsTest.clearDefaultEventBus();
    }

    /**
     * Opens the match and taps 立即报名; a match that needs real names first sends the user through real-name
     * verification (here answered as IdentificationActivity answers a pass). Taps the subject in the sheet and
     * gives the screen the sheet starts.
     */
    private static Intent pickSubject(String matchId, boolean realName) {
        MatchDetailActivity detail = MatchJobsTest.open(MatchDetailActivity.class, new Intent().putExtra("id", matchId));
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(detail).contains("立即报名"));
        // A further 300 ms idle lets work posted during loading run before ll_payment is clicked.
        JobTestSupport.idle(300);
        MatchJobsTest.click(detail.findViewById(R.id.ll_payment));
        // For a real-name match the first tap shows a dialog whose tv_identify starts
        // IdentificationActivity; the test returns RESULT_OK with INTENT_STATE true as a passed
        // check, then taps again to reach the subject sheet.
        if (realName) {
            MatchJobsTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_identify));
            Intent identify = MatchJobsTest.next();
            assertEquals(IdentificationActivity.class.getName(), identify.getComponent().getClassName());
            shadowOf(detail).receiveResult(identify, Activity.RESULT_OK, new Intent().putExtra(MatchDetailActivity.INTENT_STATE, true));
            MatchJobsTest.click(detail.findViewById(R.id.ll_payment));
        }
        // The latest dialog is now the subject sheet; the intent its row 0 starts decides whether
        // the individual form or the team screen comes next.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        MatchJobsTest.tapRow(sheet.findViewById(R.id.recyclerview), 0);
        return MatchJobsTest.next();
    }

    private static MatchApplyInformationActivity form(Intent intent) {
        MatchApplyInformationActivity form = MatchJobsTest.open(MatchApplyInformationActivity.class, intent);
        ViewGroup rows = form.findViewById(R.id.contentV);
        // Rows are added only after the form's fields load, so the helper waits for at least one
        // row.
        JobTestSupport.waitUntil(() -> rows.getChildCount() > 0);
        return form;
    }

    /** Types into the row labelled `label`, or for a choice row picks the option `value` from its dialog. */
    private static void fill(Activity form, String label, String value) {
        ViewGroup rows = form.findViewById(R.id.contentV);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every child of contentV is cast to CompileTextLayout, and rows match only on an
            // exact remark text.
            CompileTextLayout row = (CompileTextLayout) rows.getChildAt(i);
            if (!row.getRemarkText().equals(label)) continue;
            EditText input = row.findViewById(R.id.information);
            // Focusable inputs take typed text; non-focusable ones are choice rows whose click
            // opens an AlertDialog list, and the item equal to value is clicked. If no item
            // matches, nothing is picked and the row keeps its old value.
            if (input.isFocusable()) {
                input.setText(value);
            } else {
                MatchJobsTest.click(input);
                AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
                for (int k = 0; k < choice.getListView().getCount(); k++) {
                    if (value.equals(choice.getListView().getItemAtPosition(k))) {
                        choice.getListView().performItemClick(null, k, k);
                    }
                }
                JobTestSupport.idle(20);
            }
            // Only the first row with the label is filled; a missing label fails the test instead
            // of passing silently.
            return;
        }
        throw new AssertionError("no row " + label);
    }

    private static CompileTextLayout row(Activity form, String label) {
        ViewGroup rows = form.findViewById(R.id.contentV);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((CompileTextLayout) rows.getChildAt(i)).getRemarkText().equals(label)) return (CompileTextLayout) rows.getChildAt(i);
        }
        throw new AssertionError("no row " + label);
    }

    private static void fillPerson(Activity form, String name, String phone, String id) {
        fill(form, "姓名", name);
        fill(form, "手机号", phone);
        fill(form, "证件号码", id);
    }

    private static String submit(Activity form) {
        MatchJobsTest.click(form.findViewById(R.id.ll_payment));
        // A failed validation shows a toast instead of starting a screen; the text is returned so
        // a test can tell which rule failed, for example 请输入姓名 for an empty name.
        JobTestSupport.idle(100);
        return toastText();
    }

    /** The app's one toast shows its first text in its view; later texts are set on it (the shadow keeps those). */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // When the shadow has text for the latest toast, or there is no toast at all, its answer
        // is returned; otherwise the text is read from the toast's own message view.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static JsonObject lastSign() {
        JsonElement last = null;
        // Walks the whole signs array to keep the last element, the record just created; an empty
        // array leaves last null and getAsJsonObject then throws.
        for (JsonElement sign : JobTestSupport.control("state?name=signs").getAsJsonArray()) last = sign;
        return last.getAsJsonObject();
    }

    /** The confirm screen sends the sign-up; gives the order confirm screen it opens. */
    private static MatchOrderAffirmActivity confirm(Intent intent) {
        assertEquals(MatchApplyAffirmActivity.class.getName(), intent.getComponent().getClassName());
        MatchApplyAffirmActivity affirm = MatchJobsTest.open(MatchApplyAffirmActivity.class, intent);
        MatchJobsTest.click(affirm.findViewById(R.id.ll_payment));
        // The confirm screen only finishes once the sign-up request succeeds, so waiting for
        // isFinishing makes sure the order screen has been started before next() is read.
        JobTestSupport.waitUntil(affirm::isFinishing);
        Intent order = MatchJobsTest.next();
        assertEquals(MatchOrderAffirmActivity.class.getName(), order.getComponent().getClassName());
        return MatchJobsTest.open(MatchOrderAffirmActivity.class, order);
    }

    private static void payFromOrderAffirm(MatchOrderAffirmActivity order, JsonObject sign) {
        MatchJobsTest.click(order.findViewById(R.id.ll_payment));
        Intent pay = MatchJobsTest.next();
        assertEquals(PayTrainActivity.class.getName(), pay.getComponent().getClassName());
        // The payment intent must carry the orderNo the server stored for that sign-up, and type
        // 1.
        assertEquals(sign.get("orderNo").getAsString(), pay.getStringExtra("orderNo"));
        assertEquals(1, pay.getIntExtra("type", 0));
    }

    @Test
    public void signUpAsIndividualLeadsToPayment() {
        JobTestSupport.signIn();
        Intent intent = pickSubject(MatchJobsTest.M1, false);
        assertEquals(MatchApplyInformationActivity.class.getName(), intent.getComponent().getClassName());
        MatchApplyInformationActivity form = form(intent);
        fillPerson(form, "林小美", "13900000009", "350203199202024563");
        fill(form, "性别", "女");
        ((android.widget.CheckBox) form.findViewById(R.id.check_body)).setChecked(true);
        // With every required field and the disclaimer checkbox set, submit starts the confirm
        // screen instead of showing a toast, so its return value is ignored.
        submit(form);

        MatchOrderAffirmActivity order = confirm(MatchJobsTest.next());
        JsonObject sign = lastSign();
        // The stored record names subject sb1 with payment still 0, and the order screen shows the
        // 20.0 fee before the payment hand-off.
        assertEquals("sb1", sign.get("subjectId").getAsString());
        assertEquals("林小美", sign.get("name").getAsString());
        assertEquals(0, sign.get("payment").getAsInt());
        assertTrue(JobTestSupport.texts(order).contains("￥20.0"));
        payFromOrderAffirm(order, sign);
    }

    @Test
    public void signUpFormChecksItsInputs() {
        JobTestSupport.signIn();
        // Opens the form directly with subject sb1 and type 0, bypassing pickSubject. Each submit
        // fixes one error, which shows the check order: name, gender, phone format, ID format,
        // then the disclaimer.
        Intent intent = new Intent().putExtra("id", "sb1").putExtra("type", 0);
        MatchApplyInformationActivity form = form(intent);
        assertEquals("请输入姓名", submit(form));
        // With 证件类型 set to passport, gender must be picked by hand; switching back to 身份证 fills 性别
        // by itself, as the assertion on its value shows.
        fill(form, "证件类型", "护照");
        fillPerson(form, "林小美", "13900000009", "350203199202024563");
        assertEquals("请选择性别", submit(form));
        fill(form, "证件类型", "身份证");
        assertEquals("女", row(form, "性别").getSignValue());
        MatchJobsTest.click(row(form, "国家或地区").findViewById(R.id.information));
        JobTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AreaDialog);
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        assertEquals("中国", ((AreaBean) ((BaseQuickAdapter<?, ?>) areas.getAdapter()).getData().get(0)).getName());
        ShadowDialog.getLatestDialog().dismiss();
        MatchJobsTest.click(row(form, "抖音视频链接").findViewById(R.id.rightBtn));
        assertEquals(WebActivity.class.getName(), MatchJobsTest.next().getComponent().getClassName());
        fill(form, "手机号", "1390000");
        assertEquals("手机号码格式错误", submit(form));
        fillPerson(form, "林小美", "13900000009", "350203199202024564");
        // An ID that differs only in its last character fails the format check, so the check looks
        // at that character, not just at the length.
        assertEquals("证件号码格式错误", submit(form));
        fill(form, "证件号码", "350203199202024563");
        assertEquals("请仔细阅读并同意《选手免责条款》", submit(form));
        // None of the submits in this test may start a screen.
        assertEquals(null, MatchJobsTest.next());
    }

    @Test
    public void signUpAsTeamLeadsToPayment() {
        JobTestSupport.signIn();
        // m2 needs real names, so pickSubject goes through verification, and its subject opens the
        // team screen instead of the form.
        Intent intent = pickSubject("m2", true);
        assertEquals(MatchTeamMemberActivity.class.getName(), intent.getComponent().getClassName());
        MatchTeamMemberActivity team = MatchJobsTest.open(MatchTeamMemberActivity.class, intent);
        ((EditText) team.findViewById(R.id.teamName)).setText("海风队");
        addMember(team, R.id.llCaption, "队长甲", "13900000011", "350203199202024563");
        addMember(team, R.id.addMember, "队员乙", "13900000012", "35020319900101123X");
        // Editing a member and backing out leaves the next added member a new one.
        RecyclerView members = team.findViewById(R.id.recyclerview);
        MatchJobsTest.click(members.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvCompile));
        JobTestSupport.idle(50);
        // The edit opened from row 0 is cancelled; the member added next must still be appended,
        // so the record ends up with three members.
        shadowOf(team).receiveResult(MatchJobsTest.next(), Activity.RESULT_CANCELED, null);
        addMember(team, R.id.addMember, "队员丙", "13900000013", "350203199505053214");
        ((android.widget.CheckBox) team.findViewById(R.id.check_body)).setChecked(true);
        MatchJobsTest.click(team.findViewById(R.id.ll_payment));

        MatchOrderAffirmActivity order = confirm(MatchJobsTest.next());
        JsonObject sign = lastSign();
        assertEquals("海风队", sign.get("teamName").getAsString());
        assertEquals(3, sign.get("teamMemberList").getAsJsonArray().size());
        assertTrue(JobTestSupport.texts(order).contains("海风队"));
        payFromOrderAffirm(order, sign);
    }

    @Test
    public void invitationCodeMakesSignUpFree() throws Exception {
        JobTestSupport.signIn();
        org.json.JSONArray info = new org.json.JSONArray();
        // Builds the applyInfo JSON a filled form would pass on, so the test can start directly at
        // MatchApplyAffirmActivity with a 20.0 fee.
        for (String[] f : new String[][]{{"姓名", "林小美"}, {"手机号", "13900000009"}, {"性别", "女"}, {"证件类型", "身份证"}, {"证件号码", "350203199202024563"}}) {
            info.put(new org.json.JSONObject().put("comment", f[0]).put("value", f[1]).put("type", 1));
        }
        String applyInfo = new org.json.JSONObject().put("signRecordInfo", info).put("subjectId", "sb1").put("subjectName", "跳绳挑战")
                .put("matchName", "居家运动会").put("channel", "24").put("identityCheck", 0).put("money", 20.0).put("time", "").toString();
        MatchApplyAffirmActivity affirm = MatchJobsTest.open(MatchApplyAffirmActivity.class, new Intent()
                .putExtra("applyInfo", applyInfo).putExtra("applyType", 0).putExtra("matchId", MatchJobsTest.M1));
        MatchJobsTest.click(affirm.findViewById(R.id.llInvitationCode));
        Intent codeIntent = MatchJobsTest.next();
        MatchInvitationCodeActivity code = MatchJobsTest.open(MatchInvitationCodeActivity.class, codeIntent);
        EditText input = code.findViewById(R.id.evInvitationCode);
        input.setText("NOPE");
        MatchJobsTest.click(code.findViewById(R.id.tv_pay));
        // An unknown code keeps the code screen open and shows a toast, which is read through
        // toastText.
        JobTestSupport.waitUntil(() -> "邀请码无效或已使用".equals(toastText()));
        input.setText("YQ2024");
        MatchJobsTest.click(code.findViewById(R.id.tv_pay));
        JobTestSupport.waitUntil(code::isFinishing);
        // The code screen's result is handed back by hand; with it applied, the total shown drops
        // to 0.00.
        shadowOf(affirm).receiveResult(codeIntent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertTrue(JobTestSupport.texts(affirm).contains("￥0.00"));

        MatchJobsTest.click(affirm.findViewById(R.id.ll_payment));
        JobTestSupport.waitUntil(affirm::isFinishing);
        JsonObject sign = lastSign();
        // A free sign-up is stored with expenses 0 and payment 1; the order screen then offers
        // 确认报名, and tapping it finishes the screen without starting PayTrainActivity.
        assertEquals(0, sign.get("expenses").getAsInt());
        assertEquals(1, sign.get("payment").getAsInt());
        MatchOrderAffirmActivity order = MatchJobsTest.open(MatchOrderAffirmActivity.class, MatchJobsTest.next());
        assertTrue(JobTestSupport.texts(order).contains("确认报名"));
        MatchJobsTest.click(order.findViewById(R.id.ll_payment));
        assertTrue(order.isFinishing());
        assertEquals(null, MatchJobsTest.next());
    }

    /** Taps the captain or add-member row, fills the form it opens and hands its result back. */
    private static void addMember(MatchTeamMemberActivity team, int button, String name, String phone, String id) {
        // button is either the captain row or the add-member row; each form must finish after
        // submit, and its result goes back to the team screen, so members are added one at a time
        // in call order.
        MatchJobsTest.click(team.findViewById(button));
        Intent intent = MatchJobsTest.next();
        MatchApplyInformationActivity form = form(intent);
        fillPerson(form, name, phone, id);
        submit(form);
        assertTrue(form.isFinishing());
        shadowOf(team).receiveResult(intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        JobTestSupport.idle(50);
    }
}
