/*
 * Connects a MatchSignCheckActivity to its layout. The constructor looks up the search field, the
 * list and the refresh layout by id and stores them in the activity's fields. It also sends clicks
 * on the search field, the back button and the check view to the activity's onClick. The three
 * clickable views are kept in private fields so that unbind can detach their listeners. unbind
 * works only once: a second call finds target null and throws.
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

public class MatchSignCheckActivity_ViewBinding<T extends MatchSignCheckActivity> implements Unbinder {
  protected T target;

  private View view2131296981;

  private View view2131296314;

  private View view2131296359;

  @UiThread
  public MatchSignCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if source lacks search_texts. A layout
    // without that view therefore stops the binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.search_texts, "field 'searchTexts' and method 'onClick'");
    target.searchTexts = Utils.castView(view, R.id.search_texts, "field 'searchTexts'", EditText.class);
    view2131296981 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", PaginationSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check, "method 'onClick'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran. Checking it first makes a repeated call throw
    // instead of dereferencing the view fields, which were already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchTexts = null;
    target.recyclerview = null;
    target.refreshlayout = null;

    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;

    this.target = null;
  }
}
