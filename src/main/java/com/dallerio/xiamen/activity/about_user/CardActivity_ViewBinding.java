/*
 * Binds CardActivity's back button, RecyclerView and refresh layout, and routes clicks on back and
 * llAddCard to the activity's onClick. unbind nulls the three fields, detaches both listeners and
 * clears target, and it throws if called a second time.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

public class CardActivity_ViewBinding<T extends CardActivity> implements Unbinder {
  protected T target;

  private View view2131296314;

  /**
   * Holds llAddCard, which has no activity field, so unbind can still detach its listener.
   */
  private View view2131296645;

  @UiThread
  public CardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share onClick, which switches on the clicked view's id.
        target.onClick(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.llAddCard, "method 'onClick'");
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // The listeners capture target, so they are removed to release the activity.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;

    this.target = null;
  }
}
