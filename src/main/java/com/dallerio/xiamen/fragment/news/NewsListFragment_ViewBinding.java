/*
 * Fills NewsListFragment's five view fields from a root view by id, and fails if any view is
 * missing or has another type. unbind clears those fields and drops the target; no listeners are
 * attached, and a second unbind throws.
 */
package com.dallerio.xiamen.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

public class NewsListFragment_ViewBinding<T extends NewsListFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. Each lookup's quoted description appears in the error thrown when
   * the view is missing.
   */
  @UiThread
  public NewsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.withViewPager = (WithPointViewPager) Utils.findRequiredViewAsType(source, R.id.withViewPager, "field 'withViewPager'", WithPointViewPager.class);
    target.appbar = (AppBarLayout) Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.refreshLayout = (PaginationSwipeRefreshLayout) Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
    target.rvNews = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvNews'", RecyclerView.class);
    target.rvType = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.withViewPager = null;
    target.appbar = null;
    target.refreshLayout = null;
    target.rvNews = null;
    target.rvType = null;

    this.target = null;
  }
}
