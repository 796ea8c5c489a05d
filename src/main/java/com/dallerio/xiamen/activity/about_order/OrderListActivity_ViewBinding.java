/*
 * Looks up the pager, the radio group and its three buttons in the source view and stores them in
 * the OrderListActivity fields. A click on the back view calls the activity's no-argument onClick.
 * unbind nulls those fields, removes the back listener and drops the target, so calling it a
 * second time throws.
 */
package com.dallerio.xiamen.activity.about_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public OrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.orderSelected = Utils.findRequiredViewAsType(source, R.id.orderSelecter, "field 'orderSelected'", RadioGroup.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RadioButton.class);
    target.already = Utils.findRequiredViewAsType(source, R.id.already, "field 'already'", RadioButton.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", RadioButton.class);
    // The back view is stored in no field, so it is looked up only to attach the click listener,
    // and the description names only the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.orderSelected = null;
    target.all = null;
    target.already = null;
    target.not = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
