/*
 * RecyclerView adapter that fetches pages from an Observable supplied by subclasses and shows them
 * with pull-to-refresh, load-more and an optional empty/error view. Callers construct it with a
 * lifecycle helper and optional refresh widget, call initPagination to attach it and wire
 * listeners, then loadServerData or refreshData to fetch. Every trigger funnels into
 * loadServerDataList, which shares pageNo with its response handlers: it increments before the
 * request, adopts the server's page number on success, and rolls back on failure.
 */
package com.selbemex.library.rx.pagination;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.rx.R;
import com.selbemex.library.rx.pagination.refreshlayout.IPaginationRefreshHelper;
import com.selbemex.library.rx.pagination.refreshlayout.OnRefreshAction;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.widget.ErrorView;

import java.util.List;

import rx.Observable;

public abstract class BasePaginationQuickAdapter<Event, T, P, K extends BaseViewHolder> extends
        BaseQuickAdapter<T, K> {
    /**分页数据**/
    protected Pagination<T> pagination;
    /**
     * Last page loaded; 0 means none, and each request asks for pageNo + 1, so the first page
     * requested is 1.
     */
    private int pageNo = 0;
    private int pageSize = 10;
    private RcLifeHelper<Event> mRcLifeHelper;
    private Context mContext;
    private OnRefreshEvent onRefreshEvent;
    private ErrorView errorView;
    /**分页参数**/
    private P mParam;
    /**
     * When true, initPagination installs an ErrorView as the empty view and loads toggle its
     * visibility and state.
     */
    private boolean isShowErrorView;

    /**刷新**/
    private IPaginationRefreshHelper mRefreshHelper;

    public void setOnRefreshEvent(OnRefreshEvent onRefreshEvent) {
        this.onRefreshEvent = onRefreshEvent;
    }

    /**获取分页的数据**/
    public abstract Observable<Pagination<T>> getServerPagination(int pageNo, int pageSize, P p);

    /**
     * Shows the error view by default.
     */
    public BasePaginationQuickAdapter(@LayoutRes int layoutResId,
                                      @NonNull RcLifeHelper<Event> rcLifeHelper,
                                      @Nullable IPaginationRefreshHelper refreshHelper) {
        this(layoutResId, rcLifeHelper, refreshHelper, true);
    }

    public BasePaginationQuickAdapter(@LayoutRes int layoutResId,
                                      @NonNull RcLifeHelper<Event> rcLifeHelper,
                                      @Nullable IPaginationRefreshHelper refreshHelper,
                                      boolean isShowErrorView) {
        // Starts with a null list; the first successful page replaces it through setNewData.
        super(layoutResId, null);
        this.isShowErrorView = isShowErrorView;
        mRcLifeHelper = rcLifeHelper;
        mContext = rcLifeHelper.getRcContext();
        mRefreshHelper = refreshHelper;

        // Only a SwipeRefreshLayout helper gets this colour scheme; other refresh widgets keep
        // their own look.
        if (refreshHelper instanceof SwipeRefreshLayout) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout) refreshHelper;
            layout.setColorSchemeResources(android.R.color.holo_orange_light,
                    android.R.color.holo_blue_light,
                    android.R.color.holo_green_light);
        }

    }

    public BasePaginationQuickAdapter<Event, T, P, K> initPagination(RecyclerView recyclerView,
                                                                     RecyclerView.LayoutManager layoutManager
            , P p) {
        // Stores the query parameter before wiring so later loads send it.
        this.mParam = p;
        return initPagination(recyclerView, layoutManager);
    }

    /**
     * 初始化
     */
    public BasePaginationQuickAdapter<Event, T, P, K> initPagination(RecyclerView recyclerView,
                                                                     RecyclerView.LayoutManager layoutManager) {

        recyclerView.setLayoutManager(layoutManager);

        if (null != mRefreshHelper) {
            mRefreshHelper.setOnRefreshAction(new OnRefreshAction() {
                @Override
                public void onRefresh() {
                    // A custom OnRefreshEvent fully replaces the default reload from page 1.
                    if (null != onRefreshEvent) {
                        onRefreshEvent.onRefresh();
                    } else {
                        loadServerDataList(true, false);
                    }
                }
            });
        }
        this.setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests the page after the last one loaded.
                loadServerDataList(false, true);
            }
        });
        // Attached before setEmptyView so the empty view applies to this RecyclerView's adapter.
        recyclerView.setAdapter(BasePaginationQuickAdapter.this);


        if (isShowErrorView) {
            //错误view
            errorView = ErrorView.getErrorView(mContext);
            this.setEmptyView(errorView);

            errorView.setOnErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry counts as an initial load: back to page 1 with the progress dialog.
                    loadServerDataList(false, false);
                }
            });
        }

        return BasePaginationQuickAdapter.this;
    }

    public void loadServerData(P p) {
        // Replaces the parameter and reloads from page 1.
        this.mParam = p;
        loadServerDataList(false, false);
    }

    /**
     * 加载服务器数据
     *
     * @param isPullToRefresh 是否是下拉刷新
     * @param isLoadMore      是否是加载更多
     */
    private void loadServerDataList(final boolean isPullToRefresh, final boolean isLoadMore) {
        if (isShowErrorView && errorView != null) {
            // Hidden during the request; finalized shows it again.
            errorView.setVisibility(View.GONE);
        }

        if (isPullToRefresh) {
            this.pageNo = 0;
        }

        // An initial load (neither flag) resets to page 0 and shows a blocking dialog; finalized
        // dismisses it under the same condition.
        if (!(isPullToRefresh || isLoadMore)) {
            this.pageNo = 0;
            mRcLifeHelper.showProgressDialog(mContext.getString(R.string.msg_wait));
        }
        // While loading more, pull-to-refresh is disabled so the two cannot both change pageNo;
        // finalized re-enables it.
        if (isLoadMore && null != mRefreshHelper) {
            mRefreshHelper.setEnabled(false);
            mRefreshHelper.setRefreshing(false);
        }

        // Pre-increment: after a reset this requests page 1; after page 2 was loaded it requests
        // page 3.
        getServerPagination(++this.pageNo, this.pageSize, mParam)
                .compose(RxTransformer.ioMain(mRcLifeHelper))
                .subscribe(new RetrofitSubscriber<Pagination<T>>() {

                    @Override
                    public void success(Pagination<T> pagination) {
                        BasePaginationQuickAdapter.this.pagination = pagination;

                        List<T> dataList = pagination.getDataList();
                        // The server's page number replaces the local count, so pageNo reflects
                        // what was actually returned.
                        pageNo = pagination.getPageNo();

                        // Pages after the first append and end the load-more spinner; page 1
                        // replaces the whole list, as a refresh must.
                        if (pageNo > 1) {
                            addData(dataList);
                            loadMoreComplete();
                        } else {
                            if (isShowErrorView && null != errorView && (null == dataList || dataList.isEmpty())) {
                                // 空数据状态
                                errorView.setState(1);
                            }
                            setNewData(dataList);
                        }
                        // Stops further load-more once the last page arrives, e.g. pageNo 3 with a
                        // page count of 3.
                        if (pageNo >= pagination.getPageCount()) {
                            loadMoreEnd();
                        }
                    }

                    @Override
                    public void failure(Throwable e) {
                        // pageNo was incremented before the request, so a failed load-more steps
                        // back from 3 to 2 and the next load-more retries page 3; a failed first
                        // page clears the list and resets to 0.
                        if (pageNo > 1) {
                            loadMoreFail();
                            pageNo--;
                        } else {
                            setNewData(null);
                            pageNo = 0;
                            if (isShowErrorView && null != errorView) {
                                // 错误状态
                                errorView.setState(0);
                            }
                        }
                    }

                    @Override
                    protected void finalized() {
                        // Undoes the UI changes made before the request, whether it succeeded or
                        // failed.
                        if (null != mRefreshHelper) {
                            mRefreshHelper.setEnabled(true);
                            mRefreshHelper.setRefreshing(false);
                        }
                        if (!(isPullToRefresh || isLoadMore)) {
                            mRcLifeHelper.dismissProgressDialog();
                        }
                        if (isShowErrorView && null != errorView) {
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**刷新界面**/
    public void refreshData() {
        // Same path as pull-to-refresh: restart at page 1 without the progress dialog.
        loadServerDataList(true, false);
    }

    public BasePaginationQuickAdapter<Event, T, P, K> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Only load-more reads this, since other loads reset pageNo; the next load-more requests
     * pageNo + 1.
     */
    public BasePaginationQuickAdapter<Event, T, P, K> setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    /**
     * When set, replaces the adapter's default pull-to-refresh reload.
     */
    public interface OnRefreshEvent {
        void onRefresh();
    }
}
