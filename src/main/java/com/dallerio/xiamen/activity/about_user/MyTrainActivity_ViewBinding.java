/*
 * Connects MyTrainActivity's annotated fields and its back button's click handler to the views in
 * the given source view, and clears them in unbind. The constructor looks up each id and stores
 * the view in the matching field. It keeps the back view so that unbind can detach its listener.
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

public class MyTrainActivity_ViewBinding<T extends MyTrainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the back view.
   */
  private View view2131296314;

  @UiThread
  public MyTrainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.venueSelected = Utils.findRequiredViewAsType(source, R.id.venueSelecter, "field 'venueSelected'", RadioGroup.class);
    // The description strings appear in ButterKnife's error message if a required view is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.yuyue = Utils.findRequiredViewAsType(source, R.id.yuyue, "field 'yuyue'", RadioButton.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", RadioButton.class);
    target.doing = Utils.findRequiredViewAsType(source, R.id.doing, "field 'doing'", RadioButton.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.venueSelected = null;
    target.back = null;
    target.yuyue = null;
    target.pay = null;
    target.doing = null;
    target.close = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
