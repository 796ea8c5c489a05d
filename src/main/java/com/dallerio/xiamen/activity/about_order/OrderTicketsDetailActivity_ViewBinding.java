/*
 * Binds OrderTicketsDetailActivity's order status, venue, order number and recycler views. Clicks
 * on the pay button, the cancel button and back all go to the single onViewClicked method, along
 * with the clicked view. A view that is both a field and a click target is looked up once, cast to
 * its type and also kept in a private field so unbind can remove its listener. unbind clears every
 * field and all three listeners and then nulls target, so a second call throws.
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

public class OrderTicketsDetailActivity_ViewBinding<T extends OrderTicketsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These private copies exist because unbind nulls target.tvPay and target.tvCancel before it
   * detaches the listeners.
   */
  private View tvPayView;

  private View tvCancelView;

  private View backView;

  @UiThread
  public OrderTicketsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.venueName = Utils.findRequiredViewAsType(source, R.id.venue_name, "field 'venueName'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both uses so a
    // failure message points to either.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and fails with the field description
    // otherwise.
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Pay, cancel and back all call the same method with p0, so onViewClicked receives the
        // view itself and can act on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Back is bound only for clicks, so it has no target field and is held solely in backView.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderStatus = null;
    target.venueName = null;
    target.tvPay = null;
    target.tvCancel = null;
    target.orderNo = null;
    target.recyclerview = null;

    // The listeners are removed through the private copies, since the matching target fields were
    // nulled just above.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
