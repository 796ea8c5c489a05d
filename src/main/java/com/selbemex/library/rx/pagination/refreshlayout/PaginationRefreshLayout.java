/*
 * Adapts the library RefreshLayout to IPaginationRefreshHelper by forwarding its refresh listener
 * to an OnRefreshAction; setRefreshing and setEnabled are inherited from the widget.
 */
package com.selbemex.library.rx.pagination.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.selbemex.library.ui.widget.refreshlayout.RefreshLayout;

/**
 * 把刷新事件与刷新控件相关联
 */
public class PaginationRefreshLayout extends RefreshLayout implements IPaginationRefreshHelper {

    public PaginationRefreshLayout(Context context) {
        super(context);
    }

    public PaginationRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void setOnRefreshAction(final OnRefreshAction onRefreshAction) {
        // In the layout editor preview no listener is installed.
        if (isInEditMode()) {
            return;
        }

        setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshAction.onRefresh();
            }
        });
    }
}
