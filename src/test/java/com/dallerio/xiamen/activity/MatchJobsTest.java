/*
 * Covers the match screens: the home list and its links, filtering and searching the full list,
 * past matches, topics, and a match's detail with collecting and its state-driven steps and
 * sign-up button. It also measures MatchStepLayout on its own. Screens are built with open and
 * driven by real touch events and clicks, each followed by a short idle so the app's io threads
 * and the main looper move on. next consumes started intents one at a time, so the order of next
 * calls must follow the order of taps. Static state that survives between tests is cleared before
 * the class and after every test.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.MacthListEntity;
import com.dallerio.xiamen.model.entity.SubjectEntity;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.CheckableTextView;
import com.dallerio.xiamen.view.MatchStepLayout;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Match home, the match list and search, past matches, topics, and a match's detail with collecting. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {
    /**
     * Id of the first match on the home list, also opened by the detail tests.
     */
    static final String M1 = "eb7f175f553211ea95a1fa163eb7cc52";

    /**
     * Statics stay set in the sandbox between tests: BaseApplication installs the default EventBus once per
     * application, and ButterKnife's click debouncing waits for a main-looper turn that a new test never runs.
     */
    @BeforeClass
    public static void clearDefaultEventBus() throws Exception {
        // Setting defaultInstance to null makes the next EventBus.getDefault() build a new bus,
        // dropping subscribers registered by earlier tests' screens.
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        // Forces the debouncer's flag back on, so the first click of a new test is not swallowed.
        field = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        field.setAccessible(true);
        field.set(null, true);
    }

    public static void click(View view) {
        view.performClick();
        // The idle lets the click's effects, including any started intent, land before the caller
        // checks them.
        JobTestSupport.idle(20);
    }

    @After
    public void clearEventBusAfter() throws Exception {
        clearDefaultEventBus();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume; a null intent is replaced by an
        // empty one.
        return Robolectric.buildActivity(type, intent == null ? new Intent() : intent).setup().get();
    }

    /** Taps a BaseQuickAdapter row the way a finger does: DOWN then UP at the row's centre. */
    public static void tapRow(RecyclerView list, int position) {
        // Waits for the row to be laid out, since findViewByPosition gives null until then.
        JobTestSupport.waitUntil(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        // The row's left and top are relative to the list, which is the view the events go to. For
        // example, a row at top 200 with height 100 is tapped at y 250.
        tapAt(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    public static void tapAt(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share down time t and the same point, with the UP 50 ms later, so the list
        // sees a short tap rather than a drag or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        JobTestSupport.idle(50);
    }

    public static Intent next() {
        // Removes and returns the oldest intent the app started, or null when none is pending.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void matchHomeListsOpenMatchesAndLinks() {
        JobTestSupport.control("reset");
        // Signed out, so the tv_sszt link below leads to LoginActivity.
        AppDataManager.getInst().logout();
        MathMainActivity home = open(MathMainActivity.class, null);
        RecyclerView list = home.findViewById(R.id.newRecyclerView);
        JobTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(JobTestSupport.texts(home).contains("居家运动会"));
        assertEquals("厦门城市篮球联赛", ((MacthListEntity) ((BaseQuickAdapter) list.getAdapter()).getItem(1)).getMatchName());

        JobTestSupport.waitUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        // Tapping the row's commit button, not the row itself, opens the match detail for M1.
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.commit));
        Intent detail = next();
        assertEquals(MatchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(M1, detail.getStringExtra("id"));

        click(home.findViewById(R.id.tv_sszt));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        click(home.findViewById(R.id.tv_sshg));
        assertEquals(RaceReviewActivity.class.getName(), next().getComponent().getClassName());
        click(home.findViewById(R.id.tv_qbss));
        assertEquals(MatchListActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void matchListFiltersBySportAndNameAndOpensDetail() {
        JobTestSupport.control("reset");
        // Sport types are stored in AppDataManager before the screen opens, fetched synchronously
        // from DdFacade.
        AppDataManager.getInst().setSportTypes(ApiService.getService(DdFacade.class).getSportTypes(1)
                .map(new BaseRefFunc1<>()).toBlocking().first().getDataList());
        MatchListActivity screen = open(MatchListActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        JobTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        RecyclerView chips = screen.findViewById(R.id.rv_type);
        // Scrolling the fourth chip fully into view while frames are drawn lets the chip row
        // finish laying out; its height then equals one chip's, a single row.
        JobTestSupport.reach(chips.getChildAt(3));
        assertEquals(chips.getChildAt(0).getHeight(), chips.getHeight());
        // The second chip keeps 厦门城市篮球联赛 and drops 居家运动会.
        tapRow(chips, 1);
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(screen).contains("厦门城市篮球联赛")
                && !JobTestSupport.texts(screen).contains("居家运动会"));
        // tv_sift brings every match back.
        click(screen.findViewById(R.id.tv_sift));
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(screen).contains("居家运动会"));

        ((android.widget.EditText) screen.findViewById(R.id.et_search)).setText("篮球");
        click(screen.findViewById(R.id.search));
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(screen).contains("厦门城市篮球联赛")
                && !JobTestSupport.texts(screen).contains("居家运动会"));
        // The searched match has id m2.
        tapRow(list, 0);
        Intent detail = next();
        assertEquals(MatchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m2", detail.getStringExtra("id"));
    }

    @Test
    public void pastMatchesListEndedMatches() {
        JobTestSupport.control("reset");
        RaceReviewActivity screen = open(RaceReviewActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The seed holds one ended match, m4.
        JobTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(JobTestSupport.texts(screen).contains("2023厦门羽毛球公开赛"));
        tapRow(list, 0);
        assertEquals("m4", next().getStringExtra("id"));
    }

    @Test
    public void topicsLeadToTheirMatches() {
        JobTestSupport.signIn();
        TopicListActivity topics = open(TopicListActivity.class, null);
        RecyclerView list = topics.findViewById(R.id.recyclerview);
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(topics).contains("全民健身月"));
        tapRow(list, 0);
        Intent intent = next();
        assertEquals(TopicDetailListActivity.class.getName(), intent.getComponent().getClassName());

        // The detail screen is opened with the intent the topic row started, so it receives what
        // that row passed on.
        TopicDetailListActivity detail = open(TopicDetailListActivity.class, intent);
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(detail).contains("厦门城市篮球联赛"));
        assertTrue(JobTestSupport.texts(detail).contains("全民健身月") && JobTestSupport.texts(detail).contains("居家运动会"));
        tapRow(detail.findViewById(R.id.recyclerview), 0);
        assertEquals(MatchDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void matchDetailShowsMatchAndCollects() {
        JobTestSupport.signIn();
        MatchDetailActivity screen = open(MatchDetailActivity.class, new Intent().putExtra("id", M1));
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(screen).contains("居家运动会"));
        RecyclerView subjects = screen.findViewById(R.id.match_subject_list);
        assertEquals("跳绳挑战", ((SubjectEntity) ((BaseQuickAdapter) subjects.getAdapter()).getItem(0)).getSubject());
        // For M1 the first step is checked.
        assertTrue(((CheckableTextView) ((android.view.ViewGroup) screen.findViewById(R.id.match_time_status)).getChildAt(0)).isChecked());

        View save = screen.findViewById(R.id.imgsave);
        // settle waits for the screen's own requests to finish, so its load of the collected state
        // cannot land after the tap and undo it.
        JobTestSupport.settle();
        click(save);
        // The icon's selected state follows the backend's answer. The backend then holds exactly
        // one collect, for M1, and none after the second tap.
        JobTestSupport.waitUntil(save::isSelected);
        JsonArray collects = JobTestSupport.control("state?name=collects").getAsJsonArray();
        assertEquals(1, collects.size());
        assertEquals(M1, collects.get(0).getAsJsonObject().get("objectId").getAsString());

        click(save);
        JobTestSupport.waitUntil(() -> !save.isSelected());
        assertEquals(0, JobTestSupport.control("state?name=collects").getAsJsonArray().size());
    }

    @Test
    public void stateDecidesStepAndSignUpButton() {
        JobTestSupport.signIn();
        MatchDetailActivity past = open(MatchDetailActivity.class, new Intent().putExtra("id", "m4"));
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(past).contains("2023厦门羽毛球公开赛"));
        android.view.ViewGroup steps = past.findViewById(R.id.match_time_status);
        // For the ended match m4 the seventh step is checked and the first is not, the bar bv is
        // hidden, and tapping ll_payment starts nothing.
        assertTrue(((CheckableTextView) steps.getChildAt(6)).isChecked());
        assertFalse(((CheckableTextView) steps.getChildAt(0)).isChecked());
        assertEquals(View.GONE, past.findViewById(R.id.bv).getVisibility());
        click(past.findViewById(R.id.ll_payment));
        JobTestSupport.idle(100);
        assertEquals(null, next());

        // Signed out on M1, the bar shows, and tapping ll_payment leads to LoginActivity instead.
        AppDataManager.getInst().logout();
        MatchDetailActivity open = open(MatchDetailActivity.class, new Intent().putExtra("id", M1));
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(open).contains("居家运动会"));
        assertEquals(View.VISIBLE, open.findViewById(R.id.bv).getVisibility());
        click(open.findViewById(R.id.ll_payment));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void matchStepsStandApartFromTheirFirstLayout() {
        // Built with an empty attribute set, the layout is measured at an exact width of 1080 px
        // and an unspecified height, then laid out at that size.
        MatchStepLayout steps = new MatchStepLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        int width = 1080;
        steps.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        steps.layout(0, 0, width, steps.getMeasuredHeight());
        // Each step must start strictly to the right of the previous step's right edge, leaving a
        // gap, and the last must end within the width.
        for (int i = 1; i < steps.getChildCount(); i++) {
            assertTrue(steps.getChildAt(i).getLeft() > steps.getChildAt(i - 1).getRight());
        }
        assertTrue(steps.getChildAt(steps.getChildCount() - 1).getRight() <= width);
    }
}
