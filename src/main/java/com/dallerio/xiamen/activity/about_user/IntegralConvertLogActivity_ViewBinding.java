/*
 * Wires an IntegralConvertLogActivity to its layout. The constructor looks up the list and the
 * refresh layout by id and stores them in the activity's fields, then hooks the back view to
 * onViewClicked. unbind undoes both steps, so it must come after the constructor and may run only
 * once.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

public class IntegralConvertLogActivity_ViewBinding<T extends IntegralConvertLogActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131296314;

  @UiThread
  public IntegralConvertLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.refreshLayout = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
