/*
 * Drives registration from the login screen. The happy path checks the stored user list, the saved
 * phone and the prefilled login field. The refusal path covers an existing number, a bad password
 * format, mismatched passwords and a wrong SMS code. Interaction helpers and SMS code lookup come
 * from LoginActivityTest.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.google.gson.JsonElement;
import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.dallerio.xiamen.JobTestSupport.MOBILE;
import static com.dallerio.xiamen.JobTestSupport.waitUntil;
import static com.dallerio.xiamen.activity.LoginActivityTest.click;
import static com.dallerio.xiamen.activity.LoginActivityTest.smsCodeSentTo;
import static com.dallerio.xiamen.activity.LoginActivityTest.toasted;
import static com.dallerio.xiamen.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistertActivityTest {
    /**
     * A number that is not yet a user after reset. The happy path adds it, so every test relies on
     * the reset in setup.
     */
    private static final String NEW_MOBILE = "13900000007";

    private RegistertActivity register;

    /**
     * Each test starts logged out from LoginActivity's register button and builds
     * RegistertActivity from the Intent that button started, so the screen is reached the way a
     * user reaches it.
     */
    @Before
    public void fromLogin() {
        JobTestSupport.control("reset");
        AppDataManager.getInst().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register);
        Intent next = shadowOf(login).getNextStartedActivity();
        register = Robolectric.buildActivity(RegistertActivity.class, next).setup().get();
    }

    @Test
    public void newNumberRegistersAndLoginShowsIt() {
        type(register, R.id.phoneNum, NEW_MOBILE);
        click(register, R.id.sendCode);
        // Uses the code actually sent for this number, read back from the SMS record.
        type(register, R.id.code, smsCodeSentTo(NEW_MOBILE));
        type(register, R.id.password, "abc12345");
        type(register, R.id.passwordAgin, "abc12345");
        click(register, R.id.register);
        // Finishing the screen is the sign that registration succeeded. The state checks below run
        // only after it.
        waitUntil(register::isFinishing);

        // Ors across every user, so one entry with both the new number and the password is enough.
        boolean stored = false;
        for (JsonElement user : JobTestSupport.control("state?name=users").getAsJsonArray()) {
            stored |= user.getAsJsonObject().get("mobile").getAsString().equals(NEW_MOBILE)
                    && user.getAsJsonObject().get("password").getAsString().equals("abc12345");
        }
        assertTrue(stored);
        assertEquals(NEW_MOBILE, SPUtils.get(App.INSTANCE, "phone", ""));
        // A fresh LoginActivity picks up the phone saved above and prefills its account field with
        // it.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(NEW_MOBILE, ((EditText) again.findViewById(R.id.account)).getText().toString());
    }

    @Test
    public void registeredNumberBadPasswordsAndWrongCodeAreRefused() {
        // Sending a code to an already registered number is stopped with a dialog that suggests
        // SMS login, instead of sending the code.
        type(register, R.id.phoneNum, MOBILE);
        click(register, R.id.sendCode);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("用户已存在,请使用短信验证码登录？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        type(register, R.id.phoneNum, NEW_MOBILE);
        // Password format is checked before the confirmation field, so the empty confirmation does
        // not matter yet.
        type(register, R.id.code, "123456");
        type(register, R.id.password, "abc");
        click(register, R.id.register);
        assertTrue(toasted("密码格式不正确"));
        type(register, R.id.password, "abc12345");
        type(register, R.id.passwordAgin, "abc12346");
        click(register, R.id.register);
        // A mismatch is reported as an error on the password field, not as a toast.
        assertEquals("两次输入密码不一致", ((EditText) register.findViewById(R.id.password)).getError().toString());

        click(register, R.id.sendCode);
        String code = smsCodeSentTo(NEW_MOBILE);
        // Types a code that cannot be the real one: if the sent code is 123456 it types 654321,
        // otherwise 123456.
        type(register, R.id.code, code.equals("123456") ? "654321" : "123456");
        type(register, R.id.passwordAgin, "abc12345");
        click(register, R.id.register);
        waitUntil(() -> toasted("验证码错误或已失效"));
        // A rejected code keeps the screen open so the user can retry.
        assertFalse(register.isFinishing());
    }
}
