/*
 * Looks up the cancel and content TextViews in the source view and stores them in the target
 * dialog's fields. unbind sets both back to null and drops the target. A missing or wrongly typed
 * view makes the constructor fail.
 */
package com.dallerio.xiamen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class MatchReviewStateDialog_ViewBinding<T extends MatchReviewStateDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MatchReviewStateDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.content = null;

    // Clearing the reference last lets the null check above catch a repeated unbind.
    this.target = null;
  }
}
