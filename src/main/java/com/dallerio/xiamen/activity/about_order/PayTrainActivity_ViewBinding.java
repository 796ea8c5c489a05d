/*
 * Connects PayTrainActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields, and gives the four clickable views a debouncing listener that
 * forwards to the activity's onClick. unbind reverses this, clearing those fields and detaching
 * the listeners so the views no longer lead back to the activity.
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

public class PayTrainActivity_ViewBinding<T extends PayTrainActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields are cleared.
   */
  private View backClickView;

  private View llPayCardpayClickView;

  private View llCouponClickView;

  private View payClickView;

  @UiThread
  public PayTrainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvChooseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_choose_coupon, "field 'tvChooseCoupon'", TextView.class);
    target.ivChooseCoupon = Utils.findRequiredViewAsType(source, R.id.iv_choose_coupon, "field 'ivChooseCoupon'", ImageView.class);
    target.pay_cardpay = Utils.findRequiredViewAsType(source, R.id.pay_cardpay, "field 'pay_cardpay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_cardpay, "field 'llPayAlipay' and method 'onClick'");
    target.llPayAlipay = Utils.castView(view, R.id.ll_pay_cardpay, "field 'llPayAlipay'", LinearLayout.class);
    llPayCardpayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvSumPrice = null;
    target.tvDiscount = null;
    target.tvChooseCoupon = null;
    target.ivChooseCoupon = null;
    target.pay_cardpay = null;
    target.llPayAlipay = null;
    target.llCoupon = null;
    target.tvPayPrice = null;
    target.pay = null;

    // Each listener is detached and its view reference dropped, so none of them still holds the
    // activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    llPayCardpayClickView.setOnClickListener(null);
    llPayCardpayClickView = null;
    llCouponClickView.setOnClickListener(null);
    llCouponClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;

    this.target = null;
  }
}
