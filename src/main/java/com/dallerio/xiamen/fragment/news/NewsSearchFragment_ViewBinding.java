/*
 * Binds the fragment's RecyclerView and PaginationSwipeRefreshLayout fields from the inflated view
 * by id, and unbind nulls both fields and drops the target.
 */
package com.dallerio.xiamen.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

public class NewsSearchFragment_ViewBinding<T extends NewsSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if either id is missing from the layout or the view is of another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
