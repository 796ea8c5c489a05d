/*
 * Pays for a match sign-up raised from the H5 page. signUp commits a 20-yuan sign-up and reads it
 * back from the server state. open posts it as a sticky H5OrderInfo and starts H5PayActivity.
 * payThere clicks pay, runs the WXPayEntryActivity it launches for a result, and returns that
 * result to the pay screen. The Alipay test scripts a success and marks the order paid; the other
 * runs with no scripted outcome and expects a failure toast and an unpaid sign-up.
 */
package com.dallerio.xiamen.activity.about_order;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.H5OrderInfo;
import com.dallerio.xiamen.model.vo.enums.PayResult;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.dallerio.xiamen.activity.about_order.PayActivityTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A match sign-up raised in the H5 page, paid through H5PayActivity and the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class H5PayActivityTest {

    @Test
    public void alipayPaymentReturnsPaidToThePage() throws Exception {
        JsonObject sign = signUp();
        H5PayActivity pay = open(sign);
        // The sign-up's expenses, 20 yuan, show as "￥ 20.00".
        assertEquals("￥ 20.00", PayActivityTest.text(pay, R.id.payprice));
        pay.findViewById(R.id.ll_pay_alipay).performClick();
        JobTestSupport.idle(100);
        Activity payment = payThere(pay, "9000", sign);
        // The payment screen reports its outcome as an int "pay_result" extra, here the SUCCESS
        // status.
        assertEquals(PayResult.SUCCESS.getStatus(), shadowOf(payment).getResultIntent().getIntExtra("pay_result", 0));
        JobTestSupport.waitUntil(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The stored sign-up's payment flag turns 1 only because payThere reported the order paid
        // to the server state.
        assertEquals(1, stored("signs", "id", sign.get("id").getAsString()).get("payment").getAsInt());
    }

    @Test
    public void wechatWithoutTheAppStaysUnpaid() throws Exception {
        JsonObject sign = signUp();
        H5PayActivity pay = open(sign);
        // No method is clicked and neither a PayTask status nor a paid report is set, so the pay
        // screen must stay open and the stored flag stays 0.
        payThere(pay, null, null);
        assertEquals(PayResult.CALL_FAIL.getText(), PayActivityTest.toast());
        assertFalse(pay.isFinishing());
        assertEquals(0, stored("signs", "id", sign.get("id").getAsString()).get("payment").getAsInt());
    }

    /** Clicks pay, runs the payment screen it opens (Alipay answering `status`; the test reports the payment), hands its result back. */
    private static Activity payThere(H5PayActivity pay, String status, JsonObject paidSign) {
        pay.findViewById(R.id.pay).performClick();
        // One-slot array so the polling lambda can hand the started intent out.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        JobTestSupport.waitUntil(() -> (started[0] = shadowOf(pay).getNextStartedActivityForResult()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), started[0].intent.getComponent().getClassName());
        // Both the scripted Alipay status and the paid report must be in place before the payment
        // activity is created, as create() alone runs the payment.
        if (status != null) {
            PayTask.setNextResultStatus(status);
            JobTestSupport.control("paid?orderId=" + paidSign.get("orderNo").getAsString());
        }
        Activity payment = Robolectric.buildActivity(WXPayEntryActivity.class, started[0].intent).create().get();
        JobTestSupport.waitUntil(payment::isFinishing);
        // Forwards the payment screen's result code and intent exactly as the system would on
        // return.
        shadowOf(pay).receiveResult(started[0].intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        return payment;
    }

    /** Signs the seed user up for the home-games skipping contest (20 yuan), as the sign-up form sends it. */
    private static JsonObject signUp() throws Exception {
        PayActivityTest.signIn();
        JSONArray info = new JSONArray();
        String[][] fields = {{"姓名", "小厦"}, {"手机号", JobTestSupport.MOBILE}, {"性别", "男"}, {"证件类型", "身份证"}, {"证件号码", "350203199001011234"}};
        for (String[] f : fields) {
            info.put(new JSONObject().put("comment", f[0]).put("value", f[1]));
        }
        JSONObject body = new JSONObject().put("subjectId", "sb1").put("signRecordInfo", info);
        ApiService.getService(MatchFacade.class).matchSignCommit(body).map(new BaseRefFunc1<>()).toBlocking().first();
        JsonArray signs = JobTestSupport.control("state?name=signs").getAsJsonArray();
        // The newest sign-up is last in the server state, so this is the one just committed.
        return signs.get(signs.size() - 1).getAsJsonObject();
    }

    private static H5PayActivity open(JsonObject sign) {
        H5OrderInfo order = new H5OrderInfo();
        order.h5Type = 1;
        order.orderNo = sign.get("orderNo").getAsString();
        order.orderId = sign.get("id").getAsString();
        order.amount = sign.get("expenses").getAsLong();
        // Old sticky orders are removed first, so H5PayActivity picks up only this order when it
        // registers on startup.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().postSticky(order);
        return Robolectric.buildActivity(H5PayActivity.class).setup().get();
    }
}
