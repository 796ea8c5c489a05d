/*
 * Adapts SwipeRefreshLayout to IPaginationRefreshHelper: setRefreshing and setEnabled come from
 * the support widget, and swipe gestures are forwarded to the given action.
 */
package com.selbemex.library.rx.pagination.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 把刷新事件与刷新控件相关联
 */
public class PaginationSwipeRefreshLayout extends SwipeRefreshLayout implements IPaginationRefreshHelper {

    public PaginationSwipeRefreshLayout(Context context) {
        super(context);
    }

    public PaginationSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshAction(final OnRefreshAction onRefreshAction) {
        // Replaces any listener set earlier, so only the latest action runs.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshAction.onRefresh();
            }
        });
    }
}
