/*
 * Connects a MatchListActivity's layout to the activity. The constructor finds each view by id in
 * source, casts it to the declared type and stores it in the matching field of target. The back,
 * search and tv_sift views also get a click listener that forwards to target.onViewClicked. A
 * required view that is missing or of the wrong type makes the constructor throw. The three
 * clickable views are kept in private fields because unbind nulls target's fields first and still
 * needs these references to detach the listeners; unbind may run only once per binding.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

public class MatchListActivity_ViewBinding<T extends MatchListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can remove its listener after target.back has been cleared; the
   * next two fields do the same for search and tv_sift.
   */
  private View view2131296314;

  private View view2131296968;

  private View view2131297287;

  @UiThread
  public MatchListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the exception thrown for a
    // missing view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so two taps in quick succession usually reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sift, "field 'tv_sift' and method 'onViewClicked'");
    target.tv_sift = Utils.castView(view, R.id.tv_sift, "field 'tv_sift'", TextView.class);
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", PaginationSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws here rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.rvType = null;
    target.etSearch = null;
    target.search = null;
    target.tv_sift = null;
    target.recyclerview = null;
    target.refreshlayout = null;

    // The listeners are removed through the kept references because the target's fields were
    // already set to null above.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;

    this.target = null;
  }
}
