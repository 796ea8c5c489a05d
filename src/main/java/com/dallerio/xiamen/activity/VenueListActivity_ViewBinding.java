/*
 * Binds the venue-list screen's views to the activity's fields and routes their clicks to the
 * activity's onClick method. The constructor finds each view by id inside the given root view,
 * casts it to the field's type and stores it on the target. Seven of the views also get a
 * debouncing click listener that calls target.onClick. unbind reverses this: it clears the view
 * fields, removes those seven listeners and drops the target. After that, a second unbind throws.
 */
package com.dallerio.xiamen.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

public class VenueListActivity_ViewBinding<T extends VenueListActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each *ClickView field keeps the exact view that received a listener so that unbind can detach
   * it later; search_top is held only here and has no field on the target.
   */
  private View backClickView;

  private View districtClickView;

  private View chooseClickView;

  private View llSportsClickView;

  private View sortClickView;

  private View chooseViewClickView;

  private View searchTopClickView;

  @UiThread
  public VenueListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a click listener, so each one
    // is copied into its *ClickView field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener swallows a repeat click that arrives before the main thread has
    // run again, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.district, "field 'district' and method 'onClick'");
    target.district = Utils.castView(view, R.id.district, "field 'district'", TextView.class);
    districtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field, with no click handling, use findRequiredViewAsType, which does
    // the lookup and the cast in one call.
    target.districtBg = Utils.findRequiredViewAsType(source, R.id.districtBg, "field 'districtBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'onClick'");
    target.choose = Utils.castView(view, R.id.choose, "field 'choose'", TextView.class);
    chooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sports, "field 'llSports' and method 'onClick'");
    target.llSports = Utils.castView(view, R.id.ll_sports, "field 'llSports'", TextView.class);
    llSportsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sportsBg = Utils.findRequiredViewAsType(source, R.id.sportsBg, "field 'sportsBg'", ImageView.class);
    target.chooseBg = Utils.findRequiredViewAsType(source, R.id.chooseBg, "field 'chooseBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onClick'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", TextView.class);
    sortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sortbg = Utils.findRequiredViewAsType(source, R.id.sortbg, "field 'sortbg'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.chooseLeft = Utils.findRequiredViewAsType(source, R.id.choose_left, "field 'chooseLeft'", LinearLayout.class);
    target.chooseRight = Utils.findRequiredViewAsType(source, R.id.choose_right, "field 'chooseRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_view, "field 'chooseView' and method 'onClick'");
    target.chooseView = Utils.castView(view, R.id.choose_view, "field 'chooseView'", LinearLayout.class);
    chooseViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
    target.withViewPager = Utils.findRequiredViewAsType(source, R.id.withViewPager, "field 'withViewPager'", WithPointViewPager.class);
    // search_top is bound only for its click, so there is no castView step and no target field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.search_top, "method 'onClick'");
    searchTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The color is read through the source view's context and theme, and the resulting int is
    // stored on the target; unbind leaves it in place because it holds no view reference.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.textColor = Utils.getColor(res, theme, R.color.btn_theme_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local lets the null check and all the clearing below use one
    // consistent reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing all 15 view fields keeps the activity from holding on to views after their layout
    // is gone.
    target.back = null;
    target.district = null;
    target.districtBg = null;
    target.choose = null;
    target.llSports = null;
    target.sportsBg = null;
    target.chooseBg = null;
    target.sort = null;
    target.sortbg = null;
    target.recyclerview = null;
    target.chooseLeft = null;
    target.chooseRight = null;
    target.chooseView = null;
    target.refreshLayout = null;
    target.withViewPager = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // calling target.onClick after unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    districtClickView.setOnClickListener(null);
    districtClickView = null;
    chooseClickView.setOnClickListener(null);
    chooseClickView = null;
    llSportsClickView.setOnClickListener(null);
    llSportsClickView = null;
    sortClickView.setOnClickListener(null);
    sortClickView = null;
    chooseViewClickView.setOnClickListener(null);
    chooseViewClickView = null;
    searchTopClickView.setOnClickListener(null);
    searchTopClickView = null;

    // Cleared last, so a second call to unbind fails at the null check above instead of
    // dereferencing nulled click views.
    this.target = null;
  }
}
