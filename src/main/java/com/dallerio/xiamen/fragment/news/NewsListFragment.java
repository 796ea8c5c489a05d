/*
 * Lists news filtered by a selectable type tab, with a banner of recommended images above it,
 * pull-to-refresh and paged loading. The type list either arrives as a sticky EventBus event while
 * the fragment registers, or is fetched on refresh, which then loads page 1 of news. Each news
 * request uses the selected tab's id, pageNo, type and the optional search title. Page 1 replaces
 * the list and later pages append. pageNo is shared state: tab change, type reload and search
 * reset it to 1, and load-more increments it. A tapped item opens its source in RecommendActivity
 * when that parses as a URL, otherwise its content in NewsDetailWebActivity.
 */
package com.dallerio.xiamen.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.SimpleGsonUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.NewsDetailWebActivity;
import com.dallerio.xiamen.activity.RecommendActivity;
import com.dallerio.xiamen.adapter.NewsAdapter;
import com.dallerio.xiamen.adapter.NewsTypeAdapter;
import com.dallerio.xiamen.model.bean.RecommendAd;
import com.dallerio.xiamen.model.entity.DataListResponseInfo;
import com.dallerio.xiamen.model.entity.NewsArryEntity;
import com.dallerio.xiamen.model.entity.NewsTypeEntity;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lit.android.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends BaseFragment {

    private View baseView;
    /**
     * Search text passed to each news query. It stays null until setSearchData is called.
     */
    private String liketitle;
    private NewsAdapter mNewsAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView rvNews;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    /**
     * Fixed value passed as the query's type parameter on every request.
     */
    private String type = "1";
    private NewsTypeAdapter mTypeAdapter;
    /**
     * Replaced, not mutated, by the sticky event or a type response. The type adapter is built
     * from whichever list this holds when initView runs.
     */
    private List<NewsTypeEntity> mTypeList = new ArrayList();
    private List<NewsArryEntity> mNewsList = new ArrayList();
    @BindView(R.id.withViewPager)
    WithPointViewPager withViewPager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.refreshLayout)
    PaginationSwipeRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Banner ads, in the same order as the pager pages, so a pager position indexes this list
     * directly.
     */
    private List<RecommendAd> initRecommendAds;
    /**
     * Page requested next, counting from 1. Load-more increments it, and each new-list path resets
     * it to 1.
     */
    private int pageNo = 1;
    /**
     * A first page with fewer than this many items ends load-more at once.
     */
    private final int pageSize = 10;

    /**
     * Being sticky, a list posted before registration is delivered when register runs, and on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getTypeList(List<NewsTypeEntity> data) {
        this.mTypeList = data;
    }

    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The view is inflated once, but binding is repeated on every call because onDestroyView
        // unbinds.
        if (baseView == null) {
            baseView = inflater.inflate(R.layout.fragment_news_list, null);
        }
        unbinder = ButterKnife.bind(this, baseView);
        // Registering before initView means a sticky type list delivered during registration is
        // the one the type adapter is built from. A list that arrives later replaces only the
        // field, not the adapter's data.
        EventBus.getDefault().register(this);
        initView();
        return baseView;
    }

    @Override
    protected void initData() {
        initType();
        initBanner();
        // Refresh is enabled only when the app bar is fully expanded (offset 0). At an offset of
        // -50, for example, the bar is partly collapsed and refresh is disabled, so the pull
        // gesture scrolls instead.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        });
    }

    private void initType() {
        // With no types there is nothing to query, because requireNewsList needs a selected type,
        // so only the refreshing state is shown. Otherwise news for the current tab loads at once.
        if (mTypeList.isEmpty()) {
            refreshLayout.setRefreshing(true);
        } else {
            requireNewsList();
        }
    }

    /**
     * Reloads the tabs, then page 1 of news. The news reload sits in onCompleted, so it runs only
     * after the stream finishes, which follows success.
     */
    private void requireTypeList() {
        TenFacade service = ApiService.getService(TenFacade.class);
        service.getNewsTypeList().map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<DataListResponseInfo<NewsTypeEntity>>() {
                    @Override
                    public void success(DataListResponseInfo<NewsTypeEntity> response) {
                        mTypeList = response.getDataList();
                        mTypeAdapter.setNewData(mTypeList);
                        // The tab count is passed to the adapter after every new list.
                        mTypeAdapter.setAllItem(mTypeList.size());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mTypeAdapter.notifyDataSetChanged();
                        // Resetting the page makes the following response replace the list instead
                        // of appending to it.
                        pageNo = 1;
                        requireNewsList();
                    }
                });
    }

    private void requireNewsList() {
        TenFacade service = ApiService.getService(TenFacade.class);
        // The type id comes from the selected tab, so nothing is requested while the type adapter
        // holds no item. The 10 here is the page size checked against pageSize.
        if (mTypeAdapter.getData().isEmpty()) {
            return;
        }
        // The selected position must be a valid index into the type adapter's data. Its id,
        // together with pageNo and the search title, decides what the server returns.
        service.queryNewsList(pageNo, 10, null, this.type, this.liketitle, "1", mTypeAdapter.getData().get(mTypeAdapter.getSelPos()).getId())
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<Pagination<NewsArryEntity>>() {
                    @Override
                    public void success(Pagination<NewsArryEntity> exhibitList) {
                        mNewsList = exhibitList.getDataList();
                        // For example, 7 items on page 1 replace the list and end load-more, while
                        // 10 leave it open. A later page appends and completes if it has any
                        // items, or ends load-more if it is empty, so a short final page is
                        // followed by one more, empty, request.
                        if (pageNo == 1) {
                            mNewsAdapter.setNewData(mNewsList);
                            if (mNewsList.size() < pageSize) {
                                mNewsAdapter.loadMoreEnd();
                            }
                            // The refreshing state is cleared only by a page-1 success here, or by
                            // failure below.
                            refreshLayout.setRefreshing(false);
                        } else {
                            if (mNewsList.size() > 0) {
                                mNewsAdapter.addData(mNewsList);
                                mNewsAdapter.loadMoreComplete();
                            } else {
                                mNewsAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void failure(Throwable e) {
                        // Failure clears the refreshing state but leaves the load-more state as it
                        // was.
                        super.failure(e);
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void initView() {
        // Pulling to refresh reloads the types, and their completion then reloads page 1 of news.
        refreshLayout.setOnRefreshListener(() -> requireTypeList());
        rvType.setLayoutManager(new LinearLayoutManager(getRcContext(), LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new NewsTypeAdapter(mTypeList);
        mTypeAdapter.setAllItem(mTypeList.size());
        rvType.setAdapter(mTypeAdapter);
        rvType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing. Any other tab is selected
                // and its news loads from page 1.
                if (mTypeAdapter.getSelPos() == position) {
                    return;
                } else {
                    mTypeAdapter.setSelPos(position);
                    pageNo = 1;
                    requireNewsList();
                }
            }
        });

        rvNews.setLayoutManager(new LinearLayoutManager(getRcContext()));
        mNewsAdapter = new NewsAdapter(mNewsList);
        rvNews.setAdapter(mNewsAdapter);
        rvNews.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsArryEntity item = (NewsArryEntity) mNewsAdapter.getItem(position);
                String source = ((NewsArryEntity) item).getSource();
                String content = ((NewsArryEntity) item).getContent();
                try {
                    // Parsing source as a URL and then building a URI from its parts serves only
                    // as a check. If either throws, the item is treated as inline content.
                    URL url = new URL(source);
                    // The URI itself is discarded; only whether it can be built matters.
                    new URI(url.getProtocol(), url.getHost(), url.getPath(), url.getQuery(), null);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", source);
                    Intent intent = new Intent(getRcContext(), RecommendActivity.class);
                    intent.putExtra("push_bundle", bundle);
                    startActivity(intent);
                } catch (Exception ex) {
                    // 不是一个url
                    if (content.isEmpty()) {
                        // An item with empty content and no valid URL opens nothing.
                        return;
                    }
                    Intent intent = new Intent(getRcContext(), NewsDetailWebActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("category", item.getCategoryName());
                    // The release time is passed as a formatted date such as 2020-01-31, not as
                    // millis.
                    intent.putExtra("time", DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getReleaseTime()));
                    intent.putExtra("newsId", item.getId());
                    intent.putExtra("attachFile", item.getAttachFile());
                    startActivity(intent);
                }
            }
        });
        mNewsAdapter.openLoadAnimation(3);
        mNewsAdapter.setOnLoadMoreListener(() -> {
            // The page advances before the request, so the response goes down the append branch.
            pageNo++;
            requireNewsList();
        });
    }

    private void initBanner() {
        DdFacade ddService = ApiService.getService(DdFacade.class);
        // RxTransformer.ioMain is given this fragment here, unlike the other requests.
        ddService.getCommendPic("ANDROID_USER", 8).map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<RecommendAd>>() {
                    @Override
                    public void success(List<RecommendAd> response) {
                        initRecommendAds = response;
                        // The raw ad list is also saved as JSON under "recommend_ad" in shared
                        // preferences.
                        SPUtils.put(App.INSTANCE, "recommend_ad", SimpleGsonUtil.beanToJsonStr(response));
                        refreshLayout.setRefreshing(false);
                        initTop();
                    }
                });
    }

    private void initTop() {
        List<String> topImage = new ArrayList();
        Iterator it = initRecommendAds.iterator();
        while (it.hasNext()) {
            // Each picture URL gets the same size query appended, and the order is kept so pager
            // positions still match initRecommendAds.
            topImage.add(((RecommendAd) it.next()).getPictureUrl() + "?imageView2/0/w/600/h/400");
        }
        withViewPager.setPaths(topImage);
        withViewPager.setOnPagerClickListener(pos -> {
            // An ad with an empty link opens nothing when tapped.
            if (TextUtils.isEmpty(initRecommendAds.get(pos).getLinkUrl())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", initRecommendAds.get(pos).getLinkUrl());
            Intent intent = new Intent(getActivity(), RecommendActivity.class);
            intent.putExtra("push_bundle", bundle);
            startActivity(intent);
        });
    }

    /**
     * Starts a new search from page 1 with the given title. The value is passed through as is,
     * even if empty or null.
     */
    public void setSearchData(String s) {
        this.liketitle = s;
        pageNo = 1;
        requireNewsList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
