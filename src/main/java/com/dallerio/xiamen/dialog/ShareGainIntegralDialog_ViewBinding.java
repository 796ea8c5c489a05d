/*
 * Stores the ImageView with id imgShareStep from the source view in the target dialog's
 * imgShareStep field, and clears it on unbind. The view is required: a missing id or a view that
 * is not an ImageView fails the lookup. A second unbind throws because the target is already null.
 */
package com.dallerio.xiamen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class ShareGainIntegralDialog_ViewBinding<T extends ShareGainIntegralDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ShareGainIntegralDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.imgShareStep = Utils.findRequiredViewAsType(source, R.id.imgShareStep, "field 'imgShareStep'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgShareStep = null;

    this.target = null;
  }
}
