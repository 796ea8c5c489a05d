/*
 * Binds MyIntegralActivity to its layout. The constructor looks up the back image, balance text,
 * list and refresh layout by id and stores them in the activity's fields. It also sends clicks on
 * six views (back, venue, sign, evaluate, step and convert) to the single onclick method, which
 * tells them apart by view id. Each clicked view is kept in its own field so unbind can detach its
 * listener. unbind then nulls the activity's fields and throws if run twice.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

public class MyIntegralActivity_ViewBinding<T extends MyIntegralActivity> implements Unbinder {
  protected T target;

  /**
   * One field per click target, set in the constructor and cleared in unbind.
   */
  private View view2131296314;

  private View view2131297338;

  private View view2131297007;

  private View view2131296478;

  private View view2131297032;

  private View view2131296511;

  @UiThread
  public MyIntegralActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is both a bound field and a click target, so it is looked up once and then
    // cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onclick switches on its id.
        target.onclick(p0);
      }
    });
    target.numberIntegral = Utils.findRequiredViewAsType(source, R.id.number_integral, "field 'numberIntegral'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.venue_img, "method 'onclick'");
    view2131297338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_img, "method 'onclick'");
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evalate_img, "method 'onclick'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_img, "method 'onclick'");
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_convert, "method 'onclick'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.numberIntegral = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Each listener is removed before its field is nulled, so after unbind the views no longer
    // reach the activity.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;

    // Cleared last; this null value is what the check above detects on a repeated call.
    this.target = null;
  }
}
