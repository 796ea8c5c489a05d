/*
 * Connects VenuePayActivity's fields to views in an inflated layout, and sends clicks on four
 * views to the activity's onClick(View): back, pay, and the two payment-option rows. onClick tells
 * these apart by the view passed in. The constructor runs on the UI thread after the layout
 * exists. unbind reverses every step and may be called only once.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class VenuePayActivity_ViewBinding<T extends VenuePayActivity> implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each ...Click field holds a clicked view only so unbind can later detach its listener.
   */
  private View backClick;

  private View payWxLayoutClick;

  private View payAlipayLayoutClick;

  private View payClick;

  @UiThread
  public VenuePayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payWx = Utils.findRequiredViewAsType(source, R.id.pay_wx, "field 'payWx'", CheckBox.class);
    target.payAlipay = Utils.findRequiredViewAsType(source, R.id.pay_alipay, "field 'payAlipay'", CheckBox.class);
    target.payprice = Utils.findRequiredViewAsType(source, R.id.payprice, "field 'payprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.payCardPay = Utils.findRequiredViewAsType(source, R.id.pay_cardpay, "field 'payCardPay'", CheckBox.class);
    // This row gets only a listener and has no field in the activity, so the view is kept here
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.ll_pay_wx, "method 'onClick'");
    payWxLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "method 'onClick'");
    payAlipayLayoutClick = view;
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
    // A second call throws instead of silently doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.payWx = null;
    target.payAlipay = null;
    target.payprice = null;
    target.pay = null;
    target.tvSumPrice = null;
    target.tvPayPrice = null;
    target.payCardPay = null;

    // Listeners are detached so the views no longer call into the activity after unbind.
    backClick.setOnClickListener(null);
    backClick = null;
    payClick.setOnClickListener(null);
    payClick = null;
    payWxLayoutClick.setOnClickListener(null);
    payWxLayoutClick = null;
    payAlipayLayoutClick.setOnClickListener(null);
    payAlipayLayoutClick = null;

    this.target = null;
  }
}
