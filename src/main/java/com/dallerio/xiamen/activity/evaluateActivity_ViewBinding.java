/*
 * Connects an evaluateActivity to its layout. The constructor fills every view field the activity
 * uses and routes clicks from back, all, sift, news and tvImg to the single onClick(View), which
 * tells them apart by view id. Each clickable view is also kept in its own private field so unbind
 * can detach its listener. unbind clears the twelve view fields, the five listeners and then
 * target, and it fails if called again.
 */
package com.dallerio.xiamen.activity;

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

public class evaluateActivity_ViewBinding<T extends evaluateActivity> implements Unbinder {
  protected T target;

  /**
   * These five private view fields hold the clickable views only for unbind. In the order they are
   * set, they are back, all, sift, news and tvImg.
   */
  private View view2131296314;

  private View view2131296302;

  private View view2131297004;

  private View view2131296824;

  private View view2131297144;

  @UiThread
  public evaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView fails at bind time if the layout lacks the id. castView then checks the
    // view's type before storing it in the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // Passes the clicked view p0 along so onClick can switch on its id. The debouncing base class
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without click handling need only a typed lookup.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sift, "field 'sift' and method 'onClick'");
    target.sift = Utils.castView(view, R.id.sift, "field 'sift'", TextView.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news, "field 'news' and method 'onClick'");
    target.news = Utils.castView(view, R.id.news, "field 'news'", TextView.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvImg, "field 'tvImg' and method 'onClick'");
    target.tvImg = Utils.castView(view, R.id.tvImg, "field 'tvImg'", TextView.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two star rows are looked up as LinearLayout because initData walks their children with
    // getChildAt.
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    target.fileChin = Utils.findRequiredViewAsType(source, R.id.fileChin, "field 'fileChin'", TextView.class);
    target.llServiceGroup = Utils.findRequiredViewAsType(source, R.id.llServiceGroup, "field 'llServiceGroup'", LinearLayout.class);
    target.serviceChin = Utils.findRequiredViewAsType(source, R.id.serviceChin, "field 'serviceChin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.all = null;
    target.sift = null;
    target.news = null;
    target.tvImg = null;
    target.llGroup = null;
    target.fileChin = null;
    target.llServiceGroup = null;
    target.serviceChin = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the activity reachable.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;

    this.target = null;
  }
}
