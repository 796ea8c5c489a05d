/*
 * Connects MatchVideoListActivity to its layout. The constructor stores the list view and the
 * refresh layout in the activity's fields and routes clicks on the back view to onViewClicked.
 * unbind undoes all of this and may run only once: a second call throws IllegalStateException
 * because target is already null.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

public class MatchVideoListActivity_ViewBinding<T extends MatchVideoListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view2131296314;

  @UiThread
  public MatchVideoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", PaginationSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296314 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps calls finish
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.refreshlayout = null;

    // The anonymous listener captures target, so removing it drops the view's reference to the
    // activity.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
