/*
 * Binds RaceReviewActivity's recyclerview field to the layout and forwards back clicks to
 * onViewClicked, passing the clicked view along. unbind clears the field, detaches the listener
 * and nulls target, so it may run only once.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class RaceReviewActivity_ViewBinding<T extends RaceReviewActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public RaceReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // findRequiredView fails rather than returning null when R.id.back is missing, so the listener
    // below always has a view to attach to.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    // target doubles as the bound flag, so this guard rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
