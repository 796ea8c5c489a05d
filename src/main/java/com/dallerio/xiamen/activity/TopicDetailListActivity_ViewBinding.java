/*
 * Connects TopicDetailListActivity's annotated fields and back-button handler to views found under
 * the given root, and undoes this on unbind. The constructor fills recyclerView, refreshLayout and
 * tvTitle with required views of fixed types. It keeps the back view so its listener can be
 * removed later. unbind works once, and a second call throws because target is already null.
 */
package com.dallerio.xiamen.activity;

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

public class TopicDetailListActivity_ViewBinding<T extends TopicDetailListActivity> implements Unbinder {
  protected T target;

  private View view2131296314;

  @UiThread
  public TopicDetailListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296314 = view;
    // The debouncing listener ignores extra clicks that arrive before it re-enables, so a quick
    // double tap on back calls onViewClicked only once.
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitle = null;

    // Clearing the listener drops the anonymous class's reference to the activity before the view
    // itself is released.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
