/*
 * Links CouponDetailActivity's annotated fields and its back handler to the views under an
 * inflated layout, and undoes that link. The constructor looks up each id, assigns the view to the
 * matching activity field, and forwards clicks on the back view to onViewClicked. It keeps that
 * back view so unbind can detach the listener. unbind clears the stored target before anything
 * else, so calling it a second time throws.
 */
package com.dallerio.xiamen.activity.about_user;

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

public class CouponDetailActivity_ViewBinding<T extends CouponDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view only so that unbind can remove its click listener.
   */
  private View view2131296314;

  @UiThread
  public CouponDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws when the id is absent under source or
    // the view is of another class, and the message names the field.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.tvTimeWorkday = Utils.findRequiredViewAsType(source, R.id.tv_time_workday, "field 'tvTimeWorkday'", TextView.class);
    target.tvTimeHoliday = Utils.findRequiredViewAsType(source, R.id.tv_time_holiday, "field 'tvTimeHoliday'", TextView.class);
    target.tvTypeOfUse = Utils.findRequiredViewAsType(source, R.id.tv_type_of_use, "field 'tvTypeOfUse'", TextView.class);
    target.tvUsableRange = Utils.findRequiredViewAsType(source, R.id.tv_usable_range, "field 'tvUsableRange'", TextView.class);
    target.tvVenue = Utils.findRequiredViewAsType(source, R.id.tv_venue, "field 'tvVenue'", TextView.class);
    target.llVenue = Utils.findRequiredViewAsType(source, R.id.ll_venue, "field 'llVenue'", LinearLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view2131296314 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // ButterKnife's debouncing listener filters rapid repeat clicks before passing the view on to
    // onViewClicked.
    view2131296314.setOnClickListener(new DebouncingOnClickListener() {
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
    this.target = null;

    // Nulling each field drops the activity's references to these views once the binding is
    // released.
    target.tvMoney = null;
    target.tvPrice = null;
    target.tvDiscount = null;
    target.tvName = null;
    target.tvCondition = null;
    target.tvType = null;
    target.tvUseTime = null;
    target.tvTimeWorkday = null;
    target.tvTimeHoliday = null;
    target.tvTypeOfUse = null;
    target.tvUsableRange = null;
    target.tvVenue = null;
    target.llVenue = null;
    target.ivQrCode = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;
  }
}
