/*
 * Binds the PayActivity payment screen: its checkboxes, price and discount text, gift views and
 * clickable rows and buttons. Eight of the views are click targets. Each of them gets its own
 * debouncing listener that passes the clicked view to the activity's single onClick, so that
 * method acts on the view's id. Each clickable view is also kept in a private field so unbind can
 * detach its listener after the public fields are nulled. unbind clears all twenty-one fields,
 * removes the eight listeners and nulls target, which makes a second call throw.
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

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the eight clickable views; unbind needs them because it nulls the matching
   * target fields first.
   */
  private View tvRuleView;

  private View backView;

  private View payView;

  private View llPayCardView;

  private View llPayAlipayView;

  private View llPayWxView;

  private View llPayCardpayView;

  private View llCouponView;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The rule text is both a field and a click target, so it is found once, cast to TextView,
    // stored twice and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call this same onClick with the clicked view, so a new clickable
        // view bound here also needs handling there.
        target.onClick(p0);
      }
    });
    // The rule checkbox itself gets no listener from this binding; only the rule text next to it
    // is clickable.
    target.checkRule = Utils.findRequiredViewAsType(source, R.id.check_rule, "field 'checkRule'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five payment checkboxes are plain fields; clicks are taken on the ll_pay_* rows bound
    // below, and pay_sport has no such row here.
    target.paySport = Utils.findRequiredViewAsType(source, R.id.pay_sport, "field 'paySport'", CheckBox.class);
    target.payCard = Utils.findRequiredViewAsType(source, R.id.pay_card, "field 'payCard'", CheckBox.class);
    target.payAlipay = Utils.findRequiredViewAsType(source, R.id.pay_alipay, "field 'payAlipay'", CheckBox.class);
    target.payWx = Utils.findRequiredViewAsType(source, R.id.pay_wx, "field 'payWx'", CheckBox.class);
    target.payCardpay = Utils.findRequiredViewAsType(source, R.id.pay_cardpay, "field 'payCardpay'", CheckBox.class);
    target.payprice = Utils.findRequiredViewAsType(source, R.id.payprice, "field 'payprice'", TextView.class);
    // The pay button follows the same find, cast, store and listen sequence as the rule text.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name tvSumPrice differs from its id sumprice, and an error for a missing view
    // reports the field name.
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.sumprice, "field 'tvSumPrice'", TextView.class);
    target.timeRemake = Utils.findRequiredViewAsType(source, R.id.timeRemake, "field 'timeRemake'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // Each ll_pay_* row repeats the same sequence, and all of them share the one onClick.
    view = Utils.findRequiredView(source, R.id.ll_pay_card, "field 'llPayCard' and method 'onClick'");
    target.llPayCard = Utils.castView(view, R.id.ll_pay_card, "field 'llPayCard'", LinearLayout.class);
    llPayCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "field 'llPayAlipay' and method 'onClick'");
    target.llPayAlipay = Utils.castView(view, R.id.ll_pay_alipay, "field 'llPayAlipay'", LinearLayout.class);
    llPayAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_wx, "field 'llPayWx' and method 'onClick'");
    target.llPayWx = Utils.castView(view, R.id.ll_pay_wx, "field 'llPayWx'", LinearLayout.class);
    llPayWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_cardpay, "field 'llPayCardpay' and method 'onClick'");
    target.llPayCardpay = Utils.castView(view, R.id.ll_pay_cardpay, "field 'llPayCardpay'", LinearLayout.class);
    llPayCardpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The coupon row is clickable in the same way and also forwards to onClick with its view.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The gift views are plain fields and are not clickable through this binding.
    target.tvUseGift = Utils.findRequiredViewAsType(source, R.id.use_gift, "field 'tvUseGift'", TextView.class);
    target.ivUseGift = Utils.findRequiredViewAsType(source, R.id.iv_use_gift, "field 'ivUseGift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is the bound flag; after the first unbind it is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRule = null;
    target.checkRule = null;
    target.back = null;
    target.paySport = null;
    target.payCard = null;
    target.payAlipay = null;
    target.payWx = null;
    target.payCardpay = null;
    target.payprice = null;
    target.pay = null;
    target.tvSumPrice = null;
    target.timeRemake = null;
    target.tvCardNo = null;
    target.tvDiscount = null;
    target.llPayCard = null;
    target.llPayAlipay = null;
    target.llPayWx = null;
    target.llPayCardpay = null;
    target.llCoupon = null;
    target.tvUseGift = null;
    target.ivUseGift = null;

    // The target fields are already null at this point, so listeners are removed through the
    // private copies.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
    llPayCardView.setOnClickListener(null);
    llPayCardView = null;
    llPayAlipayView.setOnClickListener(null);
    llPayAlipayView = null;
    llPayWxView.setOnClickListener(null);
    llPayWxView = null;
    llPayCardpayView.setOnClickListener(null);
    llPayCardpayView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;

    this.target = null;
  }
}
