/*
 * Binds SearchStadiumActivity's back, search_text and search views by id, and sends clicks on back
 * and search to its onClick through DebouncingOnClickListener. view7f08002f and view7f0806da keep
 * the two clickable views so that unbind can detach their listeners before clearing the activity
 * fields. Calling unbind twice throws IllegalStateException because target is null after the first
 * call.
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

public class SearchStadiumActivity_ViewBinding<T extends SearchStadiumActivity> implements Unbinder {
  protected T target;

  private View view7f08002f;

  private View view7f0806da;

  @UiThread
  public SearchStadiumActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f08002f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // search_text is a field only, with no click binding, so it is looked up and cast in one step.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view7f0806da = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.searchText = null;
    target.search = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    view7f08002f.setOnClickListener(null);
    view7f08002f = null;
    view7f0806da.setOnClickListener(null);
    view7f0806da = null;

    this.target = null;
  }
}
