/*
 * ButterKnife binding for CouponSelectedActivity. The constructor looks up the list and confirm
 * views by id and stores them in the activity's fields. It also sends clicks on confirm and back
 * to onViewClicked. unbind reverses all of this, and may only be called once.
 */
package com.dallerio.xiamen.activity.about_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class CouponSelectedActivity_ViewBinding<T extends CouponSelectedActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm view so unbind can detach its listener.
   */
  private View view2131297216;

  /**
   * Holds the back view for the same reason.
   */
  private View view2131296314;

  @UiThread
  public CouponSelectedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or has
    // the wrong type.
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297216 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // cannot fire confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296314 = view;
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
    // A second unbind fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCoupon = null;
    target.tvConfirm = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
