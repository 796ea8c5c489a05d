/*
 * Tests the Home tab against a controllable backend reached through JobTestSupport.control. The
 * @Before step resets that backend, seeds the firstCome and agreement preferences, launches
 * MainActivity through StartApp and keeps the VenueFragments root view. The first test reads the
 * backend's stadiums and banners and checks that the list ranks recommended venues by distance. It
 * also checks that rows, sport-grid cells and banner pages start the expected screens with the
 * expected extras. The second test finds the first channel's first hot article and checks the news
 * ticker and its click. tapRow and first are shared helpers.
 */
package com.dallerio.xiamen.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dallerio.xiamen.AppConstants;
import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.StartApp;
import com.dallerio.xiamen.activity.MainActivity;
import com.dallerio.xiamen.activity.NewsDetailWebActivity;
import com.dallerio.xiamen.activity.RecommendActivity;
import com.dallerio.xiamen.activity.SplashGuideJobTest;
import com.dallerio.xiamen.activity.VenueDetailActivity;
import com.dallerio.xiamen.activity.VenueListActivity;
import com.dallerio.xiamen.model.bean.Location;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.SportType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dallerio.xiamen.util.SPUtil;
import com.selbemex.library.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Home dashboard and hot-news ticker: the Home tab of a returning user's main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    private MainActivity main;
    /**
     * Root view of the VenueFragments fragment; it stays null if the loop in openHome finds no
     * such fragment.
     */
    private View home;

    @Before
    public void openHome() throws Exception {
        // The reset comes first, so the state the tests read back later is the freshly seeded one,
        // not what earlier tests left.
        JobTestSupport.control("reset");
        SPUtils.put(RuntimeEnvironment.getApplication(), "firstCome", true);
        SPUtil.newInstance(RuntimeEnvironment.getApplication()).putString("isAgreeUserAgreement", AppConstants.STRING_NOT_EMPTY);
        main = (MainActivity) StartApp.launch(MainActivity.class.getName(), 20);
        // If more than one VenueFragments were attached, the last one in the manager's list would
        // be kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VenueFragments) {
                home = f.getView();
            }
        }
    }

    @Test
    public void homeShowsRecommendedVenuesSportsAndBannersThatOpenTheirScreens() throws Exception {
        List<JsonObject> recommended = new ArrayList<>();
        String other = null;
        // Splits the stadiums on recommended == 1. The variable other ends up holding the name of
        // the last stadium outside that group.
        for (JsonElement e : JobTestSupport.control("state?name=stadiums").getAsJsonArray()) {
            JsonObject st = e.getAsJsonObject();
            if (st.get("recommended").getAsInt() == 1) {
                recommended.add(st);
            } else {
                other = st.get("stadiumName").getAsString();
            }
        }
        // The list follows the phone's fix, nearest venue first.
        JobTestSupport.waitUntil(() -> AppDataManager.getInst().getCurrentLocation().isValid());
        Location here = AppDataManager.getInst().getCurrentLocation();
        // Ranks by the straight-line gap in degrees. With the phone at (24.48, 118.09), a venue at
        // (24.49, 118.09) scores 0.01 and one at (24.48, 118.12) scores 0.03, so the first ranks
        // ahead.
        recommended.sort(Comparator.comparingDouble(st -> Math.hypot(st.get("latitude").getAsDouble() - here.lat,
                st.get("longitude").getAsDouble() - here.lon)));
        // Only the nearest venue's name is awaited; the order of the rows after it is not checked.
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(main).contains(recommended.get(0).get("stadiumName").getAsString()));
        assertFalse(JobTestSupport.texts(main).contains(other));

        // The tapped row must carry the nearest venue's id as venueId to VenueDetailActivity.
        tapRow(home.findViewById(R.id.recyclerview), 0);
        Intent venue = shadowOf(main).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals(recommended.get(0).get("id").getAsString(), venue.getStringExtra("venueId"));

        // Takes the first AdapterView in depth-first order under vp_category. The sport it sends
        // must have the code name shown in that grid's first cell.
        AdapterView<?> grid = first(home.findViewById(R.id.vp_category), AdapterView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent sport = shadowOf(main).getNextStartedActivity();
        assertEquals(VenueListActivity.class.getName(), sport.getComponent().getClassName());
        assertEquals(((TextView) grid.getChildAt(0).findViewById(R.id.tv_item)).getText(),
                (sport.<SportType>getParcelableExtra("sportType")).getCodeName());

        int venues = -1;
        int link = -1;
        String linkUrl = null;
        int i = 0;
        // Indices count only banners with modules == 7. venues ends on the last one named 场馆 and
        // link on the last one with linkType 2; both stay -1 if none matches.
        for (JsonElement e : JobTestSupport.control("state?name=banners").getAsJsonArray()) {
            if (e.getAsJsonObject().get("modules").getAsInt() == 7) {
                venues = "场馆".equals(e.getAsJsonObject().get("name").getAsString()) ? i : venues;
                if (e.getAsJsonObject().get("linkType").getAsInt() == 2) {
                    link = i;
                    linkUrl = e.getAsJsonObject().get("linkUrl").getAsString();
                }
                i++;
            }
        }
        ViewPager banner = first(home.findViewById(R.id.withViewPager), ViewPager.class);
        // Banner i is reached at pager page i + 1, and the child at index 0 is taken as the page
        // that gets clicked.
        banner.setCurrentItem(venues + 1, false);
        banner.getChildAt(0).performClick();
        assertEquals(VenueListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Signing in comes before the link banner because its URL carries the user's token.
        JobTestSupport.signIn();
        String token = AppDataManager.getInst().getCurrentUserInfo().getToken();
        banner.setCurrentItem(link + 1, false);
        banner.getChildAt(0).performClick();
        Intent promo = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), promo.getComponent().getClassName());
        // The token's leading "Bearer " becomes "&Bearer=". For example, a token of Bearer abc
        // turns linkUrl ?id=1 into ?id=1&Bearer=abc.
        assertEquals(linkUrl + token.replace("Bearer ", "&Bearer="), promo.getBundleExtra("push_bundle").getString("url"));
    }

    @Test
    public void tickerShowsHotNewsOfTheFirstChannelAndOpensIt() {
        JsonObject channel = JobTestSupport.control("state?name=channels").getAsJsonArray().get(0).getAsJsonObject();
        JsonObject hot = null;
        for (JsonElement e : JobTestSupport.control("state?name=articles").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            // Keeps the first hot article in channel 0. JsonElement.equals treats a string id and
            // a numeric id as different, so both must come back with the same JSON type.
            if (hot == null && "1".equals(a.get("hot").getAsString()) && a.get("channelId").equals(channel.get("id"))) {
                hot = a;
            }
        }
        String title = hot.get("title").getAsString();
        TextView ticker = home.findViewById(R.id.text_news);
        // The ticker must match the title exactly; the test polls because the article list loads
        // after launch.
        JobTestSupport.waitUntil(() -> title.equals(ticker.getText().toString()));

        // The tap goes to the ll_news container, not the text view. The article's title, content
        // and id must all reach NewsDetailWebActivity as extras.
        home.findViewById(R.id.ll_news).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(title, article.getStringExtra("title"));
        assertEquals(hot.get("content").getAsString(), article.getStringExtra("content"));
        assertEquals(hot.get("id").getAsString(), article.getStringExtra("newsId"));
    }

    /** A tap on a list row as the user makes it: DOWN and UP at the row's centre. */
    public static void tapRow(RecyclerView list, int position) {
        // findViewByPosition gives null for a row that is not laid out, so the list must already
        // show the row.
        View row = list.getLayoutManager().findViewByPosition(position);
        // getLeft and getTop are in the list's own coordinates, which is the frame
        // dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // DOWN at 0 ms and UP at 10 ms on the same point, so there is neither movement nor a long
        // press and the gesture reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        JobTestSupport.idle(50);
    }

    /**
     * Depth-first and pre-order: the view itself is checked before its children, and the first
     * child subtree with a match wins. Gives null when nothing matches, including for a leaf view
     * of another type.
     */
    static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
