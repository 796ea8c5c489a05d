/*
 * Callback a refresh widget invokes when the user requests refresh.
 */
package com.selbemex.library.rx.pagination.refreshlayout;

public interface OnRefreshAction {
    void onRefresh();
}
