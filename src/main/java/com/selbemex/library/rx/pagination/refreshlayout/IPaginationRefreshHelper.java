/*
 * Lets the pagination adapter drive any refresh widget: spinner, enabled state, refresh callback.
 */
package com.selbemex.library.rx.pagination.refreshlayout;

/**
 * 针对不同的刷新view提供接口
 */
public interface IPaginationRefreshHelper {

    void setRefreshing(boolean b);

    void setEnabled(boolean b);

    void setOnRefreshAction(OnRefreshAction onRefreshAction);
}
