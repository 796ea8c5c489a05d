/*
 * Connects the OrderSureTicketActivity layout to that activity. Six text views are stored in its
 * fields, and back, pay and payoff get debouncing click listeners that call target.onClick. Those
 * three views are held only here, so unbind can detach their listeners before clearing the fields.
 * A second unbind throws.
 */
package com.dallerio.xiamen.activity.about_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class OrderSureTicketActivity_ViewBinding<T extends OrderSureTicketActivity> implements Unbinder {
  protected T target;

  /**
   * Back view, kept only so unbind can remove its listener.
   */
  private View view2131296314;

  /**
   * Pay view, kept for the same reason.
   */
  private View view2131296883;

  /**
   * Payoff view, kept for the same reason.
   */
  private View view2131296894;

  @UiThread
  public OrderSureTicketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is missing or the view is not a TextView.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticketName'", TextView.class);
    target.venueName = Utils.findRequiredViewAsType(source, R.id.venue_name, "field 'venueName'", TextView.class);
    target.ticketTime = Utils.findRequiredViewAsType(source, R.id.ticket_time, "field 'ticketTime'", TextView.class);
    target.ticketPrice = Utils.findRequiredViewAsType(source, R.id.ticket_price, "field 'ticketPrice'", TextView.class);
    // Only the click method is bound for this id, so the description names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296314 = view;
    // Repeat clicks in quick succession are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payoff, "method 'onClick'");
    view2131296894 = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNo = null;
    target.money = null;
    target.ticketName = null;
    target.venueName = null;
    target.ticketTime = null;
    target.ticketPrice = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;

    this.target = null;
  }
}
