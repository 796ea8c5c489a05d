/*
 * Connects TopicListActivity's annotated fields and click handler to views under the given root,
 * and undoes this on unbind. The list, refresh layout and search field are looked up as required
 * views of fixed types. The back button and the search icon both route to onViewClicked, which
 * tells them apart by view id. Both clickable views are kept so unbind can remove their listeners,
 * and a second unbind throws.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

public class TopicListActivity_ViewBinding<T extends TopicListActivity> implements Unbinder {
  protected T target;

  private View view2131296314;

  private View view2131296624;

  @UiThread
  public TopicListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second click target that shares onViewClicked; it gets its own debouncing listener,
    // separate from the back button's.
    view = Utils.findRequiredView(source, R.id.iv_serach, "method 'onViewClicked'");
    view2131296624 = view;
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
    // A null target means the bindings were already cleared, so repeat calls fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.etContent = null;

    // Both listeners are removed before their views are released, so neither anonymous listener
    // still reaches the activity through these views.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;

    this.target = null;
  }
}
