/*
 * Lists matches for the current city in a paginated list that can be filtered by sport type,
 * chosen in a horizontal bar, and by search text. Each filter change (type tap, search button,
 * keyboard search action or the tv_sift reset) updates the sportCode and trainCourseNameLike
 * fields and calls getMatchList. getMatchList rebuilds the paginated adapter, and that adapter
 * reads those fields whenever it requests a page. Tapping a match opens MatchDetailActivity with
 * the match's id. The type bar starts from the cached sport types and is refreshed from the
 * server.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.SportTypeAdapter;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.MacthListEntity;
import com.dallerio.xiamen.model.entity.SportType;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lit.android.base.BaseActivity;

import rx.Observable;

public class MatchListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshlayout;
    @BindView(R.id.tv_sift)
    TextView tv_sift;
    private String districtCode;
    /**
     * The empty string means no sport filter; tv_sift checks for it to tell whether a reset is
     * needed.
     */
    private String sportCode = "";
    private String trainCourseNameLike;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search)
    TextView search;
    private BasePaginationQuickAdapter<ActivityEvent, MacthListEntity, Void, BaseViewHolder> mAdapter;
    // the item click listener reads mAdapter, so it only has to be registered once
    private boolean itemClickListenerAdded;
    /**
     * Together with mToPosition, this is a pending second scroll step that smoothMoveToPosition
     * sets and the type bar's scroll listener completes.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private SportType mSportType;
    /*
    * 初始化运动种类那一栏
    * */
    private List<SportType> mSportTypeList = new ArrayList<>();
    private SportTypeAdapter mSportTypeAdapter;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    /**
     * Indexed by match state minus one, so states 1 to 4 select these four badges in order; any
     * other state shows no badge.
     */
    private int[] imgs = {R.drawable.icon_apply_start, R.drawable.icon_apply_end, R.drawable.icon_match_start, R.drawable.icon_martch_end};

    @Override
    protected void initView(Bundle savedIntanceState) {
        setContentView(R.layout.activity_match_list);
        ButterKnife.bind(this);
        // The current city's name, not a code, is what gets sent as the district filter.
        districtCode = AppDataManager.getInst().getCurrentCity().getName();
        // Seeds the type bar from the cached list so it can show types before initSportType's
        // response arrives.
        mSportTypeList = AppDataManager.getInst().getSportTrainTypes();
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSportTypeAdapter = new SportTypeAdapter(mSportTypeList);
        rvType.setAdapter(mSportTypeAdapter);
    }

    @Override
    protected void initData() {
        // initSportType is asynchronous, so the lines below run against the cached list, and
        // get(0) needs that list to be non-empty.
        initSportType();
        if (mSportType == null) {
            mSportType = mSportTypeList.get(0);
        }
        // mSportType is set above but sportCode is still empty, so the first load is not filtered
        // by sport.
        getMatchList();
    }

    public void initSportType() {
        ApiService.getService(DdFacade.class).getSportType()
                .map(new BaseRefFunc1<Pagination<SportType>>())
                .map(pagination -> {
                    List<SportType> list = pagination.getDataList();
                    // Sorts types by ascending orderNo, for example orders 3, 1, 2 become 1, 2, 3.
                    Collections.sort(list, (sportType, t1) -> sportType.getOrderNo() - t1.getOrderNo());
                    return list;
                }).compose(RxTransformer.<List<SportType>>ioMain(this))
                .subscribe(new RetrofitSubscriber<List<SportType>>() {
                    @Override
                    public void success(List<SportType> sportTypes) {
                        mSportTypeList = sportTypes;
                        // Stored back in AppDataManager so the next initView starts from the
                        // sorted server list.
                        AppDataManager.getInst().setSportTrainTypes(mSportTypeList);
                        mSportTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void getMatchList() {
        showProgressDialog("正在加载中。。。");
        // A new adapter is built for every load, so a filter change discards the pages fetched so
        // far and starts again from the first page.
        mAdapter = new BasePaginationQuickAdapter<ActivityEvent, MacthListEntity, Void, BaseViewHolder>(
                R.layout.activity_item_macth, this, refreshlayout) {
            @Override
            public Observable<Pagination<MacthListEntity>> getServerPagination(int page, int pageSize, Void lastBean) {
                // Reads the filter fields at request time, so later pages use whatever filters are
                // current when they load.
                return ApiService.getService(MatchFacade.class).getMatchList(page, pageSize, districtCode, sportCode, trainCourseNameLike, null, 1).map(new BaseRefFunc1<Pagination<MacthListEntity>>());
            }

            @Override
            protected void convert(BaseViewHolder holder, MacthListEntity macthListEntity) {
                // Converts the millisecond timestamps to year-month-day text for the two date
                // lines.
                String upEndTime = DateUtils.timeMillisToDateStr("yyyy-MM-dd", macthListEntity.getUpEndTime());
                String startTime = DateUtils.timeMillisToDateStr("yyyy-MM-dd", macthListEntity.getStartTime());
                holder.setText(R.id.tv_loaction, macthListEntity.getCity() + macthListEntity.getArea() + macthListEntity.getAddress())
                        .setText(R.id.name, macthListEntity.getMatchName())
                        .setText(R.id.tv_endTime, "报名截止时间：" + upEndTime)
                        .setText(R.id.startTime, "比赛开始时间：" + startTime);
                ImageView viewById = holder.getView(R.id.type);
                // Example: state 3 loads imgs[2], the match-started badge; the range check keeps
                // the array index within 0 to 3.
                if (macthListEntity.getState() > 0 && macthListEntity.getState() < 5) {
                    GlideUtils.loadResImage(getRcContext(), imgs[macthListEntity.getState() - 1], viewById);
                }
                // Rounds the image with radius 5 and shows match_error both while loading and on
                // failure.
                Glide.with(getRcContext()).load(macthListEntity.getBackgroundHref()).transform(new GlideRoundTransform(MatchListActivity.this, 5)).error(R.drawable.match_error).placeholder(R.drawable.match_error).into((ImageView) holder.getView(R.id.image));
            }
        }.initPagination(recyclerview, new LinearLayoutManager(this));

        if (!itemClickListenerAdded) {
            itemClickListenerAdded = true;
            recyclerview.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up the item through the mAdapter field at click time, so it reads from
                    // the adapter built by the latest getMatchList call.
                    MacthListEntity item = mAdapter.getItem(position);
                    Intent intent = new Intent(MatchListActivity.this, MatchDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            });
        }

        // The last-item argument is typed Void, so null is the only value it can take.
        mAdapter.loadServerData(null);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListen() {
        rvType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the already-selected type does nothing, which avoids reloading the same
                // list.
                if (mSportTypeAdapter.getSelPos() == position) {
                    return;
                }
                mSportTypeAdapter.setSelPos(position);
                mSportType = mSportTypeAdapter.getItem(position);
                sportCode = mSportType.getCode();
                tv_sift.setTextColor(ContextCompat.getColor(getRcContext(), R.color.title_tab_normal));
                tv_sift.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Also takes the current search text, so the sport and text filters apply
                // together.
                trainCourseNameLike = etSearch.getText().toString();
                getMatchList();
            }
        });
        rvType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared before the call, so the follow-up scroll runs once; at that
                // point the target is visible and takes the in-view branch.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rvType, mToPosition);
                }
            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
                    // Only the keyboard's search action triggers a load; returning false for other
                    // actions leaves them to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        trainCourseNameLike = etSearch.getText().toString();
                        getMatchList();
                        return true;
                    }
                    return false;
                }
        );
    }

    @OnClick({R.id.back, R.id.search, R.id.tv_sift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                trainCourseNameLike = etSearch.getText().toString();
                getMatchList();
                break;
            case R.id.tv_sift:
                // tv_sift acts as "all types" and does nothing when no sport filter is set, even
                // if search text is active.
                if ("".equals(sportCode)) {
                    return;
                }
                // Clears the text filter used by requests, but the text stays in etSearch.
                trainCourseNameLike = "";
                sportCode = "";
                tv_sift.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_sift.setTextColor(ContextCompat.getColor(MatchListActivity.this, R.color.btn_theme_color));
                // -1 leaves no type highlighted in the bar.
                mSportTypeAdapter.setSelPos(-1);
                smoothMoveToPosition(rvType, 0);
                getMatchList();
                break;
        }
    }

    /**
     * Scrolls so that the item at position ends up at the top of the list. Example: with items 2
     * to 6 visible, target 0 scrolls straight to it. Target 4 is on screen as child 2, so the list
     * scrolls by that child's top. Target 9 is first scrolled into view and then aligned by the
     * scroll listener.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards against an index outside the currently attached children before reading
            // getChildAt.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // smoothScrollToPosition only brings the item into view, so the position is saved for
            // the listener to align it to the top once scrolling changes state.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
