/*
 * Runs real-name verification end to end for a signed-in user who starts unverified. A sticky
 * bitmap on EventBus stands in for the camera's photo; then the form is filled and submitted, and
 * the test waits for the verified state. Last, it checks that the screen shows only masked values
 * and that the stored user is marked certified.
 */
package com.dallerio.xiamen.activity.identification;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.domain.AppDataManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Real-name verification with a face photo from the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationActivityTest {

    @Test
    public void nameIdAndFaceVerifyTheUser() {
        JobTestSupport.signIn();
        IdentificationActivity activity = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        assertTrue(JobTestSupport.texts(activity).contains("您尚未实名认证"));
        JobTestSupport.reach(activity.findViewById(R.id.ll_film));
        // What CameraActivity posts once the face is taken.
        EventBus.getDefault().postSticky(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        // A sticky event stays on the bus, so a subscriber that registers after the post still
        // gets the bitmap. The idle gives it time to take the bitmap before the form is touched.
        JobTestSupport.idle(50);
        ((EditText) JobTestSupport.reach(activity.findViewById(R.id.et_name))).setText("张三丰");
        ((EditText) JobTestSupport.reach(activity.findViewById(R.id.et_id))).setText("11010519491231002X");
        JobTestSupport.reach(activity.findViewById(R.id.iv_face));
        JobTestSupport.reach(activity.findViewById(R.id.tv_submit)).performClick();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(activity).contains("您已实名认证"));
        String texts = JobTestSupport.texts(activity);
        // Expected masks: 张三丰 becomes **丰, two stars and the last character. The 18-character ID
        // keeps its first three and last three characters with nine stars between,
        // 110*********02X.
        assertTrue(texts, texts.contains("**丰") && texts.contains("110*********02X"));
        // Neither raw value may appear anywhere on the screen once verification succeeds.
        assertFalse(texts, texts.contains("张三丰") || texts.contains("11010519491231002X"));
        // The screen text alone is not enough: the user held in AppDataManager must also carry the
        // certified flag.
        assertTrue(AppDataManager.getInst().getCurrentUserInfo().getUser().isIdCertification());
    }
}
