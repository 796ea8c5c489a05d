/*
 * Checks the race-materials screen for a fresh sign-up. The sign-up is committed straight through
 * MatchFacade, then GetMaterialActivity is started with that sign-up's id, subject and match
 * number. The screen shows the entrant's details, the goods, and a QR code that clears and redraws
 * when refreshed. EventBus's default instance is reset after each test, as the other order tests
 * do.
 */
package com.dallerio.xiamen.activity.about_order;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.MatchSignEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Collect race materials: started at its screen, as MatchOrderInfo hides its "tv_get_supplies" button. */
@RunWith(RobolectricTestRunner.class)
public class GetMaterialActivityTest {

    @After
    public void clearEventBus() throws Exception {
        MatchOrderListActivityTest.clearDefaultEventBus();
    }

    @Test
    public void showsTheSignUpMaterialsAndARefreshableQrCode() throws Exception {
        JobTestSupport.signIn();
        // The commit is run blocking, and BaseRefFunc1 maps the response to the MatchSignEntity
        // whose ids start the screen.
        MatchSignEntity sign = ApiService.getService(MatchFacade.class).matchSignCommit(new JSONObject().put("subjectId", "sb1")
                .put("signRecordInfo", MatchOrderListActivityTest.record("小厦", JobTestSupport.MOBILE, "E1234567")
                        .put(MatchOrderListActivityTest.field("性别", "男", 2)).put(MatchOrderListActivityTest.field("证件类型", "护照", 2))))
                .map(new BaseRefFunc1<>()).toBlocking().first();

        Activity screen = Robolectric.buildActivity(GetMaterialActivity.class, GetMaterialActivity.getStartIntent(
                RuntimeEnvironment.getApplication(), sign.getId(), sign.getSubjectId(), sign.getMatchNo())).setup().get();
        // "参赛T恤" appears only once the goods list has loaded, so later text and count checks see a
        // filled screen.
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(screen).contains("参赛T恤"));
        String texts = JobTestSupport.texts(screen);
        assertTrue(texts, texts.contains("居家运动会") && texts.contains("跳绳挑战") && texts.contains(sign.getMatchNo())
                && texts.contains("小厦") && texts.contains("比赛物资将邮寄到家"));
        // Five info rows: record() gives name, phone and certificate number, plus the two fields
        // added above.
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.rv_info)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_product)).getAdapter().getItemCount());
        ImageView qr = screen.findViewById(R.id.iv_qr_code);
        JobTestSupport.waitUntil(() -> bitmap(qr) != null);

        // Refresh must drop the old image synchronously, since the null check runs before any
        // idling, and then load a new one.
        screen.findViewById(R.id.tv_qr_code_refresh).performClick();
        assertNull(bitmap(qr));
        JobTestSupport.waitUntil(() -> bitmap(qr) != null);
    }

    /**
     * Yields null while there is no image or the drawable is not a bitmap, which is how the test
     * tells "no QR yet" apart.
     */
    private static Bitmap bitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }
}
