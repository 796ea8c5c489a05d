/*
 * Connects H5PayActivity's annotated fields to the views of its layout and sends clicks on back,
 * the two payment rows and pay to its onClick. The constructor looks up each view, failing if it
 * is missing or of the wrong type, and keeps the four clickable views in fields. unbind later
 * clears those listeners, nulls the activity's fields and drops the target.
 */
package com.dallerio.xiamen.activity.about_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class H5PayActivity_ViewBinding<T extends H5PayActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View backView;

  private View llPayWxView;

  private View llPayAlipayView;

  private View payView;

  @UiThread
  public H5PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on pay does not
    // start two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sumprice = Utils.findRequiredViewAsType(source, R.id.sumprice, "field 'sumprice'", TextView.class);
    target.payWx = Utils.findRequiredViewAsType(source, R.id.pay_wx, "field 'payWx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_wx, "field 'llPayWx' and method 'onClick'");
    target.llPayWx = Utils.castView(view, R.id.ll_pay_wx, "field 'llPayWx'", LinearLayout.class);
    llPayWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payAlipay = Utils.findRequiredViewAsType(source, R.id.pay_alipay, "field 'payAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "field 'llPayAlipay' and method 'onClick'");
    target.llPayAlipay = Utils.castView(view, R.id.ll_pay_alipay, "field 'llPayAlipay'", LinearLayout.class);
    llPayAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payprice = Utils.findRequiredViewAsType(source, R.id.payprice, "field 'payprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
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
    // A second unbind call fails here, since the first sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.sumprice = null;
    target.payWx = null;
    target.llPayWx = null;
    target.payAlipay = null;
    target.llPayAlipay = null;
    target.payprice = null;
    target.pay = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
    llPayWxView.setOnClickListener(null);
    llPayWxView = null;
    llPayAlipayView.setOnClickListener(null);
    llPayAlipayView = null;
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
