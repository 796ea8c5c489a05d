/*
 * Wires the views of StadiumOrderInfoActivity to its fields and clicks. The constructor looks up
 * each id in source, checks its type and stores it in the matching field of target. For the five
 * clickable ids it also installs a debounced listener that forwards to target.onClick and keeps
 * the view, so unbind can detach it later. unbind nulls every field and listener and then target
 * itself, so a second call throws. The constructor needs a source view whose layout already
 * contains every id it asks for.
 */
package com.dallerio.xiamen.activity.about_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

/**
 * T lets the same binding serve StadiumOrderInfoActivity or any subclass of it.
 */
public class StadiumOrderInfoActivity_ViewBinding<T extends StadiumOrderInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Keeps the back view so its listener can be removed in unbind; the four fields below do the
   * same for tv_fp, tv_checkfp, tv_pay and tv_cancel, in that order.
   */
  private View view2131296314;

  private View view2131297228;

  private View view2131297209;

  private View view2131297259;

  private View view2131297206;

  @UiThread
  public StadiumOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if R.id.back is missing from source; the
    // description string is only for that message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // The listener passes the clicked view to onClick, whose switch on getId chooses the action;
    // debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; these views get no click listener.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.venueName = Utils.findRequiredViewAsType(source, R.id.venue_name, "field 'venueName'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderSportType = Utils.findRequiredViewAsType(source, R.id.order_sportType, "field 'orderSportType'", TextView.class);
    target.orderStadiumDate = Utils.findRequiredViewAsType(source, R.id.order_stadiumDate, "field 'orderStadiumDate'", TextView.class);
    target.order_Info = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'order_Info'", TextView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.ticketsName = Utils.findRequiredViewAsType(source, R.id.tickets_name, "field 'ticketsName'", TextView.class);
    target.ticketsSportType = Utils.findRequiredViewAsType(source, R.id.ticket_sportType, "field 'ticketsSportType'", TextView.class);
    target.ticketStadiumDate = Utils.findRequiredViewAsType(source, R.id.ticket_stadiumDate, "field 'ticketStadiumDate'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", TextView.class);
    // Same pattern as back: the view is required, cast, kept for unbinding and forwards clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_fp, "field 'tvFp' and method 'onClick'");
    target.tvFp = Utils.castView(view, R.id.tv_fp, "field 'tvFp'", TextView.class);
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkfp, "field 'tvCheckfp' and method 'onClick'");
    target.tvCheckfp = Utils.castView(view, R.id.tv_checkfp, "field 'tvCheckfp'", TextView.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are display-only and are looked up and cast the same way as orderNo.
    target.ticket_qr = Utils.findRequiredViewAsType(source, R.id.ticket_qr, "field 'ticket_qr'", LinearLayout.class);
    target.code_in = Utils.findRequiredViewAsType(source, R.id.code_in, "field 'code_in'", TextView.class);
    target.code_qr = Utils.findRequiredViewAsType(source, R.id.code_qr, "field 'code_qr'", ImageView.class);
    target.ll_stadium = Utils.findRequiredViewAsType(source, R.id.ll_stadium, "field 'll_stadium'", LinearLayout.class);
    target.ll_ticket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'll_ticket'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ticketNum = Utils.findRequiredViewAsType(source, R.id.ticket_num, "field 'ticketNum'", TextView.class);
    target.llOrderCoupon = Utils.findRequiredViewAsType(source, R.id.llOrderCoupon, "field 'llOrderCoupon'", LinearLayout.class);
    target.order_coupon_amount = Utils.findRequiredViewAsType(source, R.id.order_coupon_amount, "field 'order_coupon_amount'", TextView.class);
    target.orderPayAmount = Utils.findRequiredViewAsType(source, R.id.order_pay_amount, "field 'orderPayAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views.
    target.back = null;
    target.orderNo = null;
    target.venueName = null;
    target.orderStatus = null;
    target.orderSportType = null;
    target.orderStadiumDate = null;
    target.order_Info = null;
    target.orderCreateTime = null;
    target.orderAmount = null;
    target.orderName = null;
    target.ticketsName = null;
    target.ticketsSportType = null;
    target.ticketStadiumDate = null;
    target.orderPhone = null;
    target.tvFp = null;
    target.tvCheckfp = null;
    target.tvPay = null;
    target.tvCancel = null;
    target.ticket_qr = null;
    target.code_in = null;
    target.code_qr = null;
    target.ll_stadium = null;
    target.ll_ticket = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.ticketNum = null;
    target.llOrderCoupon = null;
    target.order_coupon_amount = null;
    target.orderPayAmount = null;

    // Listeners are cleared before the view references are dropped, so the views no longer call
    // back into the activity.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;

    // Cleared last, which arms the guard at the top of unbind.
    this.target = null;
  }
}
