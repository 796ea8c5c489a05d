/*
 * Binds IntegralStatusDialog's four TextView fields to required views in a source view, so a
 * missing or wrongly typed view fails during construction. No click listeners are set here.
 */
package com.dallerio.xiamen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class IntegralStatusDialog_ViewBinding<T extends IntegralStatusDialog> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralStatusDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
    target.tvGianIntegral = Utils.findRequiredViewAsType(source, R.id.tvGianIntegral, "field 'tvGianIntegral'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target at its end. Each field is
    // nulled so the dialog no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStep = null;
    target.tvGianIntegral = null;
    target.tvRemark = null;
    target.tvSign = null;

    this.target = null;
  }
}
