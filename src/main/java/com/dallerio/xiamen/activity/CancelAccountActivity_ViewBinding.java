/*
 * Binds CancelAccountActivity's two text views and sends clicks on the back and cancel_account
 * views to its onViewClicked. Those two views are kept in fields so unbind can detach their
 * listeners. unbind may run once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class CancelAccountActivity_ViewBinding<T extends CancelAccountActivity> implements Unbinder {
  protected T target;

  private View view2131296314;

  private View view2131296339;

  @UiThread
  public CancelAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296314 = view;
    // ButterKnife's debouncing listener passes the clicked view on, so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_account, "method 'onViewClicked'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is cleared last, after the fields and listeners are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAgreement = null;
    target.tvContent = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;

    this.target = null;
  }
}
