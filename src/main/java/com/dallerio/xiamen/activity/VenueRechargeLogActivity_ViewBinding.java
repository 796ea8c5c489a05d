/*
 * Connects a VenueRechargeLogActivity to its layout. The constructor looks up the list and the
 * pagination refresh layout and stores them in the activity's fields, and it sends clicks on the
 * back view to onViewClicked. unbind undoes this once, clearing the fields and the listener so the
 * views stop holding the activity.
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

public class VenueRechargeLogActivity_ViewBinding<T extends VenueRechargeLogActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener placed on the back view.
   */
  private View view2131296314;

  @UiThread
  public VenueRechargeLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", PaginationSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296314 = view;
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
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.refreshlayout = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
