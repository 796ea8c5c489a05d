/*
 * Binds CityChooseActivity's list, city label and get_gps views, and sends clicks on get_gps and
 * back to its onClick. get_gps is both a field and a click source, so it is found once, cast to
 * TextView, and then given the listener. Both clicked views are kept so unbind can remove their
 * listeners before clearing target. After that, a second unbind throws.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class CityChooseActivity_ViewBinding<T extends CityChooseActivity> implements Unbinder {
  protected T target;

  private View view2131296500;

  private View view2131296314;

  @UiThread
  public CityChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.choose_city = Utils.findRequiredViewAsType(source, R.id.choose_city, "field 'choose_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_gps, "field 'get_gps' and method 'onClick'");
    // castView checks the view found on the line above against TextView, so no second lookup is
    // needed.
    target.get_gps = Utils.castView(view, R.id.get_gps, "field 'get_gps'", TextView.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.choose_city = null;
    target.get_gps = null;

    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
