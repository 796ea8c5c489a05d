/*
 * Generated ButterKnife binder that finds the recycler view and the pagination refresh layout of a
 * SearchListFragment, casting each to its declared type, and assigns them to its fields. unbind
 * sets both fields to null and clears the target.
 */
package com.dallerio.xiamen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

public class SearchListFragment_ViewBinding<T extends SearchListFragment>
    implements Unbinder {
  protected T target;

  @UiThread
  public SearchListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has the wrong view type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise work on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.recyclerview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
