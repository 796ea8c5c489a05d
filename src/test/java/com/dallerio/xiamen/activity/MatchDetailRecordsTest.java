/*
 * Drives a match's detail screen under Robolectric into its record features: looking up sign-ups
 * by phone, the grades dialog and certificate, picking photos into a saved collage, and video
 * playback. Each test builds the detail activity through openDetail, which waits for the match
 * name to render. follow then clicks a button, asserts that the started intent targets the
 * expected screen and builds that screen from the same intent. Screens are chained by hand because
 * Robolectric records started intents without launching them. The imported clearDefaultEventBus
 * runs after every test.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.dialog.CheckedMatchDialog;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.view.PuzzleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import static com.dallerio.xiamen.activity.about_order.MatchOrderListActivityTest.clearDefaultEventBus;
import static com.dallerio.xiamen.activity.about_order.MatchOrderListActivityTest.nextStarted;
import static com.dallerio.xiamen.activity.about_order.MatchOrderListActivityTest.tap;
import static com.dallerio.xiamen.activity.about_order.MatchOrderListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From a match's detail screen: sign-up records, results/certificate, photos and collage, videos. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailRecordsTest {

    /**
     * Runs after every test rather than once per class, so each test starts without state left by
     * the one before.
     */
    @After
    public void clearEventBus() throws Exception {
        clearDefaultEventBus();
    }

    @Test
    public void signUpRecordsAreFoundByPhone() {
        JobTestSupport.signIn();
        // The phone typed into the lookup is the one signIn uses, so the records found belong to
        // the signed-in user.
        Activity check = follow(openDetail("m3", "鼓浪屿环岛跑"), R.id.sign_check, MatchSignCheckActivity.class);
        ((EditText) check.findViewById(R.id.search_texts)).setText(JobTestSupport.MOBILE);
        check.findViewById(R.id.check).performClick();
        // Results arrive asynchronously, so the test polls for a subject text first; asserting
        // straight away would see an empty list.
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(check).contains("5公里"));
        assertTrue(JobTestSupport.texts(check).contains("小厦") && JobTestSupport.texts(check).contains("已支付"));
    }

    @Test
    public void signUpRecordsNeedALogin() {
        // Resets state and logs out so the records button has no user; it must then route to login
        // instead of the lookup screen.
        JobTestSupport.control("reset");
        AppDataManager.getInst().logout();
        Activity detail = openDetail("m3", "鼓浪屿环岛跑");
        detail.findViewById(R.id.sign_check).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void gradeCertificateOfAFinishedMatch() {
        JobTestSupport.signIn();
        Activity detail = openDetail("m4", "2023厦门羽毛球公开赛");
        detail.findViewById(R.id.grade_check).performClick();
        // grade_check shows a CheckedMatchDialog of the match's subjects; firstRow checks the
        // dialog type and tapping row 0 picks the first subject.
        tap(firstRow(ShadowDialog.getLatestDialog()));
        Intent gradesIntent = nextStarted(detail);
        assertEquals(MatchCheckGradeActivity.class.getName(), gradesIntent.getComponent().getClassName());
        // The grades screen is built from the captured intent so it keeps the extras the detail
        // screen set.
        Activity grades = Robolectric.buildActivity(MatchCheckGradeActivity.class, gradesIntent).setup().get();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(grades).contains("查看"));
        assertTrue(JobTestSupport.texts(grades).contains("第8名"));
        grades.findViewById(R.id.look).performClick();

        // The look button starts TestActivity for the certificate; its text must repeat the rank
        // shown in the grades list.
        Activity certificate = Robolectric.buildActivity(TestActivity.class, nextStarted(grades)).setup().get();
        String texts = JobTestSupport.texts(certificate);
        assertTrue(texts, texts.contains("姓名：小厦") && texts.contains("名次：第8名") && texts.contains("证书编号：350203199001011234"));
    }

    @Test
    public void gradesOfARunningMatchAreNotOpenYet() {
        JobTestSupport.signIn();
        Activity detail = openDetail("m3", "鼓浪屿环岛跑");
        detail.findViewById(R.id.grade_check).performClick();
        tap(firstRow(ShadowDialog.getLatestDialog()));
        assertEquals("该赛事尚未开放成绩查询", toast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void pickedPhotosMakeACollageSavedOnLongPress() {
        JobTestSupport.signIn();
        Activity mien = follow(openDetail("m4", "2023厦门羽毛球公开赛"), R.id.match_mien, MatchMienActivity.class);
        RecyclerView photos = mien.findViewById(R.id.recyclerview);
        // The photo count is awaited on first load and again after tvSearch reloads, so the taps
        // below hit rows of the refreshed list.
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(mien).contains("总共2张"));
        mien.findViewById(R.id.tvSearch).performClick();
        JobTestSupport.settle();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(mien).contains("总共2张"));
        mien.findViewById(R.id.ll_fluid).performClick();
        // After ll_fluid is clicked, tapped rows count as picks; the idle lets the rows rebind
        // first.
        JobTestSupport.idle(50);
        tap(photos.getChildAt(0));
        tap(photos.getChildAt(1));
        // Two picks against a limit of nine show as 2/9 on the ok button.
        assertEquals("确定拼图（2/9）", ((TextView) mien.findViewById(R.id.ok)).getText().toString());

        Activity puzzle = follow(mien, R.id.ok, MatchPuzzleActivity.class);
        PuzzleView collage = puzzle.findViewById(R.id.puzzleView);
        // A long press only saves once the collage bitmap exists, so the test waits for
        // getSaveBitmap to be non-null.
        JobTestSupport.waitUntil(() -> collage.getSaveBitmap() != null);
        collage.performLongClick();
        assertEquals("保存成功", toast());
        // Exactly one file in the fixed folder under external storage means one save per long
        // press; a file left by another run would break this count.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Boohee").list().length);
    }

    @Test
    public void matchVideoPlaysFromTheList() {
        JobTestSupport.signIn();
        Activity videos = follow(openDetail("m4", "2023厦门羽毛球公开赛"), R.id.ll_video, MatchVideoListActivity.class);
        RecyclerView list = videos.findViewById(R.id.recyclerview);
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(videos).contains("发布时间"));
        tap(list.getChildAt(0));
        Activity player = Robolectric.buildActivity(MatchVideoPlayActivity.class, nextStarted(videos)).setup().get();
        // ShadowVideoView records the path the player set and the state it reached, which shows
        // playback started without real media.
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoPlayView));
        assertEquals("https://api.sports.example/dd/dfs/file/video1.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    /**
     * Passes the match id as the "id" extra and blocks until the name appears, since detail data
     * loads asynchronously.
     */
    private static Activity openDetail(String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("id", id);
        Activity detail = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(detail).contains(name));
        return detail;
    }

    /**
     * Fails fast if the click started a different screen, then builds the new screen from that
     * exact intent so its extras carry over.
     */
    private static Activity follow(Activity from, int button, Class<? extends Activity> screen) {
        from.findViewById(button).performClick();
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Requires the latest dialog to be a showing CheckedMatchDialog and waits until its list has
     * laid out at least one row before returning row 0.
     */
    private static android.view.View firstRow(Dialog dialog) {
        assertTrue(dialog instanceof CheckedMatchDialog && dialog.isShowing());
        RecyclerView subjects = dialog.findViewById(R.id.recyclerview);
        JobTestSupport.waitUntil(() -> subjects.getChildCount() > 0);
        return subjects.getChildAt(0);
    }
}
