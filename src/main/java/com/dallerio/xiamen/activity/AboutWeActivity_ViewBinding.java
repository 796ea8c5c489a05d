/*
 * Connects six clickable views in an AboutWeActivity layout to the activity's onClick(View), and
 * later detaches them. The constructor looks up each view by id in source, keeps a reference in
 * its own field and installs a debouncing listener that forwards the clicked view, so onClick must
 * branch on that view's id. unbind reverses this once: it clears every listener and reference,
 * then drops target.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class AboutWeActivity_ViewBinding<T extends AboutWeActivity> implements Unbinder {
  protected T target;

  private View serviceView;

  private View backView;

  private View gotoOfficialView;

  private View dallerioView;

  private View gonganView;

  private View icpView;

  /**
   * Lookups run in declaration order, and findRequiredView throws as soon as an id is absent from
   * source, so the layout must contain all six ids before the activity can be bound.
   */
  @UiThread
  public AboutWeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoOfficial, "method 'onClick'");
    gotoOfficialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dallerio, "method 'onClick'");
    dallerioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gongan, "method 'onClick'");
    gonganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icp, "method 'onClick'");
    icpView = view;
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
    // target doubles as the bound flag: null means unbind already ran, so a repeated call fails
    // here instead of dereferencing the view fields that were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    serviceView.setOnClickListener(null);
    serviceView = null;
    backView.setOnClickListener(null);
    backView = null;
    gotoOfficialView.setOnClickListener(null);
    gotoOfficialView = null;
    dallerioView.setOnClickListener(null);
    dallerioView = null;
    gonganView.setOnClickListener(null);
    gonganView = null;
    icpView.setOnClickListener(null);
    icpView = null;

    // Cleared last so the check above rejects any later call.
    this.target = null;
  }
}
