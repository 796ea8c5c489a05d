/*
 * Sets the target's tvTips field to the TextView with id tv_tips found in the source view, and
 * unbind clears it again. findRequiredViewAsType fails if that view is missing or of another type.
 * unbind can run only once.
 */
package com.dallerio.xiamen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class IdentifyDialog_ViewBinding<T extends IdentifyDialog> implements Unbinder {
  protected T target;

  @UiThread
  public IdentifyDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, which is what makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTips = null;

    this.target = null;
  }
}
