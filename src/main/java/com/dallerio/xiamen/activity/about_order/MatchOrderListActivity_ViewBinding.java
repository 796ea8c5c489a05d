/*
 * Connects the order-list screen's views to its activity. The constructor assigns the pager, the
 * radio group, its three buttons and the title from the source view, and routes clicks on back to
 * the no-argument target.onClick(). unbind nulls those fields, detaches the back listener and
 * drops the target, throwing if it is called a second time.
 */
package com.dallerio.xiamen.activity.about_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class MatchOrderListActivity_ViewBinding<T extends MatchOrderListActivity> implements Unbinder {
  protected T target;

  private View view2131296314;

  @UiThread
  public MatchOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.orderSelecter = Utils.findRequiredViewAsType(source, R.id.orderSelecter, "field 'orderSelecter'", RadioGroup.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RadioButton.class);
    target.already = Utils.findRequiredViewAsType(source, R.id.already, "field 'already'", RadioButton.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // back is looked up only to attach a listener; the target has no field for it, so the view is
    // kept in view2131296314 just so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296314 = view;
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
    // this.target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.orderSelecter = null;
    target.all = null;
    target.already = null;
    target.not = null;
    target.title = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
