/*
 * Connects H5PaySuccessActivity's back and money fields to its layout and routes clicks on back,
 * sign, gostadium and godetails to onClick. The constructor requires each view to exist and keeps
 * the four clickable ones. unbind then detaches their listeners, clears the two fields and drops
 * the target.
 */
package com.dallerio.xiamen.activity.about_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class H5PaySuccessActivity_ViewBinding<T extends H5PaySuccessActivity> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * sign, gostadium and godetails have no field in the activity; these references exist only so
   * unbind can clear their listeners.
   */
  private View signView;

  private View gostadiumView;

  private View godetailsView;

  @UiThread
  public H5PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moneyNum = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyNum'", TextView.class);
    // Only the method appears in the error text, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.sign, "method 'onClick'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gostadium, "method 'onClick'");
    gostadiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.godetails, "method 'onClick'");
    godetailsView = view;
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
    // Calling unbind a second time throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.moneyNum = null;

    backView.setOnClickListener(null);
    backView = null;
    signView.setOnClickListener(null);
    signView = null;
    gostadiumView.setOnClickListener(null);
    gostadiumView = null;
    godetailsView.setOnClickListener(null);
    godetailsView = null;

    this.target = null;
  }
}
