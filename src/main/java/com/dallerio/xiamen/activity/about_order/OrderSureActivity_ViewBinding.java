/*
 * Connects the OrderSureActivity layout to that activity. It looks up each bound view by id,
 * stores it in the target's fields, and routes clicks on pay, back and payoff to target.onClick
 * through debouncing listeners. The three clickable views are also kept here so unbind can detach
 * their listeners. Unbind then clears every field and may run only once.
 */
package com.dallerio.xiamen.activity.about_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class OrderSureActivity_ViewBinding<T extends OrderSureActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the pay view so unbind can remove its click listener.
   */
  private View view2131296883;

  /**
   * Back view, kept for the same reason.
   */
  private View view2131296314;

  /**
   * Payoff view; the activity has no field for it, so this is the only reference to it.
   */
  private View view2131296894;

  @UiThread
  public OrderSureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this description if the id is missing from the layout or
    // the view has another type.
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131296883 = view;
    // Repeat clicks that arrive in quick succession are dropped before the click reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.orderStadiumName = Utils.findRequiredViewAsType(source, R.id.order_stadiumName, "field 'orderStadiumName'", TextView.class);
    target.orderStadiumDate = Utils.findRequiredViewAsType(source, R.id.order_stadiumDate, "field 'orderStadiumDate'", TextView.class);
    target.orderProject = Utils.findRequiredViewAsType(source, R.id.order_project, "field 'orderProject'", TextView.class);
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
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderInfo = null;
    target.pay = null;
    target.back = null;
    target.orderNo = null;
    target.money = null;
    target.orderStadiumName = null;
    target.orderStadiumDate = null;
    target.orderProject = null;

    // Detaching the listeners stops the anonymous classes, which hold target, from keeping the
    // activity reachable.
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;

    this.target = null;
  }
}
