/*
 * Connects a SelectedMatchDialog to its layout: it sets the recyclerview field and routes cancel
 * clicks to onViewClicked. The cancel view is kept only so that unbind can remove its listener.
 * unbind may be called once.
 */
package com.dallerio.xiamen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class SelectedMatchDialog_ViewBinding<T extends SelectedMatchDialog> implements Unbinder {
  protected T target;

  private View cancelView;

  @UiThread
  public SelectedMatchDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Cancel has no field on the dialog, only a click handler, so only its listener is cleared
    // below.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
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
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
