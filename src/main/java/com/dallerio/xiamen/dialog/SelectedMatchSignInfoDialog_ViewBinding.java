/*
 * Binds the target dialog's recyclerview and cancel fields to the matching views in the source
 * view, and each view must exist with the expected type. unbind nulls both fields and then the
 * target, so any later unbind throws IllegalStateException. The fields are written directly, so
 * they cannot be private.
 */
package com.dallerio.xiamen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class SelectedMatchSignInfoDialog_ViewBinding<T extends SelectedMatchSignInfoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SelectedMatchSignInfoDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.cancel = null;

    this.target = null;
  }
}
