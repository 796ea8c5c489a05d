/*
 * Exercises three web-backed screens under Robolectric. H5Activity loads the page named by a
 * serialized H5ViewType and finishes when the page asks it to. WebActivity opened with no extras
 * shows the sign-up guide. TrainApplyActivity's agreement link hands the course notice to
 * AgreementActivity. Each test builds the next screen from the intent the previous one started, so
 * the hand-off extras are checked end to end.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.vo.enums.H5ViewType;
import com.dallerio.xiamen.v3.net.ApiService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 page with native bridge, sign-up guide, notice text. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {

    @Test
    public void h5PageLoadsAsTheAppAndClosesWhenThePageAsks() {
        JobTestSupport.control("reset");
        Intent intent = new Intent();
        Bundle args = new Bundle();
        // H5Activity reads a Bundle under "h5_activity_extra" and, inside it, the H5ViewType under
        // "fragment_extra"; the title and URL shown come from the type's second and third
        // arguments.
        args.putSerializable("fragment_extra", new H5ViewType(5, "联网备案", "https://wx.sports.example/beian"));
        intent.putExtra("h5_activity_extra", args);
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("联网备案", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("https://wx.sports.example/beian", shadowOf(web).getLastLoadedUrl());
        // The user agent is compared whole, so the page sees the app's agent string in place of
        // WebView's default.
        assertEquals("app/1yd_android", web.getSettings().getUserAgentString());

        // Calling the installed WebViewClient directly stands in for the page navigating to the
        // native scheme; an "action=close" link must finish the activity rather than load.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "native://native.app.example?action=close");
        assertTrue(page.isFinishing());
    }

    @Test
    public void signUpGuideOpensTheGuidePage() {
        // With no extras at all, WebActivity falls back to the guide page and its "指南" title.
        WebActivity guide = Robolectric.buildActivity(WebActivity.class, new Intent()).setup().get();
        assertEquals("指南", ((TextView) guide.findViewById(R.id.title)).getText().toString());
        // The expected URL is built from ApiService's "WX" host, so the test follows whatever host
        // the service reports.
        assertEquals(ApiService.getHostUrl("WX") + "main.html#/match/videoGuide",
                shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void courseNoticeOpensFromTheApplyForm() {
        JobTestSupport.signIn();
        // The first course in the server state supplies the id, name and notice that
        // TrainApplyActivity reads from its extras.
        JsonObject course = JobTestSupport.control("state?name=courses").getAsJsonArray().get(0).getAsJsonObject();
        Intent intent = new Intent();
        intent.putExtra("trainListId", course.get("id").getAsString());
        intent.putExtra("trainListName", course.get("trainCourseName").getAsString());
        intent.putExtra("explainNotice", course.get("explainNotice").getAsString());
        TrainApplyActivity form = Robolectric.buildActivity(TrainApplyActivity.class, intent).setup().get();
        form.findViewById(R.id.tvAgreement).performClick();
        // The notice screen is built from the intent the form actually started, so it only gets
        // the extras the form passed on.
        AgreementActivity notice = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("培训报名需知", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        // The notice text is compared after trimming, so surrounding whitespace added by the
        // screen does not count.
        assertEquals(course.get("explainNotice").getAsString(), ((TextView) notice.findViewById(R.id.content)).getText().toString().trim());
    }
}
