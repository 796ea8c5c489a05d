/*
 * Signs in, opens the invite screen, and checks the invite count and points once they load. It
 * then taps share-on-WeChat and plays WeChat's part by posting a SendMessageToWX.Resp with ERR_OK
 * on the default EventBus, expecting the toast 分享成功. The text and click helpers come from
 * PointsJobsTest.
 */
package com.dallerio.xiamen.activity.event;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.PointsJobsTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dallerio.xiamen.JobTestSupport.waitUntil;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.click;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.text;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.toast;
import static org.junit.Assert.assertEquals;

/** Invite friends shows the invite count and points, and reports WeChat's answer to a share. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    @Test
    public void inviteInfoShownAndShareAnswerReported() {
        JobTestSupport.signIn();
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        // The count is read only after it ends with 人, which is when the loaded value has been
        // written; an earlier assert would race the request.
        waitUntil(() -> text(invite.getWindow().getDecorView(), R.id.tvPopulation).endsWith("人"));
        assertEquals("0人", text(invite.getWindow().getDecorView(), R.id.tvPopulation));
        assertEquals("0", text(invite.getWindow().getDecorView(), R.id.tvIntegral));

        click(invite.findViewById(R.id.llShareWechat));
        // This reply is built by hand instead of coming back from WeChat. errCode alone decides
        // the outcome the screen reports.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        EventBus.getDefault().post(resp);
        // toast() is read straight after the post with no wait in between, so the subscriber's
        // toast has to be shown during post() itself.
        assertEquals("分享成功", toast());
    }
}
