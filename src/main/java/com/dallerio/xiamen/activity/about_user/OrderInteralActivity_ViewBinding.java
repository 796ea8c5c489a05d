/*
 * Connects OrderInteralActivity to its inflated layout: the constructor finds each required view
 * in source by id, casts it and stores it in the target's fields. It also routes clicks on the
 * back view to target.onclick. unbind reverses all of this.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

import lit.android.view.refresh.XListView;

public class OrderInteralActivity_ViewBinding<T extends OrderInteralActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after target.back has been cleared.
   */
  private View backView;
  
  @UiThread
  public OrderInteralActivity_ViewBinding(final T target, View source) {
    this.target = target;
    
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // The back view is both stored in a field and given a click handler, so it is found once and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap cannot
    // call onclick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.listView, "field 'list'", XListView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.ifnone = Utils.findRequiredViewAsType(source, R.id.ifnone, "field 'ifnone'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.list = null;
    target.contentText = null;
    target.ifnone = null;
    target.tvTotal = null;

    // Removing the listener lets go of the callback into the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
