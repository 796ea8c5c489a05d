/*
 * Tests what MainActivity does as it opens. It restores the signed-in user, takes a location fix,
 * and asks before exiting. It shows the user-agreement dialog until the user agrees, and closes if
 * the user refuses. About 2 s after opening it checks for a newer release, which can be optional,
 * snoozable or forced. Before each test, the step service is bound the way the host binds it.
 * After each test, the location set on AMapLocationClient is cleared. agreedAndPermitted records
 * agreement and grants permissions, so MainActivity goes straight to its normal start.
 */
package com.dallerio.xiamen.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.dallerio.xiamen.AppConstants;
import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.bean.eventbusbean.RefreshEvent;
import com.dallerio.xiamen.dialog.UserAgreementDialog;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.service.StepService;
import com.dallerio.xiamen.util.SPUtil;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main shell, privacy/user agreement, app update: what MainActivity does as it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    @Before
    public void setUp() {
        hostBindsStepService();
    }

    @After
    public void tearDown() throws Exception {
        AMapLocationClient.setTestLocation(null);
    }

    /** The host's part that StartApp does too: binds the step service the Steps tab asks for. */
    public static void hostBindsStepService() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the real StepService and registers its binder for that component with the
        // application shadow, so a bindService call for it receives this binder.
        Intent bind = new Intent(app, StepService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(StepService.class, bind).create().get().onBind(bind));
    }

    public static void agreedAndPermitted() {
        Application app = RuntimeEnvironment.getApplication();
        // Storing the agreement flag and granting every permission MainActivity asks for lets it
        // skip both the agreement dialog and the permission request.
        SPUtil.newInstance(app).putString("isAgreeUserAgreement", AppConstants.STRING_NOT_EMPTY);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void mainRestoresSessionTakesLocationAndAsksBeforeExit() {
        String name = JobTestSupport.signIn().getName();
        // The local name is changed so that the wait below proves MainActivity refreshed the
        // user's details from the backend.
        AppDataManager.getInst().getCurrentUserInfo().getUser().setName("旧名字");
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(24.48);
        fix.setLongitude(118.09);
        // Supplies the 24.48 / 118.09 fix that the location assertions read back.
        AMapLocationClient.setTestLocation(fix);
        agreedAndPermitted();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        JobTestSupport.waitUntil(() -> name.equals(AppDataManager.getInst().getCurrentUserInfo().getUser().getName())
                && AppDataManager.getInst().getCurrentLocation().isValid());
        // The shell shows four tabs.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("24.48", AppDataManager.getInst().getCurrentLocation().getLat());
        assertEquals("118.09", AppDataManager.getInst().getCurrentLocation().getLon());
        // Opening the shell leaves a sticky RefreshEvent on the default EventBus.
        assertTrue(EventBus.getDefault().getStickyEvent(RefreshEvent.class) != null);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only warns with a toast; the screen stays open.
        assertEquals("再按一次返回键退出", latestToastText());
        assertFalse(main.isFinishing());
    }

    @Test
    public void agreementDialogLinksThePolicyAndAgreeingKeepsItAway() {
        JobTestSupport.control("reset");
        AppDataManager.getInst().logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When signed out and without a stored agreement, the agreement dialog is the latest
        // dialog and is showing.
        assertTrue(dialog instanceof UserAgreementDialog && dialog.isShowing());

        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // The link is found by the text it covers, so the order of spans in the content
            // doesn't matter.
            if ("《隐私政策》".equals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())) {
                link.onClick(content);
            }
        }
        AgreementShowActivity policy = Robolectric.buildActivity(AgreementShowActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        String seeded = null;
        for (JsonElement a : JobTestSupport.control("state?name=agreements").getAsJsonArray()) {
            if ("隐私政策".equals(a.getAsJsonObject().get("title").getAsString())) {
                seeded = a.getAsJsonObject().get("content").getAsString().replaceAll("<[^>]+>", "");
            }
        }
        // Copied into a final local so the lambda can capture it.
        String expected = seeded;
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(policy).contains(expected));
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.title)).getText().toString());

        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // A second MainActivity after agreeing shows no new dialog; the latest is still the old
        // one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        JobTestSupport.control("reset");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling the agreement finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        JobTestSupport.control("reset");
        // Publishes release 180 as optional, with a URL-encoded description shown in the dialog.
        JobTestSupport.control("release?appVersionCode=180&isForce=false&description=" + URLEncoder.encode("新增赛事直播", "UTF-8"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // one storage, as on a device: the public Downloads folder lies in the external storage FileProvider shares
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Making the Downloads folder's parent the external storage root puts the downloaded file
        // inside the storage shared through FileProvider.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        agreedAndPermitted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        AlertDialog update = awaitUpdateDialog(null);
        // For an optional release, cancel is visible and the forced-update notice is hidden.
        assertEquals(View.VISIBLE, update.findViewById(R.id.btnCancel).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.need_update).getVisibility());
        assertEquals("新增赛事直播", ((TextView) update.findViewById(R.id.description)).getText().toString());

        update.findViewById(R.id.btnSubmit).performClick();
        JobTestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent is for an APK, and app.apk in Downloads is non-empty.
        assertTrue(new File(downloads, "app.apk").length() > 0);
    }

    @Test
    public void forcedUpdateCannotBePutOffWhileAnOptionalOneIsSnoozed() {
        JobTestSupport.control("reset");
        JobTestSupport.control("release?appVersionCode=180&isForce=true");
        agreedAndPermitted();
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AlertDialog forced = awaitUpdateDialog(null);
        // For a forced release the cancel button is hidden and the forced notice is shown; the
        // dialog is dismissed in code only to continue the test.
        assertEquals(View.GONE, forced.findViewById(R.id.btnCancel).getVisibility());
        assertEquals(View.VISIBLE, forced.findViewById(R.id.need_update).getVisibility());
        forced.dismiss();

        JobTestSupport.control("release?appVersionCode=180&isForce=false");
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // Passing the forced dialog makes the wait skip it and return the new optional one.
        AlertDialog optional = awaitUpdateDialog(forced);
        optional.findViewById(R.id.btnCancel).performClick();
        assertFalse(optional.isShowing());
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // After the optional release is cancelled, a third start that runs past the 2 s check must
        // not show a newer dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        JobTestSupport.idle(1500);
        assertSame(optional, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void firstStartChecksForAnUpdateOnceTheAskedPermissionsAreGranted() {
        JobTestSupport.control("reset");
        JobTestSupport.control("release?appVersionCode=180&isForce=true");
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.newInstance(app).putString("isAgreeUserAgreement", AppConstants.STRING_NOT_EMPTY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Grants exactly the permissions MainActivity requested, and passes the results back with
        // request code 1.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        shadowOf(app).grantPermissions(asked);
        main.onRequestPermissionsResult(1, asked, granted);
        // The update dialog appears only after the permissions have been granted.
        awaitUpdateDialog(null);
    }

    /** The update check runs 2 s after the main screen opens; waits for a dialog newer than `before`. */
    private static AlertDialog awaitUpdateDialog(AlertDialog before) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        JobTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    public static String latestToastText() {
        // Reads the text from the latest toast's message view; it throws if no toast has been
        // shown or if the toast has no view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
