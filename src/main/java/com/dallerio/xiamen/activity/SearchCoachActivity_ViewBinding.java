/*
 * Binds SearchCoachActivity's back button, search text box and search button by id, and sends
 * clicks on back and search to onViewClicked through DebouncingOnClickListener. The two clickable
 * views are kept in view7f08002f and view7f0806da so that unbind can remove their listeners.
 * unbind nulls the activity fields and its own references, and throws IllegalStateException if
 * called again.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class SearchCoachActivity_ViewBinding<T extends SearchCoachActivity> implements Unbinder {
  protected T target;

  private View view7f08002f;

  private View view7f0806da;

  @UiThread
  public SearchCoachActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click source, so it is found with findRequiredView and then cast
    // to ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f08002f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view7f0806da = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.searchText = null;
    target.search = null;

    view7f08002f.setOnClickListener(null);
    view7f08002f = null;
    view7f0806da.setOnClickListener(null);
    view7f0806da = null;

    this.target = null;
  }
}
