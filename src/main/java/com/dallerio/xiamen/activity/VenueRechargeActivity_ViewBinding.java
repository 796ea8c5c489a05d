/*
 * Binds the recharge screen's views to the activity's fields and sends clicks on back and tv_pay
 * to onViewClicked. The views are found by id in the root view and cast, and each clickable view
 * gets a debouncing listener; unbind clears the fields, removes both listeners and drops the
 * target, and it throws if called twice.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class VenueRechargeActivity_ViewBinding<T extends VenueRechargeActivity> implements Unbinder {
  protected T target;

  private View backClickView;

  private View payClickView;

  /**
   * A missing id or wrong view class throws during binding, so the layout must supply back,
   * balanceMoney, cardType, recyclerview and tv_pay.
   */
  @UiThread
  public VenueRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.balanceMoney, "field 'balanceMoney'", TextView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'cardType'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // tv_pay is bound only for its click; it has no field on the target, so this field is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    payClickView = view;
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

    target.back = null;
    target.balanceMoney = null;
    target.cardType = null;
    target.recyclerview = null;

    // Listeners are detached before the references are dropped, so the views can no longer call
    // into the unbound activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;

    // Nulling the target last makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
