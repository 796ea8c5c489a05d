/*
 * Connects TrackActivity's annotated view fields and its back-button click handler to views found
 * under a source view, and undoes both in unbind. The constructor fills each field and routes
 * clicks on the back icon through a debouncing listener to target.onClick. unbind clears the
 * fields and that listener and may run only once.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class TrackActivity_ViewBinding<T extends TrackActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-button view so that unbind can remove its click listener.
   */
  private View view2131296610;

  @UiThread
  public TrackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type, and names the field
    // in its message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.toolbar2IvHead = Utils.findRequiredViewAsType(source, R.id.toolbar2_iv_user_head, "field 'toolbar2IvHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296610 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.swipeLayout = null;
    target.ivHead = null;
    target.toolbar2IvHead = null;
    target.tvUsername = null;
    target.mAppBarLayout = null;

    view2131296610.setOnClickListener(null);
    view2131296610 = null;

    this.target = null;
  }
}
