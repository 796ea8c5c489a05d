/*
 * Binds CouponActivity's radio buttons, radio group and pager by id, and routes back-view taps to
 * onViewClicked. The constructor assigns every field and the listener. unbind nulls them and may
 * run only once.
 */
package com.dallerio.xiamen.activity.about_user;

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

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view only so that unbind can remove its click listener.
   */
  private View view2131296314;

  @UiThread
  public CouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RadioButton.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", RadioButton.class);
    target.already = Utils.findRequiredViewAsType(source, R.id.already, "field 'already'", RadioButton.class);
    // The layout id orderSelecter is bound to the field orderSelected.
    target.orderSelected = Utils.findRequiredViewAsType(source, R.id.orderSelecter, "field 'orderSelected'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The back view has no field of its own. DebouncingOnClickListener forwards each accepted tap
    // to onViewClicked, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.all = null;
    target.not = null;
    target.already = null;
    target.orderSelected = null;
    target.viewpager = null;

    // Removing the listener drops the reference from the back view to the activity.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
