/*
 * Binds CoachTrainActivity's views by id and routes taps on the back view to its onClick. The
 * constructor assigns every bound field and registers the click listener. unbind clears them all
 * and may run only once.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class CoachTrainActivity_ViewBinding<T extends CoachTrainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view, so unbind can remove the click listener it registered.
   */
  private View view2131296314;

  @UiThread
  public CoachTrainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.venueSelecter = Utils.findRequiredViewAsType(source, R.id.venueSelecter, "field 'venueSelecter'", RadioGroup.class);
    // The back view is both stored in the back field and wired to onClick.
    // DebouncingOnClickListener forwards each accepted tap to target.onClick, which finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.yuyue = Utils.findRequiredViewAsType(source, R.id.yuyue, "field 'yuyue'", RadioButton.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.venueSelecter = null;
    target.back = null;
    target.yuyue = null;
    target.pay = null;

    // Removing the listener drops the reference from the view back to the activity before the
    // binding lets go of the target.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
