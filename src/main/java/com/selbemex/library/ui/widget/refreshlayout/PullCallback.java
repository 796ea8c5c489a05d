/*
 * Callbacks a RefreshLayout invokes while it is pulled, begins, refreshes and ends.
 */
package com.selbemex.library.ui.widget.refreshlayout;

public interface PullCallback {

    void onPull(RefreshLayout head, int downY, float RATIO);

    void onBegin(RefreshLayout head);

    void onRefreshing(RefreshLayout head);

    void onEnd(RefreshLayout head);
}
