/*
 * Assigns each of SignDialog's seven view fields from its inflated layout by id, failing at once
 * if a view is missing or of the wrong type. No listeners are attached here: the sign button's
 * handler comes from SignDialog.update. unbind nulls the same seven fields and works only once, so
 * the dialog must not touch them afterwards.
 */
package com.dallerio.xiamen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class SignDialog_ViewBinding<T extends SignDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SignDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.topText = Utils.findRequiredViewAsType(source, R.id.topText, "field 'topText'", TextView.class);
    target.tvHundreds = Utils.findRequiredViewAsType(source, R.id.tvHundreds, "field 'tvHundreds'", TextView.class);
    target.tvDecade = Utils.findRequiredViewAsType(source, R.id.tvDecade, "field 'tvDecade'", TextView.class);
    target.tvUnits = Utils.findRequiredViewAsType(source, R.id.tvUnits, "field 'tvUnits'", TextView.class);
    target.llSignStatus = Utils.findRequiredViewAsType(source, R.id.llSignStatus, "field 'llSignStatus'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topText = null;
    target.tvHundreds = null;
    target.tvDecade = null;
    target.tvUnits = null;
    target.llSignStatus = null;
    target.tvRemark = null;
    target.tvSign = null;

    this.target = null;
  }
}
