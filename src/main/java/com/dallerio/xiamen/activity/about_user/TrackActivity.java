/*
 * Shows the signed-in user's avatar and name in a collapsing header above a paged list of their
 * sport track records, grouped by date. initView binds the views and fills the header, and
 * initData builds the section adapter and its listeners and then loads page one. loadData handles
 * first load, pull-to-refresh and load-more alike. Each server page is flattened into one header
 * row per record date followed by that date's records, and pageNo is the shared page cursor that
 * success and failure move forward or back. An app-bar offset listener cross-fades the large
 * avatar with the toolbar avatar as the header collapses.
 */
package com.dallerio.xiamen.activity.about_user;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.widget.ErrorView;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.glide.GlideCircleTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.SportTrack;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.SectionSportTrack;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

import rx.Observable;
import rx.functions.Func1;

/**
 * show track
 */
public class TrackActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.toolbar2_iv_user_head)
    ImageView toolbar2IvHead;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_username)
    TextView tvUsername;

    /**
     * Holds date header rows and record rows in one flat list; it is created in initData, so
     * loadData must not run before that.
     */
    private BaseSectionQuickAdapter<SectionSportTrack, BaseViewHolder> sectionAdapter;

    // 当前页码
    int pageNo = 0;
    // 每页条数
    int pageSize = 10;

    /**
     * Set as the adapter's empty view, so it appears only when the list has no rows; loadData
     * hides it while a request runs, and finalized shows it again.
     */
    private ErrorView errorView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind so that the annotated fields can find
        // their views.
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);

        User user = AppDataManager.getInst().getCurrentUserInfo().getUser();
        // The same suffixed URL loads into both the header avatar and the toolbar avatar; each is
        // cropped to a circle and falls back to the default head image while loading and on error.
        Glide.with(this).load(user.getAvatar() + "?imageView2/0/w/100/h/100").placeholder(R.mipmap.user_head_default).error(R.mipmap.user_head_default)
                .crossFade().transform(new GlideCircleTransform(this)).into(ivHead);

        Glide.with(this).load(user.getAvatar() + "?imageView2/0/w/100/h/100").placeholder(R.mipmap.user_head_default).error(R.mipmap.user_head_default)
                .crossFade().transform(new GlideCircleTransform(this)).into(toolbar2IvHead);

        tvUsername.setText(user.getUsername());
        // Runs after binding because the offset listener uses ivHead, toolbar2IvHead and
        // tvUsername.
        initAppBarLayout();
    }

    @Override
    protected void initData() {
        // Starts with no data; rows arrive later through setNewData or addData in loadData. The
        // first layout is used for record rows and the second for date headers.
        sectionAdapter = new BaseSectionQuickAdapter<SectionSportTrack, BaseViewHolder>(
                R.layout.layout_sports_track_item, R.layout.layout_sports_track_item_down, null) {

            @Override
            protected void convertHead(BaseViewHolder helper, SectionSportTrack item) {
                // item.header is the record date string passed in when loadData built the header
                // row.
                helper.setText(R.id.tv_time, item.header);
            }

            @Override
            protected void convert(BaseViewHolder helper, SectionSportTrack item) {
                // item.t is the record wrapped by the non-header SectionSportTrack constructor in
                // loadData.
                SportTrack.RecordListBean s = item.t;
                // Name views are hidden when their text is empty. The background follows isAddBg
                // from loadData: within each date, records 0, 1 and 2 get grey, white and grey.
                helper.setText(R.id.tv_name, s.getStadiumName())
                        .setVisible(R.id.tv_name, !TextUtils.isEmpty(s.getStadiumName()))
                        .setText(R.id.tv_times, "入场时间 " + DateUtils.timeMillisToDateStr("HH:mm", s.getEntranceTime()))
                        .setText(R.id.boll, s.getStadiumItemName())
                        .setVisible(R.id.boll, !TextUtils.isEmpty(s.getStadiumItemName()))
                        .setBackgroundColor(R.id.my_viewitem, s.isAddBg ? 0xfff9f9f9 : 0xffffffff);
            }
        };

        // error view
        errorView = ErrorView.getErrorView(this);
        sectionAdapter.setEmptyView(errorView);
        // Tapping the error or empty view repeats a first-page load with the progress dialog.
        errorView.setOnErrorClickListener(v -> loadData(false, false));

        // load more listener
        sectionAdapter.setOnLoadMoreListener(() -> {
            // Load-more keeps pageNo, so the request asks for the page after the last one loaded.
            loadData(false, true);
        });

        // refresh listener
        swipeLayout.setOnRefreshListener(() -> {
            // Refresh resets to page one without showing the progress dialog.
            loadData(true, false);
        });
        swipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(sectionAdapter);

        // load
        loadData(false, false);
    }

    /**
     * The flags choose the mode: (false,false) is a first load with the dialog, (true,false) is
     * pull-to-refresh and (false,true) is load-more. First load and refresh set pageNo to 0, so
     * the pre-increment below asks for page 1; with load-more and pageNo 2, page 3 is requested.
     */
    public void loadData(boolean isPullToRefresh, boolean isLoadMore) {
        // Hidden during the request so that the empty or error look does not flash over an empty
        // list before the result arrives.
        errorView.setVisibility(View.GONE);
        if (isPullToRefresh) {
            pageNo = 0;
        }
        // 如果正在刷新或加载更多，就不显示对话框
        if (!isPullToRefresh && !isLoadMore) {
            pageNo = 0;
            showProgressDialog();
        }
        // 上拉加载更多
        if (isLoadMore) {
            // 如果正在下拉刷新，那么不要触发上拉加载更多
            swipeLayout.setEnabled(false);
            // While paging, refresh is disabled and any spinner is stopped, so a refresh cannot
            // overlap a load-more; finalized turns refresh back on.
            swipeLayout.setRefreshing(false);
        }

        // ++pageNo updates the field before the request goes out, so when success or failure runs,
        // pageNo already names the page that was requested.
        ApiService.getService(OrderFacade.class)
                .sportTrack(++pageNo, pageSize)
                .map(new BaseRefFunc1<>())
                .flatMap(new Func1<Pagination<SportTrack>, Observable<Pagination<SectionSportTrack>>>() {
                    @Override
                    public Observable<Pagination<SectionSportTrack>> call(Pagination<SportTrack> sportTrackPagination) {
                        // The paging fields are copied unchanged; only the data list is reshaped.
                        Pagination<SectionSportTrack> sectionSportTrackPagination = new Pagination<SectionSportTrack>();
                        sectionSportTrackPagination.setPageNo(sportTrackPagination.getPageNo());
                        sectionSportTrackPagination.setPageSize(sportTrackPagination.getPageSize());
                        sectionSportTrackPagination.setPageCount(sportTrackPagination.getPageCount());
                        sectionSportTrackPagination.setTotalCount(sportTrackPagination.getTotalCount());

                        List<SectionSportTrack> datas = new ArrayList<>();
                        List<SportTrack> dataList = sportTrackPagination.getDataList();
                        // A null or empty server list yields an empty row list, which on page one
                        // leads to the empty state.
                        if (dataList != null && dataList.size() > 0) {
                            for (SportTrack sportTrack : dataList) {
                                // Two dates with 2 records and 1 record give five rows: header,
                                // record, record, header, record.
                                datas.add(new SectionSportTrack(true, sportTrack.getRecordDate()));
                                List<SportTrack.RecordListBean> recordList = sportTrack.getRecordList();
                                if (recordList != null && recordList.size() > 0) {
                                    for (int i = 0; i < recordList.size(); i++) {
                                        SportTrack.RecordListBean b = recordList.get(i);
                                        // The index restarts at 0 for each date, so the striping
                                        // starts grey after every header.
                                        if (i % 2 == 0) {
                                            b.isAddBg = true;
                                        }
                                        datas.add(new SectionSportTrack(b));
                                    }
                                }
                            }
                        }
                        sectionSportTrackPagination.setDataList(datas);
                        return Observable.just(sectionSportTrackPagination);
                    }
                })
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<Pagination<SectionSportTrack>>() {
                    @Override
                    public void success(Pagination<SectionSportTrack> sportTrackPagination) {
                        List<SectionSportTrack> datas = sportTrackPagination.getDataList();
                        // The cursor is synced to the page number reported by the server.
                        pageNo = sportTrackPagination.getPageNo();
                        // if page > 1, add the data to list.
                        if (pageNo > 1) {
                            // Pages after the first are appended and close the current load-more;
                            // page one replaces the whole list.
                            sectionAdapter.addData(datas);
                            sectionAdapter.loadMoreComplete(); // current load data complete
                        } else {
                            // 如果返回数据为空，设置页面状态为空
                            if (datas == null || datas.isEmpty()) {
                                errorView.setState(1);
                            }
                            // When the rows are empty, the adapter falls back to errorView, which
                            // is now set to the empty state.
                            sectionAdapter.setNewData(datas);
                        }
                        // Once the current page reaches the server's page count, load-more stops.
                        // With pageCount 3 it ends after page 3, and with pageCount 0 it ends
                        // right after page 1.
                        if (pageNo >= sportTrackPagination.getPageCount()) {
                            sectionAdapter.loadMoreEnd();// 没有更多数据
                        }
                    }

                    @Override
                    public void failure(Throwable e) {
                        // 加载更多出错时页码减1；加载首页出错时重置页码并显示错误状态
                        if (pageNo > 1) {
                            // After a failed request for page 3, pageNo drops back to 2, so the
                            // next load-more asks for page 3 again.
                            sectionAdapter.loadMoreFail();
                            pageNo--;
                        } else {
                            // Clearing the rows makes the adapter show errorView, which is
                            // switched to the error state below.
                            sectionAdapter.setNewData(null);
                            pageNo = 0;
                            errorView.setState(0); // 设置页面状态为错误
                        }
                    }

                    @Override
                    protected void finalized() {
                        // Undoes the load-more lock, and closes the dialog only in first-load
                        // mode, which is the only mode where loadData opened it.
                        swipeLayout.setEnabled(true);
                        swipeLayout.setRefreshing(false);
                        if (!isPullToRefresh && !isLoadMore)
                            dismissProgressDialog();
                        // Making it visible is harmless when rows exist, because the adapter shows
                        // the empty view only when the list is empty.
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        // Only the back icon is bound to this handler.
        if (v.getId() == R.id.iv_back)
            finish();
    }

    /**
     * 初始化AppBarLayout
     */
    private void initAppBarLayout() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully expanded and becomes more negative
                // while collapsing, down to minus getTotalScrollRange().
                if (verticalOffset == 0) {
                    toolbar2IvHead.setVisibility(View.GONE);
                    tvUsername.setVisibility(View.VISIBLE);

                    ViewCompat.setAlpha(ivHead, 1.0f);

                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // When fully collapsed, the toolbar avatar is fully opaque; tvUsername and
                    // ivHead keep whatever state the middle band last gave them.
                    toolbar2IvHead.setVisibility(View.VISIBLE);
                    ViewCompat.setAlpha(toolbar2IvHead, 1.0f);

                } else {
                    // alpha runs from 1 when expanded toward 0 when collapsed: an offset of -150
                    // with a range of 300 gives 0.5.
                    float alpha = 1 - Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
                    // There are three bands: at 0.6 or above only the header name shows, below 0.4
                    // the name is hidden, and in between both the name and the toolbar avatar
                    // show. In the two lower bands the avatars cross-fade, so at 0.3 the toolbar
                    // avatar gets 0.7 and the header avatar 0.3.
                    if (alpha >= 0.6) {
                        toolbar2IvHead.setVisibility(View.GONE);
                        tvUsername.setVisibility(View.VISIBLE);
                    } else if (alpha < 0.4) {
                        tvUsername.setVisibility(View.INVISIBLE);
                        toolbar2IvHead.setVisibility(View.VISIBLE);
                        ViewCompat.setAlpha(toolbar2IvHead, 1.0f - alpha);
                        ViewCompat.setAlpha(ivHead, alpha);
                    } else {
                        tvUsername.setVisibility(View.VISIBLE);
                        toolbar2IvHead.setVisibility(View.VISIBLE);
                        ViewCompat.setAlpha(toolbar2IvHead, 1.0f - alpha);
                        ViewCompat.setAlpha(ivHead, alpha);
                    }
                }
            }
        });
    }
}
