/*
 * Assigns the RecyclerView with id recyclerview in the source view to the target dialog's
 * recyclerView field, and unbind clears that field and the target. The lookup fails when the view
 * is absent or is not a RecyclerView.
 */
package com.dallerio.xiamen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class PullDownMenuDialog_ViewBinding<T extends PullDownMenuDialog> implements Unbinder {
  protected T target;

  @UiThread
  public PullDownMenuDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This throws IllegalStateException on any unbind after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
