/*
 * Binds CheckFPActivity's eight invoice text views and sends back clicks to its no-argument
 * onClick. The constructor fails if any required id is missing or is not a TextView, so the layout
 * must contain all eight. unbind nulls the fields, detaches the listener and clears target, so a
 * second call throws.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class CheckFPActivity_ViewBinding<T extends CheckFPActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public CheckFPActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each id here must match the activity's @BindView id for the same field, so renaming an id
    // means changing both places.
    target.tvFpStatus = Utils.findRequiredViewAsType(source, R.id.tv_fp_status, "field 'tvFpStatus'", TextView.class);
    target.tvFpNumber = Utils.findRequiredViewAsType(source, R.id.tv_fp_number, "field 'tvFpNumber'", TextView.class);
    target.tvFpType = Utils.findRequiredViewAsType(source, R.id.tv_fp_type, "field 'tvFpType'", TextView.class);
    target.tvFpTitle = Utils.findRequiredViewAsType(source, R.id.tv_fp_title, "field 'tvFpTitle'", TextView.class);
    target.tvFpCode = Utils.findRequiredViewAsType(source, R.id.tv_fp_code, "field 'tvFpCode'", TextView.class);
    target.tvFpName = Utils.findRequiredViewAsType(source, R.id.tv_fp_name, "field 'tvFpName'", TextView.class);
    target.tvFpPhone = Utils.findRequiredViewAsType(source, R.id.tv_fp_phone, "field 'tvFpPhone'", TextView.class);
    target.tvFpEmail = Utils.findRequiredViewAsType(source, R.id.tv_fp_email, "field 'tvFpEmail'", TextView.class);
    // Back has no field, so its view is held only in backView for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores rapid repeat taps, so the finish call in onClick runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFpStatus = null;
    target.tvFpNumber = null;
    target.tvFpType = null;
    target.tvFpTitle = null;
    target.tvFpCode = null;
    target.tvFpName = null;
    target.tvFpPhone = null;
    target.tvFpEmail = null;

    // Removing the listener means the view no longer references the activity through it.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
