/*
 * Exercises LoginActivity's SMS, password and WeChat sign-in, its input checks and agreement
 * links, and the paths an expired session takes, against the backend. Before each test the backend
 * is reset, the app is signed out, and a fresh LoginActivity is built through setup, so every test
 * starts on a resumed screen with no user. Outcomes are read from toasts, field errors, started
 * intents, AppDataManager's login state and values saved with SPUtils. The SMS code is fetched
 * from the backend through its sms control path.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.NewsActivity;
import com.dallerio.xiamen.interceptor.TokenInterceptor;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.HOSTS_URL;
import com.google.gson.JsonElement;
import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.util.SPUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dallerio.xiamen.JobTestSupport.MOBILE;
import static com.dallerio.xiamen.JobTestSupport.PASSWORD;
import static com.dallerio.xiamen.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS login, password login, WeChat login, agreements, re-login on an expired session. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Kept so a test can drive the screen's lifecycle, as the coach test does by pausing and
     * stopping it.
     */
    private ActivityController<LoginActivity> screen;
    private LoginActivity login;

    @Before
    public void signedOut() {
        JobTestSupport.control("reset");
        AppDataManager.getInst().logout();
        screen = Robolectric.buildActivity(LoginActivity.class).setup();
        login = screen.get();
    }

    /** A toast with this text was shown (the screens' own toasts carry it in their view's message). */
    static boolean toasted(String text) {
        // The screens' own toasts carry their text in the view's android.R.id.message child, so
        // each shown toast's view is checked first. Toasts without such a view fall through to
        // ShadowToast.showedToast.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            if (message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(android.app.Activity screen, int id) {
        // idle(0) still runs one pass of its loop, about 10 ms of looper and real time, so work
        // already posted to the main thread finishes before the tap.
        JobTestSupport.idle(0);
        screen.findViewById(id).performClick();
    }

    static String smsCodeSentTo(String mobile) {
        // Waiting for the success toast first means the send request has been answered before the
        // code is read back from the backend.
        waitUntil(() -> toasted("短信发送成功"));
        return JobTestSupport.control("sms?mobile=" + mobile).getAsString();
    }

    @Test
    public void smsCodeLogsIn() {
        type(login, R.id.account, MOBILE);
        click(login, R.id.sendCode);
        type(login, R.id.code, smsCodeSentTo(MOBILE));
        click(login, R.id.login);
        waitUntil(login::isFinishing);
        assertTrue(AppDataManager.getInst().isLogin());
        assertEquals(MOBILE, AppDataManager.getInst().getCurrentUserInfo().getUser().getMobile());
        // A successful login also stores the mobile under the phone key in SPUtils.
        assertEquals(MOBILE, SPUtils.get(App.INSTANCE, "phone", ""));
    }

    @Test
    public void passwordLogsInAndWrongPasswordDoesNot() {
        // The toggle switches to password mode; its label then offers the code login instead.
        click(login, R.id.tvSmsLogin);
        assertEquals("验证码登录", ((TextView) login.findViewById(R.id.tvSmsLogin)).getText().toString());
        type(login, R.id.account, MOBILE);
        type(login, R.id.pwd, "Wrong999");
        click(login, R.id.login);
        waitUntil(() -> toasted("用户名或密码错误"));
        // A wrong password leaves the app signed out and the screen open.
        assertFalse(AppDataManager.getInst().isLogin() || login.isFinishing());

        type(login, R.id.pwd, PASSWORD);
        click(login, R.id.login);
        waitUntil(login::isFinishing);
        assertEquals(MOBILE, AppDataManager.getInst().getCurrentUserInfo().getUser().getMobile());
    }

    @Test
    public void coachLoginStoresTheUserTypeThoughTheScreenPausesOnItsWayOut() throws Exception {
        click(login, R.id.tvSmsLogin);
        type(login, R.id.account, "13800000002");
        type(login, R.id.pwd, PASSWORD);
        click(login, R.id.login);
        // the host pauses the finishing screen at once, before the type's answer is in
        for (long end = System.currentTimeMillis() + 15000; !login.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.pause().stop();
        // The user type must still be saved after the screen has stopped.
        waitUntil(() -> "COACH".equals(SPUtils.get(App.INSTANCE, "USER_TYPE", "")));
    }

    @Test
    public void inputChecksStopBeforeTheBackend() {
        // Each invalid value below is caught by a field error on the screen; "123" fails the
        // account check on login.
        type(login, R.id.account, "123");
        click(login, R.id.login);
        assertEquals("请输入正确的用户名", ((EditText) login.findViewById(R.id.account)).getError().toString());
        // An eleven-digit number starting with 128 is refused when a code is requested.
        type(login, R.id.account, "12800000001");
        click(login, R.id.sendCode);
        assertEquals("请输入正确的手机号", ((EditText) login.findViewById(R.id.account)).getError().toString());
        type(login, R.id.account, MOBILE);
        type(login, R.id.code, "12345");
        click(login, R.id.login);
        assertEquals("请输入正确的验证码", ((EditText) login.findViewById(R.id.code)).getError().toString());
        click(login, R.id.tvSmsLogin);
        type(login, R.id.pwd, "abc");
        click(login, R.id.login);
        assertEquals("请输入正确的密码", ((EditText) login.findViewById(R.id.pwd)).getError().toString());
        // Gives any request the checks let through time to be answered before confirming nobody
        // was signed in.
        JobTestSupport.idle(300);
        assertFalse(AppDataManager.getInst().isLogin() || login.isFinishing());
    }

    @Test
    public void wrongSmsCodeAndUnknownNumberAreRefused() {
        type(login, R.id.account, "13900000099");
        click(login, R.id.sendCode);
        // An unknown number gets an alert dialog rather than a toast, so the test waits for the
        // dialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("用户不存在, 请先注册!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        type(login, R.id.account, MOBILE);
        click(login, R.id.sendCode);
        String code = smsCodeSentTo(MOBILE);
        // Picks a six-digit code that differs from the real one in either case, so the login is
        // sure to be refused.
        type(login, R.id.code, code.equals("000000") ? "000001" : "000000");
        click(login, R.id.login);
        waitUntil(() -> toasted("验证码错误或已失效"));
        assertFalse(AppDataManager.getInst().isLogin() || login.isFinishing());
    }

    @Test
    public void weChatLoginAsksWeChatOrFailsWithoutIt() {
        click(login, R.id.wx_login);
        JobTestSupport.idle(100);
        // The first tap hands the request to WeChat through an intent addressed to its package,
        // asking for the snsapi_userinfo scope.
        Intent toWeChat = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
        // without WeChat installed the request can't be handed over
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(login, R.id.wx_login);
        JobTestSupport.idle(100);
        assertTrue(toasted("登录失败"));
        assertFalse(AppDataManager.getInst().isLogin() || login.isFinishing());
    }

    @Test
    public void agreementLinksShowPrivacyPolicyAndUserAgreement() {
        TextView links = login.findViewById(R.id.tv_agreement);
        // The spans are in text order, privacy policy then user agreement, matching titles by
        // index.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        String[] titles = {"隐私政策", "用户协议"};
        for (int i = 0; i < titles.length; i++) {
            spans[i].onClick(links);
            Intent next = shadowOf(login).getNextStartedActivity();
            AgreementShowActivity shown = Robolectric.buildActivity(AgreementShowActivity.class, next).setup().get();
            String content = null;
            for (JsonElement a : JobTestSupport.control("state?name=agreements").getAsJsonArray()) {
                if (a.getAsJsonObject().get("title").getAsString().equals(titles[i])) {
                    // The expected text is the agreement's stored content with HTML tags stripped.
                    // If no title matches, content stays null and the check below fails.
                    content = a.getAsJsonObject().get("content").getAsString().replaceAll("<[^>]+>", "");
                }
            }
            TextView text = shown.findViewById(R.id.content);
            waitUntil(() -> text.length() > 0);
            assertEquals(titles[i], ((TextView) shown.findViewById(R.id.title)).getText().toString());
            assertEquals(content, text.getText().toString().trim());
        }
    }

    @Test
    public void expiredSessionLeadsToLoginSignedOut() {
        JobTestSupport.signIn();
        // Resetting the backend after signing in leaves the app holding a token the backend no
        // longer accepts, so NewsActivity's first request sends the app to login.
        JobTestSupport.control("reset");
        Robolectric.buildActivity(NewsActivity.class).setup();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The NoAuth action makes the new login screen show the expired-session toast and stay
        // open, signed out.
        assertEquals("com.lqty.zhty.ACTION.NoAuth.login", next.getAction());

        LoginActivity relogin = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(toasted("登录过期，请重新登录"));
        assertFalse(AppDataManager.getInst().isLogin());
        assertFalse(relogin.isFinishing());
    }

    @Test
    public void expiredTokenIsRenewedWithTheSavedAccountAndTheRequestSentAgain() throws Exception {
        JobTestSupport.control("reset");
        SPUtils.put(App.INSTANCE, "phone", MOBILE);
        SPUtils.put(App.INSTANCE, "pwd", PASSWORD);
        // Interceptors run in the order they are added. The first forces an expired bearer token
        // onto the request, then TokenInterceptor sees that token, renews it from the phone and
        // pwd saved above, and resends the call.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer expired").build()))
                .addInterceptor(new TokenInterceptor())
                .build();
        String url = ApiService.getHostUrl(UacFacade.class.getAnnotation(HOSTS_URL.HOST_TYPE.class).value()) + "uac/tenant/appuser";
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject body = new JSONObject(response.body().string());
            // The body is passed as the failure message, so a refused call shows what the backend
            // answered.
            assertEquals(body.toString(), "T", body.getString("success"));
            assertEquals(MOBILE, body.getJSONObject("data").getString("mobile"));
        }
    }
}
