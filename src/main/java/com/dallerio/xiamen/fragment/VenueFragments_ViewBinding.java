/*
 * Fills a VenueFragments instance's view fields from a root view, attaches click handling, and
 * later undoes both. The constructor looks up each required view by id, casts it to the field's
 * type, and stores it on the target. It gives fourteen views a debouncing click listener that
 * forwards to the target's single onClick method, then resolves one theme color. The binder keeps
 * its own reference to each clickable view so that unbind can detach those listeners. unbind may
 * run once per binder; it clears the target's fields, removes every listener and drops the target,
 * so a second call throws.
 */
package com.dallerio.xiamen.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.AutoScrollTextView;
import com.dallerio.xiamen.view.GridViewPager;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class VenueFragments_ViewBinding<T extends VenueFragments> implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; each view field below does the same
   * for one more clickable view.
   */
  private View view2131296574;

  private View view2131296572;

  private View view2131296790;

  private View view2131297110;

  private View view2131297369;

  private View view2131296389;

  private View view2131296808;

  private View view2131297345;

  private View view2131296305;

  private View view2131296726;

  private View view2131297060;

  private View view2131296653;

  private View view2131296654;

  private View view2131296606;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing from source or the view has
   * another type, and the quoted description is used in that error message, so a layout change
   * fails here rather than later as a null field.
   */
  @UiThread
  public VenueFragments_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each click-bound view before it is copied into its own field.
    View view;
    target.withViewPager = (WithPointViewPager) Utils.findRequiredViewAsType(source, R.id.withViewPager, "field 'withViewPager'", WithPointViewPager.class);
    target.vpCategory = (GridViewPager) Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'vpCategory'", GridViewPager.class);
    target.indicator = (CirclePageIndicator) Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.recyclerview = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.appBarLayout = (AppBarLayout) Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = (PaginationSwipeRefreshLayout) Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
    // The view is found once untyped and then cast, so the same instance is both stored on the
    // target and given a listener. That is why the description names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.img_save, "field 'imgSave' and method 'onClick'");
    target.imgSave = (ImageView) Utils.castView(view, R.id.img_save, "field 'imgSave'", ImageView.class);
    view2131296574 = view;
    // A DebouncingOnClickListener accepts a click only after the previously accepted click has
    // been re-enabled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All clickable views share one handler, so onClick must tell them apart by the clicked
        // view, usually by its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jifen, "field 'imgJifen' and method 'onClick'");
    target.imgJifen = (ImageView) Utils.castView(view, R.id.img_jifen, "field 'imgJifen'", ImageView.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textNews = (AutoScrollTextView) Utils.findRequiredViewAsType(source, R.id.text_news, "field 'textNews'", AutoScrollTextView.class);
    // From here on, views are bound only for clicks and are not stored on the target; only this
    // binder holds them.
    view = Utils.findRequiredView(source, R.id.match_page, "method 'onClick'");
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_page, "method 'onClick'");
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiehui_page, "method 'onClick'");
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.coach_page, "method 'onClick'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_news, "method 'onClick'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.venue_page, "method 'onClick'");
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_venue, "method 'onClick'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "method 'onClick'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textMore, "method 'onClick'");
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGo, "method 'onClick'");
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGotoSign, "method 'onClick'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInviteFriend, "method 'onClick'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The color is resolved against the source view's context and theme, so a themed value follows
    // the host's theme.
    Context context = source.getContext();
    target.textColor = Utils.getColor(context.getResources(), context.getTheme(), R.color.title_background);
  }

  /**
   * Call this before dropping the view hierarchy, so no view keeps a listener that points back
   * into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.withViewPager = null;
    target.vpCategory = null;
    target.indicator = null;
    target.recyclerview = null;
    target.appBarLayout = null;
    target.refreshLayout = null;
    target.imgSave = null;
    target.imgJifen = null;
    target.textNews = null;

    // Each listener is removed before its reference is dropped, because after that the binder
    // could no longer reach the view to detach it.
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;

    // Clearing target marks this binder as used, so it cannot unbind again.
    this.target = null;
  }
}
