/*
 * Connects the order-detail screen's views to its target activity. The constructor looks up each
 * view by id in the source view, casts it to the expected widget type and stores it in the
 * target's field. Five views (back, tvPay, tvUpdate, tvRefundDetails, tvGetSupplies) get a
 * listener that passes the clicked view to target.onClick(View), so the target can tell them apart
 * by id. unbind reverses all of this: it nulls every field, detaches the five listeners and drops
 * the target, so it must be called once, after construction.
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

public class MatchOrderInfoActivity_ViewBinding<T extends MatchOrderInfoActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, and that null is what marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Each view… field keeps one clickable view only so unbind can remove its listener later; the
   * suffix is the name as it stands and is not interpreted.
   */
  private View view2131296314;

  private View view2131297259;

  private View view2131297194;

  private View view2131297279;

  private View view2131297240;

  @UiThread
  public MatchOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looking the view up once and then casting it lets the same View instance serve both as the
    // target's field and as the listener holder; the description string appears in the error if
    // the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap on back reaches
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The non-clickable fields use a single lookup and cast, since nothing else needs a reference
    // to them after binding.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tvOrderNo'", TextView.class);
    target.tvVenueName = Utils.findRequiredViewAsType(source, R.id.venue_name, "field 'tvVenueName'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderSportType = Utils.findRequiredViewAsType(source, R.id.order_sportType, "field 'orderSportType'", TextView.class);
    target.orderStadiumDate = Utils.findRequiredViewAsType(source, R.id.order_stadiumDate, "field 'orderStadiumDate'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
    target.orderCouponAmount = Utils.findRequiredViewAsType(source, R.id.order_coupon_amount, "field 'orderCouponAmount'", TextView.class);
    target.orderPayAmount = Utils.findRequiredViewAsType(source, R.id.order_pay_amount, "field 'orderPayAmount'", TextView.class);
    target.orderRefundAmount = Utils.findRequiredViewAsType(source, R.id.order_refund_amount, "field 'orderRefundAmount'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderSex = Utils.findRequiredViewAsType(source, R.id.order_sex, "field 'orderSex'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", TextView.class);
    target.orderCard = Utils.findRequiredViewAsType(source, R.id.order_card, "field 'orderCard'", TextView.class);
    // Same pattern as back: the field and the listener share one view, and the clicked View is
    // passed through so onClick can branch on its id.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderTeamName = Utils.findRequiredViewAsType(source, R.id.order_team_name, "field 'orderTeamName'", TextView.class);
    target.team = Utils.findRequiredViewAsType(source, R.id.team, "field 'team'", LinearLayout.class);
    target.llMemberInfo = Utils.findRequiredViewAsType(source, R.id.llMemberInfo, "field 'llMemberInfo'", LinearLayout.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_details, "field 'tvRefundDetails' and method 'onClick'");
    target.tvRefundDetails = Utils.castView(view, R.id.tv_refund_details, "field 'tvRefundDetails'", TextView.class);
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderRefundAmount = Utils.findRequiredViewAsType(source, R.id.ll_order_refund_amount, "field 'llOrderRefundAmount'", LinearLayout.class);
    target.llRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.isPassText = Utils.findRequiredViewAsType(source, R.id.isPassText, "field 'isPassText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_supplies, "field 'tvGetSupplies' and method 'onClick'");
    target.tvGetSupplies = Utils.castView(view, R.id.tv_get_supplies, "field 'tvGetSupplies'", TextView.class);
    view2131297240 = view;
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
    // Guards against a second unbind: the first call nulls this.target at the end, so any later
    // call throws instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvOrderNo = null;
    target.tvVenueName = null;
    target.orderStatus = null;
    target.orderSportType = null;
    target.orderStadiumDate = null;
    target.orderInfo = null;
    target.orderCreateTime = null;
    target.orderAmount = null;
    target.orderCouponAmount = null;
    target.orderPayAmount = null;
    target.orderRefundAmount = null;
    target.orderName = null;
    target.orderSex = null;
    target.orderPhone = null;
    target.orderCard = null;
    target.tvPay = null;
    target.orderTeamName = null;
    target.team = null;
    target.llMemberInfo = null;
    target.llUser = null;
    target.tvUpdate = null;
    target.tvRefundDetails = null;
    target.llOrderRefundAmount = null;
    target.llRemarks = null;
    target.tvRemarks = null;
    target.isPassText = null;
    target.tvGetSupplies = null;

    // Listeners are removed before the references are dropped because each listener captures the
    // target, and leaving them on the views would keep the activity reachable through the view
    // tree.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;

    // Cleared last, so the guard above only trips after every field and listener has been
    // released.
    this.target = null;
  }
}
