/*
 * Fills InstitutePayActivity's orderNo and money fields from the ids order_no and money, and sends
 * debounced clicks on back and pay to the shared onClick(View), which branches on the view id.
 * unbind nulls the two fields, removes both listeners and clears target; a second call throws
 * because target is then null.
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

public class InstitutePayActivity_ViewBinding<T extends InstitutePayActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View payView;

  @UiThread
  public InstitutePayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pay and back share one handler, so the handler's switch on getId must include R.id.pay for
    // this listener to have any effect.
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNo = null;
    target.money = null;

    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
