/*
 * Binds H5Activity.title and routes debounced back clicks to onClick, which calls onBackPressed,
 * so the toolbar back follows the same fragment-first rule as the system back key. unbind nulls
 * title, removes the listener and refuses a second call.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class H5Activity_ViewBinding<T extends H5Activity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public H5Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws during binding if the title view is missing or is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
