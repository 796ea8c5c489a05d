/*
 * Starts each test signed in on SettingActivity. The first test confirms logout. The second
 * follows account cancellation through CancelAccountActivity and its notice link, then confirms
 * that the app is logged out and that the server's user list no longer holds the signed-in number.
 */
package com.dallerio.xiamen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.dallerio.xiamen.JobTestSupport.MOBILE;
import static com.dallerio.xiamen.JobTestSupport.waitUntil;
import static com.dallerio.xiamen.activity.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out and cancel the account, both from Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity setting;

    @Before
    public void signedInAtSettings() {
        // Each test gets a fresh sign-in, because both tests end logged out.
        JobTestSupport.signIn();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void logoutAfterConfirming() {
        TextView loginout = setting.findViewById(R.id.loginout);
        assertEquals("退出登录", loginout.getText().toString());
        click(setting, R.id.loginout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobTestSupport.idle(0);
        assertFalse(AppDataManager.getInst().isLogin());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cancelAccountRemovesItAndLogsOut() {
        // The button is passed through JobTestSupport.reach before it is clicked.
        JobTestSupport.reach(setting.findViewById(R.id.cancel_account));
        click(setting, R.id.cancel_account);
        Intent next = shadowOf(setting).getNextStartedActivity();
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class, next).setup().get();
        // The cancellation page names the account being removed.
        assertTrue(((TextView) cancel.findViewById(R.id.tv_content)).getText().toString().contains(MOBILE));

        TextView notice = cancel.findViewById(R.id.tv_agreement);
        ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[0].onClick(notice);
        AgreementShowActivity shown = Robolectric.buildActivity(AgreementShowActivity.class,
                shadowOf(cancel).getNextStartedActivity()).setup().get();
        assertEquals("注销须知", ((TextView) shown.findViewById(R.id.title)).getText().toString());

        // This is the cancellation page's own confirm button, which has the same id as the
        // settings row.
        click(cancel, R.id.cancel_account);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("帐号注销成功！", shadowOf(done).getMessage().toString());
        // Logout and finishing wait on the success dialog's positive button, not on the server
        // call alone.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobTestSupport.idle(0);
        assertFalse(AppDataManager.getInst().isLogin());
        assertTrue(cancel.isFinishing());
        // Every remaining user is checked, so no copy of the cancelled number may remain.
        for (JsonElement user : JobTestSupport.control("state?name=users").getAsJsonArray()) {
            assertFalse(user.getAsJsonObject().get("mobile").getAsString().equals(MOBILE));
        }
    }
}
