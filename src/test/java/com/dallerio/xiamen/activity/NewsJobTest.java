/*
 * These tests drive the news screens under Robolectric against a test backend that
 * JobTestSupport.control can reset. Robolectric records each started Intent instead of starting
 * it, so each flow reads that Intent from the shadow and builds the next screen from it. The first
 * test goes from the home venue tab to the news list, searches it, opens an article and a link
 * row, then switches channel. The other tests check one screen on its own: the search page after
 * its view is rebuilt, and the article and promo pages built from hand-made Intents.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallerio.xiamen.AppConstants;
import com.dallerio.xiamen.JobTestSupport;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.StartApp;
import com.dallerio.xiamen.fragment.HomeJobTest;
import com.dallerio.xiamen.fragment.VenueFragments;
import com.dallerio.xiamen.fragment.news.NewsSearchFragment;
import com.dallerio.xiamen.model.entity.NewsArryEntity;
import com.dallerio.xiamen.util.SPUtil;
import com.selbemex.library.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse/search news, read a news article, open a promo link. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    @Test
    public void moreNewsListsAChannelSearchesItAndOpensAnArticle() throws Exception {
        JobTestSupport.control("reset");
        // Both preferences are written before MainActivity is created, so its first start already
        // reads these stored values.
        SPUtils.put(RuntimeEnvironment.getApplication(), "firstCome", true);
        SPUtil.newInstance(RuntimeEnvironment.getApplication()).putString("isAgreeUserAgreement", AppConstants.STRING_NOT_EMPTY);
        MainActivity main = (MainActivity) StartApp.launch(MainActivity.class.getName(), 20);
        // Only the VenueFragments page holds the more-news button; the wait lets its news list
        // load before the click.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VenueFragments) {
                JobTestSupport.waitUntil(() -> JobTestSupport.texts(main).contains("厦门新增10处全民健身场地"));
                f.getView().findViewById(R.id.more_news).performClick();
            }
        }
        // getNextStartedActivity removes and returns the recorded Intent, so each Intent can be
        // read only once.
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), more.getComponent().getClassName());
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, more).setup().get();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(news).contains("厦门新增10处全民健身场地"));
        // The first list shows a single channel, so an article from the other channel is absent
        // until the channel tab is switched below.
        assertFalse(JobTestSupport.texts(news).contains("居家运动会开始报名"));

        ((EditText) news.findViewById(R.id.search_text)).setText("防暑");
        news.findViewById(R.id.search).performClick();
        // the matching article was listed before the search too: wait for the other one to go
        JobTestSupport.waitUntil(() -> !JobTestSupport.texts(news).contains("厦门新增10处全民健身场地"));
        assertTrue(JobTestSupport.texts(news).contains("夏季运动注意防暑"));
        RecyclerView list = news.findViewById(R.id.recyclerview);
        // After filtering, row 0 is the only result, which is the article checked just above.
        HomeJobTest.tapRow(list, 0);
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("夏季运动注意防暑", article.getStringExtra("title"));
        assertEquals("a2", article.getStringExtra("newsId"));
        NewsDetailWebActivity page = Robolectric.buildActivity(NewsDetailWebActivity.class, article).setup().get();
        // The article built from the list's Intent shows one attachment row, while the hand-built
        // article in the third test shows two.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_file)).getAdapter().getItemCount());

        ((EditText) news.findViewById(R.id.search_text)).setText("");
        news.findViewById(R.id.search).performClick();
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(news).contains("全民健身日活动专题"));
        // Row 1 of the full list is a link entry, so it opens RecommendActivity with the address
        // in the push_bundle Bundle rather than opening an article page.
        HomeJobTest.tapRow(list, 1);
        Intent link = shadowOf(news).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://wx.sports.example/news/fitness-day.html", link.getBundleExtra("push_bundle").getString("url"));
        // Row 1 of the channel tabs is the second channel; after the switch the first channel's
        // article must be gone.
        HomeJobTest.tapRow(news.findViewById(R.id.rv_type), 1);
        JobTestSupport.waitUntil(() -> JobTestSupport.texts(news).contains("居家运动会开始报名"));
        assertFalse(JobTestSupport.texts(news).contains("厦门新增10处全民健身场地"));
    }

    @Test
    public void newsSearchPageStillSearchesAfterItsViewIsRebuilt() {
        JobTestSupport.control("reset");
        NewsListActivity host = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        NewsSearchFragment search = new NewsSearchFragment();
        FragmentManager fragments = host.getSupportFragmentManager();
        // commitNow runs each transaction before it returns, so each detach and attach below is
        // done before the next one starts.
        fragments.beginTransaction().add(android.R.id.content, search).commitNow();
        // The page's view goes and comes back twice, as when it is left and returned to.
        for (int i = 0; i < 2; i++) {
            fragments.beginTransaction().detach(search).commitNow();
            fragments.beginTransaction().attach(search).commitNow();
        }
        search.setSearchData("防暑");
        // The adapter is read from the view made by the last attach, not from the first view,
        // because each attach builds the view again.
        BaseQuickAdapter<?, ?> found = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.getView().findViewById(R.id.recyclerview)).getAdapter();
        // The search result arrives asynchronously, so the test waits until the adapter holds
        // exactly the one matching article.
        JobTestSupport.waitUntil(() -> found.getData().size() == 1);
        assertEquals("夏季运动注意防暑", ((NewsArryEntity) found.getData().get(0)).getTitle());
    }

    @Test
    public void articleShowsItsBodyAndDownloadsAnAttachment() {
        Intent intent = new Intent();
        intent.putExtra("title", "厦门新增10处全民健身场地");
        intent.putExtra("content", "<p>今年全市新增10处全民健身场地。</p><img src=\"a.png\">");
        intent.putExtra("category", "体育新闻");
        intent.putExtra("time", "2026-12-13");
        intent.putExtra("newsId", "a1");
        // attachFile is a comma-separated list, so these two names become the two attachment rows
        // counted below.
        intent.putExtra("attachFile", "site.pdf,rules.doc");
        NewsDetailWebActivity page = Robolectric.buildActivity(NewsDetailWebActivity.class, intent).setup().get();
        assertEquals("厦门新增10处全民健身场地", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("体育新闻", ((TextView) page.findViewById(R.id.tvSource)).getText().toString());
        // The body reaches the WebView through loadDataWithBaseURL, so the shadow's last call
        // holds the HTML the page built.
        String html = shadowOf((WebView) page.findViewById(R.id.tvContent)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("今年全市新增10处全民健身场地。"));
        // The built HTML is expected to carry a full-width attribute, checked here only as a plain
        // substring.
        assertTrue(html.contains("width=\"100%\""));

        RecyclerView files = page.findViewById(R.id.rv_file);
        assertEquals(2, files.getAdapter().getItemCount());
        // Row 1 is the second name in attachFile, so the view Intent's download address ends with
        // that file name.
        HomeJobTest.tapRow(files, 1);
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://files.example/dd/dfs/downloadFile?imageUrl=rules.doc", download.getData().toString());
    }

    @Test
    public void promoLinkOpensItsPage() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://promo.example/summer");
        Intent intent = new Intent();
        intent.putExtra("push_bundle", bundle);
        RecommendActivity page = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        // The url from the push_bundle extra is passed to loadUrl, which the shadow records as the
        // last URL loaded.
        assertEquals("https://promo.example/summer", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
