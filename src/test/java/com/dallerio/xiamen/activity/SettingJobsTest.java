/*
 * Covers the settings screen and the about page. Settings must show the version and logout label,
 * delete a cached file after confirming, raise an update dialog for a configured release, and open
 * about and feedback. The about page must show the agreement dialog, the filing page in
 * H5Activity, and an implicit browser Intent for the official site. The settings test keeps its
 * ActivityController so it can cycle the activity between row taps.
 */
package com.dallerio.xiamen.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.AdviseActivity;
import com.dallerio.xiamen.activity.about_user.PointsJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.click;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (with the update check) and about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    @Before
    public void signIn() {
        // Settings show the logout label only for a signed-in user, so every test signs in first.
        JobTestSupport.signIn();
    }

    @Test
    public void settingsShowVersionClearCacheAndOpenAbout() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertEquals("当前版本: 2.6.2", text(settings.getWindow().getDecorView(), R.id.version_info));
        assertEquals("退出登录", text(settings.getWindow().getDecorView(), R.id.loginout));
        // The environment switch is hidden in this build's settings.
        assertFalse(settings.findViewById(R.id.selectApi).isShown());

        // External storage is marked mounted so that getExternalCacheDir gives a writable
        // directory. A one-byte file there then shows whether clearing the cache really deletes
        // files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(settings.getExternalCacheDir(), "img.tmp");
        Files.write(cached.toPath(), new byte[]{1});
        click(JobTestSupport.reach(settings.findViewById(R.id.cleanCache)));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        JobTestSupport.idle(50);
        assertFalse(cached.exists());

        // Sets the release that the update check reads, with version code 180 and a non-forced
        // update, before the version row is tapped.
        JobTestSupport.control("release?appVersionCode=180&isForce=false");
        // The storage permissions are granted before the version row is tapped.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(JobTestSupport.reach(settings.findViewById(R.id.version)));
        // The update dialog is recognised by its description view, not by a title.
        JobTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.description) != null);

        click(JobTestSupport.reach(settings.findViewById(R.id.about)));
        assertEquals(AboutWeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Settings goes through pause and resume, as it would on returning from the about page,
        // before the next row is tapped.
        controller.pause().resume();
        click(JobTestSupport.reach(settings.findViewById(R.id.comment)));
        assertEquals(AdviseActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsAgreementAndRecordPage() {
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        click(about.findViewById(R.id.service));
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertTrue(((TextView) agreement.findViewById(android.R.id.message)).getText().toString().contains("服务协议"));
        // Lets the dialog's pending work finish before the next click.
        JobTestSupport.idle(50);

        click(about.findViewById(R.id.gongan));
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        H5Activity page = Robolectric.buildActivity(H5Activity.class, next).setup().get();
        // The filing page's text is checked on the built H5Activity, not just on the Intent that
        // opened it.
        assertTrue(JobTestSupport.texts(page).contains("联网备案"));

        // A phone without the stock browser opens the official site in the browser it has.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.official-site.example"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(browse, browser);
        // With activity checking on, an Intent that nothing resolves would fail to start, so only
        // the registered browser can take the site Intent.
        shadowOf(about.getApplication()).checkActivities(true);
        click(about.findViewById(R.id.gotoOfficial));
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // A null component shows the Intent stays implicit and is left to whatever browser
        // resolves it, not tied to one package.
        assertEquals(null, opened.getComponent());
    }
}
