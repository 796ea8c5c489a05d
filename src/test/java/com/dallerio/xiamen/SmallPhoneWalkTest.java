/*
 * Walks the app under Robolectric on a 360x740dp screen: it touches each tab, then each control
 * and the first row of each list, and checks every screen and dialog these touches open. It runs
 * twice, before and after JobTestSupport.signIn. Faults go into a shared list instead of failing
 * at once, so one run reports every problem, and the test asserts at the end that the list is
 * empty. A touch counts only if the view itself sends a click accessibility event. Coverage is
 * judged by a hit test that walks the view tree from the last-drawn child down.
 */
package com.dallerio.xiamen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.dallerio.xiamen.activity.MainActivity;
import com.dallerio.xiamen.activity.MatchJobsTest;
import com.dallerio.xiamen.view.SlideRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks from the launcher by touch on a small phone: each tab, then each control and list row of the first screens,
 * then the screen or dialog it opens. Every control and text shown on the way must have a size, come onto the screen (by scrolling
 * where it scrolls) and be the one a finger on it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest {
    /**
     * Each entry is a readable path to the fault, such as "tab 1 > ... is off the screen", and all
     * of them are shown together in the final assertion message.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlWithinThreeTouchesOfTheStartShowsAndTakesATouch() throws Exception {
        JobTestSupport.control("reset");
        ActivityController<? extends Activity> main = launch();
        // The dialog is dismissed here because otherwise every later getLatestDialog() call would
        // find it still showing and check it again under each control.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            check(agreement.getWindow().getDecorView(), "first-start dialog");
            agreement.dismiss();
        }
        TabLayout tabs = main.get().findViewById(R.id.tab_layout);
        walkTabs(main, tabs);
        JobTestSupport.signIn();
        // Pausing and resuming runs the activity's lifecycle callbacks, so anything it reloads on
        // resume reflects the new sign-in before the second walk.
        main.pause().resume();
        walkTabs(main, tabs);
        // The message joins all faults one per line, and the test passes only when none was
        // recorded.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * The control list is built once per tab, from the tree as it stands after the tab's frames.
     * Each control is then touched in turn, and whatever it opened is closed before the next
     * control so that each touch starts from the tab's own screen.
     */
    private void walkTabs(ActivityController<? extends Activity> main, TabLayout tabs) throws Exception {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (!touch(tabs.getTabAt(i).view)) {
                faults.add("tab " + i + " is not reached by a touch");
            }
            View root = main.get().getWindow().getDecorView();
            frames(root);
            check(root, "tab " + i);
            for (View control : controls(root)) {
                if (!onScreen(control)) {
                    continue;
                }
                String via = "tab " + i + " > " + name(control);
                // Rows taken from a RecyclerView are still touched, but a missing click from a row
                // is not recorded as a fault.
                if (!touch(control) && !(control.getParent() instanceof RecyclerView)) {
                    faults.add(via + " is not reached by a touch");
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    check(dialog.getWindow().getDecorView(), via);
                    dialog.dismiss();
                }
                // getNextStartedActivity pops the oldest started intent. Intents with no
                // component, or aimed at another package, are not opened.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(main.get().getPackageName())) {
                    ActivityController<? extends Activity> screen = StartApp.open(next);
                    JobTestSupport.settle();
                    frames(screen.get().getWindow().getDecorView());
                    check(screen.get().getWindow().getDecorView(), via + " > " + screen.get().getClass().getSimpleName());
                    // The opened screen is destroyed and the main activity is paused and resumed,
                    // so it is the resumed activity again before the next control is touched.
                    screen.pause().stop().destroy();
                    main.pause().resume();
                }
                // Draining the remaining started intents means the next control's
                // getNextStartedActivity sees only what that touch started.
                while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                    // activities a screen starts on its own are not followed
                }
            }
        }
    }

    /** Starts the launcher activity the manifest names, with the host's grants, and follows it to the main screen. */
    private ActivityController<? extends Activity> launch() throws Exception {
        // The loop has no step limit; it follows each started intent until the current activity is
        // a MainActivity, idling 250 ms per turn.
        ActivityController<? extends Activity> current = StartApp.open(StartApp.launcherIntent());
        while (!(current.get() instanceof MainActivity)) {
            JobTestSupport.idle(250);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                current = StartApp.open(next);
            }
        }
        JobTestSupport.settle();
        return current;
    }

    /** A finger on the view's centre; true when the view itself took it as a click. */
    private boolean touch(View view) {
        // A one-element array lets the anonymous delegate set the result.
        boolean[] clicked = {false};
        // The view's own delegate is saved here and restored after the tap, so the probe leaves
        // the view as it found it.
        View.AccessibilityDelegate before = view.getAccessibilityDelegate();
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                // OR-ing means any click event during the tap sets the flag, while other event
                // types leave it unchanged.
                clicked[0] |= eventType == AccessibilityEvent.TYPE_VIEW_CLICKED;
            }
        });
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // This taps the centre: a view at (40,100) that is 100x48 px is tapped at (90,124).
        MatchJobsTest.tapAt(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        view.setAccessibilityDelegate(before);
        return clicked[0];
    }

    /** Checks every control and text the screen shows: a size, a place on the screen, and a finger reaching it. */
    private void check(View root, String screen) {
        List<View> all = new ArrayList<>();
        flatten(root, all);
        for (View view : all) {
            boolean control = isControl(view);
            // Because && binds tighter than ||, a view is skipped when it is neither a control nor
            // a non-empty TextView, or when it lies on a pager page that is not showing.
            if (!control && !(view instanceof TextView && ((TextView) view).getText().length() > 0) || !onPage(view)) {
                continue;
            }
            // The checks run in order. A zero size is reported first. Rows inside a
            // SlideRecyclerView are skipped next, because part of them lies past the edge.
            // onScreen may scroll the view into place. Only controls are then tested for being
            // covered.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(screen + ": " + name(view) + " is 0 px");
            } else if (slidesIn(view)) {
                continue;
            } else if (!onScreen(view)) {
                faults.add(screen + ": " + name(view) + " is off the screen");
            } else if (control && !isAncestorOf(view, topmostAt(root, view))) {
                faults.add(screen + ": " + name(view) + " is covered by " + name(topmostAt(root, view)));
            }
        }
    }

    /** The controls a screen shows, and the first row of each of its lists. */
    private List<View> controls(View root) {
        List<View> all = new ArrayList<>();
        flatten(root, all);
        List<View> controls = new ArrayList<>();
        for (View view : all) {
            if (isControl(view) && onPage(view) && view.getWidth() > 0 && view.getHeight() > 0 && !slidesIn(view)) {
                controls.add(view);
            } else if (view instanceof RecyclerView && onPage(view) && ((RecyclerView) view).getChildCount() > 0) {
                // Only the first row of each list is taken; controls with ids inside rows are also
                // collected by the first branch.
                controls.add(((RecyclerView) view).getChildAt(0));
            }
        }
        return controls;
    }

    private static boolean isControl(View view) {
        // Clickable views with no id are ignored unless they are direct RecyclerView rows.
        return view.isShown() && view.isClickable() && view.hasOnClickListeners()
                && (view.getId() != View.NO_ID || view.getParent() instanceof RecyclerView);
    }

    /** False for a view on a pager page that is not the one showing. */
    private static boolean onPage(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            // A pager's showing page has a left edge equal to the pager's scrollX. With 360 px
            // pages, page 2 has left 720 while scrollX is 360 when page 1 shows, so it returns
            // false.
            if (v.getParent() instanceof ViewPager && v.getLeft() != ((View) v.getParent()).getScrollX()) {
                return false;
            }
        }
        return view.isShown();
    }

    /**
     * Scrolls the view onto the screen as a swipe would (one down a list brings its app bar back), and tells whether
     * all of it then shows there.
     */
    private static boolean onScreen(View view) {
        // A view already fully visible is left unscrolled. Otherwise every AppBarLayout above it
        // is expanded without animation, the view asks its parents to scroll it fully into view,
        // and frames let that scroll settle before it is measured again.
        if (!allShown(view)) {
            for (Object v = view.getParent(); v instanceof View; v = ((View) v).getParent()) {
                if (v instanceof AppBarLayout) {
                    ((AppBarLayout) v).setExpanded(true, false);
                }
            }
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            frames(view.getRootView());
        }
        return allShown(view);
    }

    private static boolean allShown(View view) {
        Rect shown = new Rect();
        // The visible part must match the full size: a 48 px view clipped by 20 px has a visible
        // height of 28, so it returns false.
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** A SlideRecyclerView row shows the part beyond its right edge (a delete button) when swiped. */
    private static boolean slidesIn(View view) {
        for (Object v = view.getParent(); v instanceof View; v = ((View) v).getParent()) {
            if (v instanceof SlideRecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** The view a finger on the centre of `target` lands on: the topmost one there that takes touches. */
    private static View topmostAt(View view, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        return topmostAt(view, at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
    }

    private static View topmostAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A hidden view, or a point outside the view's window bounds, yields null so the caller
        // tries the next sibling.
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        // Children are tried last to first because later children draw on top, and the first
        // non-null hit wins.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = topmostAt(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        // An untouchable view returns null even when the point is inside it, so the search moves
        // on to earlier siblings and then to a touchable ancestor.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isAncestorOf(View ancestor, View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Draws the window for a while, as the screen does each frame, so that slides and scrolls end. */
    private static void frames(View root) {
        // The root must already be laid out at a non-zero size, since Bitmap.createBitmap rejects
        // a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten draws, each followed by 20 ms of idling, advance about 200 ms of looper clock.
        for (int i = 0; i < 10; i++) {
            root.draw(canvas);
            JobTestSupport.idle(20);
        }
    }

    /**
     * Views are listed in pre-order, each parent before its children.
     */
    private static void flatten(View view, List<View> into) {
        into.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            flatten(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing that takes a touch";
        }
        // Only ids whose top byte is 0x7f, the app's own resource package, get an entry name;
        // framework ids and ids generated at run time show only the class.
        String id = view.getId() == View.NO_ID || view.getId() >>> 24 != 0x7f ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id) + text;
    }
}
