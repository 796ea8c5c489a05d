/*
 * Robolectric tests that set up an AboutWeActivity, call its dialog helpers and inspect the newest
 * dialog through ShadowDialog, checking that an alert closes on an outside touch and a progress
 * message follows updates.
 */
package com.selbemex.library.basic.contextwrapper;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dallerio.xiamen.activity.AboutWeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens' own alert and progress dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void cancelableAlertClosesOnATouchOutsideIt() {
        AboutWeActivity screen = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        screen.showAlertDialog("提示", "已保存", "确定");
        // Runs work queued on the main looper so the alert is showing before it is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // Dialog.onTouchEvent cancels on ACTION_OUTSIDE only when the dialog closes on outside
        // touches.
        alert.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(alert.isShowing());
    }

    @Test
    public void progressDialogShowsItsUpdatedMessage() {
        AboutWeActivity screen = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        screen.showProgressDialog("正在上传");
        screen.updateDialogMsg("上传完成 1/2");
        // Reads the framework message view, which should now hold the update, not "正在上传".
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("上传完成 1/2", message.getText().toString());
    }
}
