/*
 * Binds five views of a StepFragment's layout into that fragment's fields, and later clears them.
 * The constructor looks up each view by id inside source and casts it to the field's type. unbind
 * nulls every field and drops target, so each instance can be unbound only once.
 */
package com.dallerio.xiamen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.StepArcView;

public class StepFragment_ViewBinding<T extends StepFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StepFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is missing or the view has
    // another type.
    target.cc = Utils.findRequiredViewAsType(source, R.id.cc, "field 'cc'", StepArcView.class);
    target.tvGianIntegral = Utils.findRequiredViewAsType(source, R.id.tvGianIntegral, "field 'tvGianIntegral'", TextView.class);
    target.tvNextTarget = Utils.findRequiredViewAsType(source, R.id.tvNextTarget, "field 'tvNextTarget'", TextView.class);
    target.llLoginOutStatus = Utils.findRequiredViewAsType(source, R.id.llLoginOutStatus, "field 'llLoginOutStatus'", LinearLayout.class);
    target.llLoginStatus = Utils.findRequiredViewAsType(source, R.id.llLoginStatus, "field 'llLoginStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cc = null;
    target.tvGianIntegral = null;
    target.tvNextTarget = null;
    target.llLoginOutStatus = null;
    target.llLoginStatus = null;

    this.target = null;
  }
}
