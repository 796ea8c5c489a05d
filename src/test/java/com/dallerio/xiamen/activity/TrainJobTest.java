/*
 * Drives the training screens: home, course list and search, district and level filters,
 * collecting from the course detail, the apply form and the coach profile. Shared static helpers
 * act as the user. click re-enables ButterKnife's debouncer and lets the looper run. tapRow sends
 * a touch pair to a list row. enter fills the latest edit dialog. toast reads the latest toast
 * however it was built. Screens load asynchronously, so tests poll with JobTestSupport.waitUntil
 * before they assert. Each test first resets state or signs a user in, and
 * JobTestSupport.control("state?name=...") reads stored collects and orders back as JSON arrays.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.MyTrainActivity;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Training home, courses, applying, coaches. */
@RunWith(RobolectricTestRunner.class)
public class TrainJobTest {

    /** A user's tap on a view, some time after the last one (ButterKnife drops taps that follow too closely). */
    public static void click(View view) {
        // Sets the static enabled flag of DebouncingOnClickListener back to true before every tap,
        // so a tap soon after the previous one still gets through. The field is looked up by name;
        // if it is missing, the test fails with an AssertionError instead of tapping.
        try {
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Lets the main looper run for 50 ms so that handlers posted by the click, such as
        // starting the next activity, have run before the caller asserts.
        JobTestSupport.idle(50);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have been sent before this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once. If none was started, next is null and the following line throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A user's tap on a list row (near its top-left corner), as BaseQuickAdapter's click listener sees it. */
    public static void tapRow(RecyclerView list, int position) {
        // Idling first lets pending adapter updates lay out, since findViewByPosition returns null
        // for a row that isn't laid out yet.
        JobTestSupport.idle(100);
        View row = list.getLayoutManager().findViewByPosition(position);
        // Aiming two pixels inside the row's top-left corner keeps the touch inside a row of any
        // size; VenueListActivityTest.tapRow aims at the centre instead.
        float x = row.getLeft() + 2, y = row.getTop() + 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event lands at the same point 50 ms after DOWN, so the list reads it as a single
        // tap rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        JobTestSupport.idle(100);
    }

    /** Types into the edit dialog on screen and presses its OK button. */
    public static void enter(String input) {
        // Assumes the newest dialog is an AlertDialog containing an et_content field. The positive
        // button runs the screen's own validation, which may keep the dialog open.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobTestSupport.idle(50);
    }

    public static String toast() {
        // A plain toast carries its text directly. If the screen built its own view, the text is
        // read from that view's android.R.id.message child, and when neither exists the null text
        // is returned.
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The first list under `root` that holds rows (pages of a ViewPager each have their own). */
    public static RecyclerView filledList(View root) {
        // Searches depth-first. A list counts only if its adapter already holds rows, so empty
        // lists on other pager pages are skipped. For a leaf view the loop condition fails at once
        // and the method returns null.
        if (root instanceof RecyclerView && count((RecyclerView) root) > 0) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            RecyclerView list = filledList(((android.view.ViewGroup) root).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    public static int count(RecyclerView list) {
        // Counts the adapter's data list, so the list's adapter must be a BaseQuickAdapter; the
        // result is the number of loaded items, not the number of views on screen.
        return ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @Test
    public void trainingHomeShowsHotCourseAndCoaches() {
        JobTestSupport.control("reset");
        TrainMainActivity home = start(TrainMainActivity.class, new Intent());
        // Course details arrive asynchronously; waiting for a non-empty name keeps the asserts
        // below from reading blank fields.
        JobTestSupport.waitUntil(() -> text(home, R.id.course_name).length() > 0);
        assertEquals("青少年羽毛球暑期班", text(home, R.id.course_name));
        // The expected text includes the trailing space exactly as the screen sets it.
        assertEquals("200.0 ", text(home, R.id.course_account));
        RecyclerView coaches = home.findViewById(R.id.hrecyclerview);
        JobTestSupport.waitUntil(() -> count(coaches) == 2);
        click(home, R.id.commit);
        assertEquals("cs1", next(home, TrainListInfoActivity.class).getStringExtra("id"));
        // Row 1 is the second of the two coaches, so its intent must carry coachId c2.
        tapRow(coaches, 1);
        assertEquals("c2", next(home, CoachInfoActivity.class).getStringExtra("coachId"));
    }

    @Test
    public void courseSearchByNameOpensTheCourse() {
        JobTestSupport.control("reset");
        TrainListActivity list = start(TrainListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        JobTestSupport.waitUntil(() -> count(rows) == 2);
        ((EditText) list.findViewById(R.id.search_text)).setText("游泳");
        click(list, R.id.search);
        // The search narrows the two rows to the one course matching the typed text, cs2.
        JobTestSupport.waitUntil(() -> count(rows) == 1);
        assertTrue(JobTestSupport.texts(list).contains("80.00元/课时"));
        tapRow(rows, 0);
        assertEquals("cs2", next(list, TrainListInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void courseAndCoachListsFilterByDistrictFromPanelsThatOpenAndClose() {
        JobTestSupport.control("reset");
        TrainListActivity courses = start(TrainListActivity.class, new Intent());
        RecyclerView rows = courses.findViewById(R.id.recyclerview);
        JobTestSupport.waitUntil(() -> count(rows) == 2);
        View panel = courses.findViewById(R.id.choose_view);
        click(courses, R.id.ll_sports);
        // The panel needs 500 ms of looper time before reach checks that it is visible; a second
        // tap on the same tab must hide it again.
        JobTestSupport.idle(500);
        JobTestSupport.reach(panel);
        click(courses, R.id.ll_sports);
        JobTestSupport.idle(500);
        assertFalse(panel.isShown());

        click(courses, R.id.ll_district);
        // Picking a district closes the panel and filters the list from two rows to one.
        VenueListActivityTest.clickText(courses.findViewById(R.id.choose_right), "湖里区");
        JobTestSupport.waitUntil(() -> count(rows) == 1);
        assertFalse(panel.isShown());
        assertEquals("湖里区", text(courses, R.id.district));
        tapRow(rows, 0);
        assertEquals("cs2", next(courses, TrainListInfoActivity.class).getStringExtra("id"));

        SerachCoachListActivity coaches = start(SerachCoachListActivity.class, new Intent());
        RecyclerView coachRows = coaches.findViewById(R.id.recyclerview);
        JobTestSupport.waitUntil(() -> count(coachRows) == 2);
        click(coaches, R.id.district);
        // The coach screen's panel opens after the district tap, and 600 ms gives it time to do so
        // before its choices are searched.
        JobTestSupport.idle(600);
        VenueListActivityTest.clickText(coaches.findViewById(R.id.choose_right), "思明区");
        JobTestSupport.waitUntil(() -> count(coachRows) == 1);
        tapRow(coachRows, 0);
        assertEquals("c1", next(coaches, CoachInfoActivity.class).getStringExtra("coachId"));
    }

    @Test
    public void courseDetailCollectsAndUncollects() {
        JobTestSupport.signIn();
        TrainListInfoActivity info = start(TrainListInfoActivity.class, new Intent().putExtra("id", "cs1"));
        JobTestSupport.waitUntil(() -> text(info, R.id.train_name_top).length() > 0);
        assertEquals("林海", text(info, R.id.coach_name));
        View save = info.findViewById(R.id.imgsave);
        assertFalse(save.isSelected());
        click(save);
        // The stored collect list is checked before the icon, since the icon's selected state
        // follows the reply.
        JobTestSupport.waitUntil(() -> JobTestSupport.control("state?name=trainCollects").getAsJsonArray().size() == 1);
        JobTestSupport.waitUntil(save::isSelected);
        // Leaves a gap before the second tap on the same view.
        JobTestSupport.idle(300);
        click(save);
        JobTestSupport.waitUntil(() -> JobTestSupport.control("state?name=trainCollects").getAsJsonArray().size() == 0);
        JobTestSupport.waitUntil(() -> !save.isSelected());

        // After logout, the same icon must send the user to login instead of toggling.
        AppDataManager.getInst().logout();
        JobTestSupport.idle(300);
        click(save);
        next(info, LoginActivity.class);
    }

    @Test
    public void applyingForACourseRaisesAnOrderAndOpensMyCourses() {
        JobTestSupport.signIn();
        TrainListInfoActivity info = start(TrainListInfoActivity.class, new Intent().putExtra("id", "cs2"));
        JobTestSupport.waitUntil(() -> text(info, R.id.train_name_top).length() > 0);
        click(info, R.id.reserve);
        TrainApplyActivity apply = start(TrainApplyActivity.class, next(info, TrainApplyActivity.class));
        JobTestSupport.waitUntil(() -> text(apply, R.id.tv_allamount).length() > 0);
        // Before any edit the total reads 640.0元. Setting days to 4 below makes it 320.0元, and the
        // stored order amount is 32000, which is the shown 320.0 multiplied by 100.
        assertEquals("640.0元", text(apply, R.id.tv_allamount));

        click(apply, R.id.ll_coach_name);
        enter("李小游");
        click(apply, R.id.ll_parent_name);
        enter("李家长");
        click(apply, R.id.days);
        enter("4");
        assertEquals("320.0元", text(apply, R.id.tv_allamount));
        click(apply, R.id.tv_person_birth);
        // Accepts the picker's preset date, which is enough to fill in the birth field.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(apply, R.id.tv_commit);

        JobTestSupport.waitUntil(() -> JobTestSupport.control("state?name=trainOrders").getAsJsonArray().size() == 1);
        JsonObject order = JobTestSupport.control("state?name=trainOrders").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("李小游", order.get("studentName").getAsString());
        assertEquals(JobTestSupport.MOBILE, order.get("phone").getAsString());
        assertEquals(32000, order.get("amount").getAsLong());
        // The screen finishes itself after a successful order, and only then is the intent for the
        // next screen read.
        JobTestSupport.waitUntil(apply::isFinishing);
        next(apply, MyTrainActivity.class);
    }

    @Test
    public void applyFormChecksItsInputs() {
        JobTestSupport.signIn();
        Intent intent = new Intent().putExtra("trainListId", "cs1").putExtra("trainListName", "青少年羽毛球暑期班")
                .putExtra("explainNotice", "请家长按时接送。");
        TrainApplyActivity apply = start(TrainApplyActivity.class, intent);
        JobTestSupport.waitUntil(() -> text(apply, R.id.tv_amount).length() > 0);
        // With only these extras, the people row stays hidden.
        assertEquals(View.GONE, apply.findViewById(R.id.people).getVisibility());

        click(apply, R.id.ll_coach_name);
        // A one-character name is refused with a toast and the dialog stays open; the
        // three-character name entered next closes it.
        enter("李");
        assertEquals("名称必须为2-8个字符", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        enter("李小羽");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(apply, R.id.ll_parent_phone);
        // An empty phone number is refused. The dialog is then dismissed by hand because it stays
        // open.
        enter("");
        assertEquals("请输入正确的手机号码", toast());
        ShadowDialog.getLatestDialog().dismiss();

        // Commit runs its checks in order: name, then birth date, then the training notice. Each
        // submit here fails on the next missing item, and the toast names that item.
        click(apply, R.id.tv_commit);
        assertEquals("请输入姓名", toast());
        click(apply, R.id.ll_parent_name);
        enter("李家长");
        click(apply, R.id.tv_commit);
        assertEquals("请输入出生日期", toast());
        click(apply, R.id.tv_person_birth);
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(apply, R.id.tv_commit);
        JobTestSupport.idle(300);
        assertEquals("请先阅读《培训须知》", toast());
        // None of the failed submits stored an order.
        assertEquals(0, JobTestSupport.control("state?name=trainOrders").getAsJsonArray().size());
    }

    @Test
    public void coachListFiltersByLevelAndOpensTheCoach() {
        JobTestSupport.control("reset");
        SerachCoachListActivity list = start(SerachCoachListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        JobTestSupport.waitUntil(() -> count(rows) == 2);
        click(list, R.id.chooseLevel);
        JobTestSupport.idle(600);
        // Searches the panel's choices by label; if none matches, middle stays null and the click
        // below fails.
        View middle = null;
        android.view.ViewGroup choices = list.findViewById(R.id.choose_right);
        for (int i = 0; i < choices.getChildCount(); i++) {
            if ("中级".contentEquals(((TextView) choices.getChildAt(i)).getText())) middle = choices.getChildAt(i);
        }
        click(middle);
        JobTestSupport.waitUntil(() -> count(rows) == 1);
        tapRow(rows, 0);
        assertEquals("c2", next(list, CoachInfoActivity.class).getStringExtra("coachId"));
    }

    @Test
    public void coachProfileListsTheCoachsCourses() {
        JobTestSupport.control("reset");
        CoachInfoActivity coach = start(CoachInfoActivity.class, new Intent().putExtra(CoachInfoActivity.Coach_Id, "c1"));
        JobTestSupport.waitUntil(() -> text(coach, R.id.tv_coach_name).length() > 0);
        assertEquals("林海", text(coach, R.id.tv_coach_name));
        assertEquals("从业8年", text(coach, R.id.tv_teaching_age));
        assertEquals("厦门星原体育培训中心", text(coach, R.id.inistitute_name));
        RecyclerView courses = coach.findViewById(R.id.recyleView);
        // Counted without waiting, on the assumption that the courses are in place once the coach
        // name shows.
        assertEquals(1, count(courses));
        tapRow(courses, 0);
        assertEquals("cs1", next(coach, TrainListInfoActivity.class).getStringExtra("id"));
    }
}
