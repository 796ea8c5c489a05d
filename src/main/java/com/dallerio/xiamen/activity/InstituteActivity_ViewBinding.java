/*
 * Binds InstituteActivity's views by id and sends clicks on the back and search views to
 * onViewClicked through ButterKnife's debouncing listener. The constructor fills the target's
 * fields and keeps the two clickable views in its own fields, so unbind can later clear their
 * listeners. unbind nulls every field and may run only once.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

public class InstituteActivity_ViewBinding<T extends InstituteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view2131296314;

  /**
   * Kept so unbind can remove the search view's click listener.
   */
  private View view2131296593;

  @UiThread
  public InstituteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.venueSelecter = Utils.findRequiredViewAsType(source, R.id.venueSelecter, "field 'venueSelecter'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", HorizontalScrollView.class);
    target.withViewPager = Utils.findRequiredViewAsType(source, R.id.withViewPager, "field 'withViewPager'", WithPointViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // The debouncing listener drops a click that arrives right after one it has already delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search_Text = Utils.findRequiredViewAsType(source, R.id.searchtext, "field 'search_Text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.institute_search, "field 'instituteSearch' and method 'onViewClicked'");
    target.instituteSearch = Utils.castView(view, R.id.institute_search, "field 'instituteSearch'", TextView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.venueSelecter = null;
    target.scroll = null;
    target.withViewPager = null;
    target.back = null;
    target.search_Text = null;
    target.instituteSearch = null;

    // Removing the listener stops the view from calling back into the target after unbinding.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;

    this.target = null;
  }
}
