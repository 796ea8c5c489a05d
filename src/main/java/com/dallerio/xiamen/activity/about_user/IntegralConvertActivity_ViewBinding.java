/*
 * Binds IntegralConvertActivity's balance text, list and refresh layout by id, and routes taps on
 * back and go_logs through debouncing listeners to onViewClicked; unbind reverses this. The two
 * clickable views have no target fields, so they are kept here only to clear their listeners in
 * unbind.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

public class IntegralConvertActivity_ViewBinding<T extends IntegralConvertActivity> implements Unbinder {
  /**
   * Set to null by unbind, which throws if it is called again.
   */
  protected T target;

  private View view2131296314;

  private View view2131296505;

  @UiThread
  public IntegralConvertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Back and go_logs are looked up only for their listeners, so neither is cast or stored on the
    // target.
    View view;
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", PaginationSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_logs, "method 'onViewClicked'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIntegral = null;
    target.recyclerview = null;
    target.refreshlayout = null;

    // Dropping the listeners releases the references they hold to the target.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;

    this.target = null;
  }
}
