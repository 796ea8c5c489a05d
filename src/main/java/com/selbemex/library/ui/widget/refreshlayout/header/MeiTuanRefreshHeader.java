/*
 * Adapts the pull callbacks to a MeiTuanRefreshView, which is both the header view and the holder
 * of its state: begin and end put it in the done state, pulling maps to the pull or release state
 * by percent, and refreshing sets the refreshing state.
 */
package com.selbemex.library.ui.widget.refreshlayout.header;

import android.content.Context;
import android.view.View;

import com.selbemex.library.ui.widget.refreshlayout.RefreshLayout;
import com.selbemex.library.ui.widget.refreshlayout.header.meituan.MeiTuanRefreshView;

public class MeiTuanRefreshHeader extends BaseRefreshHeader {

    private final MeiTuanRefreshView meiTuanRefreshView;

    public MeiTuanRefreshHeader(Context context) {
        this.meiTuanRefreshView = new MeiTuanRefreshView(context);
    }

    @Override
    public View getHeaderView() {
        return meiTuanRefreshView;
    }

    @Override
    public void onBegin(RefreshLayout refreshLayout) {
        meiTuanRefreshView.setStateDone();
    }

    @Override
    public void onPull(RefreshLayout refreshLayout, int offset, float percent) {
        // A percent of exactly 1.0 matches neither branch, so the view keeps its previous state.
        if (percent < 1.0f) {
            meiTuanRefreshView.setStatePull(offset, percent);
        } else if (percent > 1.0f) {
            meiTuanRefreshView.setStateRelease(offset);
        }
    }

    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {
        meiTuanRefreshView.setStateRefreshing();
    }

    @Override
    public void onEnd(RefreshLayout refreshLayout) {
        meiTuanRefreshView.setStateDone();
    }
}
