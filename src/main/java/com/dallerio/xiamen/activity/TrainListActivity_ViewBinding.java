/*
 * Connects TrainListActivity's fields and click handling to the inflated view tree. Each required
 * view is found by id and cast into its field, five views forward clicks through a debouncing
 * listener to onViewClicked, and the theme color is resolved into textColor. unbind undoes all of
 * this and can run once per binding.
 */
package com.dallerio.xiamen.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

/**
 * Holds the target and each clickable view so unbind can detach their listeners.
 */
public class TrainListActivity_ViewBinding<T extends TrainListActivity> implements Unbinder {
  protected T target;

  /**
   * View reference kept only so unbind can remove its click listener; the four fields below serve
   * the same purpose for the other clickable views.
   */
  private View view2131296314;

  private View view2131296980;

  private View view2131296968;

  private View view2131296752;

  private View view2131296698;

  @UiThread
  public TrainListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // ButterKnife's debouncing listener ignores a second click until the first one's re-enable has
    // been posted, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'onViewClicked'");
    target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", EditText.class);
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling combine lookup and cast in one call.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", PaginationSwipeRefreshLayout.class);
    target.withViewPager = Utils.findRequiredViewAsType(source, R.id.withViewPager, "field 'withViewPager'", WithPointViewPager.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", TextView.class);
    target.districtBg = Utils.findRequiredViewAsType(source, R.id.districtBg, "field 'districtBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sports, "field 'llSports' and method 'onViewClicked'");
    target.llSports = Utils.castView(view, R.id.ll_sports, "field 'llSports'", TextView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sportsBg = Utils.findRequiredViewAsType(source, R.id.sportsBg, "field 'sportsBg'", ImageView.class);
    target.chooseLeft = Utils.findRequiredViewAsType(source, R.id.choose_left, "field 'chooseLeft'", LinearLayout.class);
    target.chooseRight = Utils.findRequiredViewAsType(source, R.id.choose_right, "field 'chooseRight'", LinearLayout.class);
    target.chooseView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'chooseView'", LinearLayout.class);
    // Bound only for its click handler; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_district, "method 'onViewClicked'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The color is resolved against the context's theme and stored as an int.
    target.textColor = Utils.getColor(res, theme, R.color.btn_theme_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.searchText = null;
    target.search = null;
    target.recyclerview = null;
    target.refreshlayout = null;
    target.withViewPager = null;
    target.district = null;
    target.districtBg = null;
    target.llSports = null;
    target.sportsBg = null;
    target.chooseLeft = null;
    target.chooseRight = null;
    target.chooseView = null;

    // Detaching the listeners drops their references to the activity once the views are no longer
    // used.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;

    // Marks the binding as cleared, which the check at the top relies on.
    this.target = null;
  }
}
