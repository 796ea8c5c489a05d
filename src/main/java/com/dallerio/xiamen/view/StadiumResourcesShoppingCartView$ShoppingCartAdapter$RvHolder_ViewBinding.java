/*
 * Connects a cart row holder to its two text views: the constructor finds each ID under the given
 * row view and stores the typed view on the holder, failing if one is absent. unbind clears those
 * fields and the stored holder.
 */
package com.dallerio.xiamen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class StadiumResourcesShoppingCartView$ShoppingCartAdapter$RvHolder_ViewBinding<T extends StadiumResourcesShoppingCartView.ShoppingCartAdapter.RvHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StadiumResourcesShoppingCartView$ShoppingCartAdapter$RvHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFieldName = Utils.findRequiredViewAsType(source, R.id.tv_field_name, "field 'tvFieldName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the holder already cleared and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvFieldName = null;

    this.target = null;
  }
}
