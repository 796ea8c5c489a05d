/*
 * Walks the forgotten-password flow from the login screen. The intent started by the forget link
 * builds the reset screen. The phone number is typed and the SMS code is fetched through
 * LoginActivityTest's helper. The new password is then entered twice and committed. Success is
 * checked twice: by the screen finishing with its success toast, and by reading the users state
 * back through the control call and comparing the password stored for MOBILE.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dallerio.xiamen.JobTestSupport.MOBILE;
import static com.dallerio.xiamen.JobTestSupport.waitUntil;
import static com.dallerio.xiamen.activity.LoginActivityTest.click;
import static com.dallerio.xiamen.activity.LoginActivityTest.smsCodeSentTo;
import static com.dallerio.xiamen.activity.LoginActivityTest.toasted;
import static com.dallerio.xiamen.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset the password from the login screen with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassWordActivityTest {

    @Test
    public void smsCodeSetsNewPassword() {
        JobTestSupport.control("reset");
        AppDataManager.getInst().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget);
        // The reset screen is built from the intent the login screen actually started, so any
        // extras it passes along are kept.
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetPassWordActivity forget = Robolectric.buildActivity(ForgetPassWordActivity.class, next).setup().get();

        type(forget, R.id.phoneNum, MOBILE);
        click(forget, R.id.sendCode);
        type(forget, R.id.code, smsCodeSentTo(MOBILE));
        type(forget, R.id.password, "Newpass1");
        type(forget, R.id.passwordAgin, "Newpass1");
        click(forget, R.id.commit);
        waitUntil(forget::isFinishing);
        assertTrue(toasted("密码修改成功"));

        // Stays null if no user has MOBILE, so the assertion then fails on null instead of
        // throwing here; if several records match, the last one wins.
        String password = null;
        for (JsonElement user : JobTestSupport.control("state?name=users").getAsJsonArray()) {
            if (user.getAsJsonObject().get("mobile").getAsString().equals(MOBILE)) {
                password = user.getAsJsonObject().get("password").getAsString();
            }
        }
        assertEquals("Newpass1", password);
    }
}
