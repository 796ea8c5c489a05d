/*
 * Binds XiehuiActivity's pager and tab strip fields to the inflated layout and sends back-button
 * clicks to its no-argument onClick. unbind undoes both and throws if it is called a second time.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class XiehuiActivity_ViewBinding<T extends XiehuiActivity> implements Unbinder {
  protected T target;

  private View backClick;

  @UiThread
  public XiehuiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.venueSelected = Utils.findRequiredViewAsType(source, R.id.venueSelected, "field 'venueSelected'", LinearLayout.class);
    // The back view is looked up only for its listener; it has no field in the activity, so it is
    // kept here for unbind to clear.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.venueSelected = null;

    backClick.setOnClickListener(null);
    backClick = null;

    this.target = null;
  }
}
