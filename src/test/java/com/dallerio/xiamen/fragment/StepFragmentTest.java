/*
 * Tests the step tab, index 2. assertReported waits for the today's-points label, then asks the
 * backend for a step record from user u1. The first test opens the tab while signed in. The second
 * starts signed out and logs in through the tab's prompt with the TrainJobTest helpers. It then
 * expects the report to come from the main activity that was already open.
 */
package com.dallerio.xiamen.fragment;

import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.StartApp;
import com.dallerio.xiamen.activity.LoginActivity;
import com.dallerio.xiamen.activity.MainActivity;
import com.dallerio.xiamen.activity.TrainJobTest;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Step points, the main screen's tab 2. */
@RunWith(RobolectricTestRunner.class)
public class StepFragmentTest {

    private static MainActivity main() throws Exception {
        // Hosts the services that the package declares before MainActivity is built, as StartApp
        // does.
        StartApp.hostServices(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.lqty.zhty", PackageManager.GET_SERVICES));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void assertReported(MainActivity activity) {
        TextView points = activity.findViewById(R.id.tvGianIntegral);
        // Waiting for the label first means the backend is queried only after the screen has shown
        // its points.
        JobTestSupport.waitUntil(() -> points.getText().toString().startsWith("今日已经获得积分"));
        boolean reported = false;
        for (JsonElement step : JobTestSupport.control("state?name=steps").getAsJsonArray()) {
            // Any record with userId u1 is enough; other users' records and repeated records do
            // not matter.
            reported |= "u1".equals(step.getAsJsonObject().get("userId").getAsString());
        }
        assertTrue(reported);
    }

    @Test
    public void stepTabReportsStepsAndShowsTodaysPoints() throws Exception {
        JobTestSupport.signIn();
        MainActivity activity = main();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        assertReported(activity);
    }

    @Test
    public void loggingInFromTheStepTabsPromptStartsReporting() throws Exception {
        JobTestSupport.control("reset");
        AppDataManager.getInst().logout();
        MainActivity activity = main();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        TrainJobTest.click(activity, R.id.llLoginOutStatus);
        LoginActivity login = TrainJobTest.start(LoginActivity.class, TrainJobTest.next(activity, LoginActivity.class));
        // The account and password fields are filled only after the tvSmsLogin tap.
        TrainJobTest.click(login, R.id.tvSmsLogin);
        ((EditText) login.findViewById(R.id.account)).setText(JobTestSupport.MOBILE);
        ((EditText) login.findViewById(R.id.pwd)).setText(JobTestSupport.PASSWORD);
        TrainJobTest.click(login, R.id.login);
        // The check runs on the original main activity, so reporting must begin there once login
        // completes, without the tab being reopened.
        assertReported(activity);
    }
}
