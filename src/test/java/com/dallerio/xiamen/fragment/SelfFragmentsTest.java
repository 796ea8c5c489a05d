/*
 * Tests the Me tab, index 3, in two states. Signed in, it shows the user's name with one message
 * and one card, and the coupon entry opens CouponActivity. After a backend reset and logout, it
 * shows the login prompt with the card badge hidden, and the card entry opens LoginActivity.
 * main() registers StepService's binder with Robolectric before the activity is built, and meTab
 * selects the tab and reads its fragment's view.
 */
package com.dallerio.xiamen.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.LoginActivity;
import com.dallerio.xiamen.activity.MainActivity;
import com.dallerio.xiamen.activity.about_user.CouponActivity;
import com.dallerio.xiamen.activity.about_user.PointsJobsTest;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.service.StepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dallerio.xiamen.JobTestSupport.waitUntil;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.click;
import static com.dallerio.xiamen.activity.about_user.PointsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab shows the signed-in user with card and message badges, and gates its entries behind login. */
@RunWith(RobolectricTestRunner.class)
public class SelfFragmentsTest {

    /** The host's part (as StartApp does it): the step service the main screen binds. */
    private static MainActivity main() {
        // Robolectric answers bindService for this component with the binder given here, so the
        // main screen's bind to StepService connects instead of getting no service.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), StepService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(StepService.class, bind).create().get().onBind(bind));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View meTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // The idle gives the pager time to show page 3 before its view is read.
        JobTestSupport.idle(100);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The view is taken from the fragment the pager adapter returns for position 3, the tab
        // just selected.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
    }

    @Test
    public void meTabShowsUserAndBadgesAndOpensEntries() {
        JobTestSupport.signIn();
        MainActivity main = main();
        View me = meTab(main);
        assertEquals("小厦", text(me, R.id.username));
        // The badges fill in after their requests return, so the test polls for the message badge
        // before reading either count.
        waitUntil(() -> me.findViewById(R.id.tvMsgNum).getVisibility() == View.VISIBLE);
        assertEquals("1", text(me, R.id.tvMsgNum));
        assertEquals("1", text(me, R.id.tvCardNum));

        click(me.findViewById(R.id.coupon));
        assertEquals(CouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutMeTabSendsEntriesToLogin() {
        // The reset and logout leave no user stored, so the tab opens in its signed-out state.
        JobTestSupport.control("reset");
        AppDataManager.getInst().logout();
        MainActivity main = main();
        View me = meTab(main);
        assertEquals("立即登录", text(me, R.id.username));
        // The card badge must be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, me.findViewById(R.id.tvCardNum).getVisibility());
        // The card entry leads to LoginActivity instead of the card screen.
        click(me.findViewById(R.id.card));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
