/*
 * Binds ExceptionsDialog's matchState, cbReadAgreement and tvOk fields to views found in a source
 * view, and routes tvOk taps to onViewClicked through a debouncing click listener. Each lookup is
 * required, so a missing or wrongly typed view fails during construction. unbind clears the three
 * fields, removes the tvOk listener and drops the target. A second unbind throws
 * IllegalStateException.
 */
package com.dallerio.xiamen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.ScrollWebView;

public class ExceptionsDialog_ViewBinding<T extends ExceptionsDialog> implements Unbinder {
  protected T target;

  private View view2131297161;

  @UiThread
  public ExceptionsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.matchState = Utils.findRequiredViewAsType(source, R.id.match_state, "field 'matchState'", ScrollWebView.class);
    target.cbReadAgreement = Utils.findRequiredViewAsType(source, R.id.cbReadAgreement, "field 'cbReadAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.matchState = null;
    target.cbReadAgreement = null;
    target.tvOk = null;

    view2131297161.setOnClickListener(null);
    view2131297161 = null;

    this.target = null;
  }
}
