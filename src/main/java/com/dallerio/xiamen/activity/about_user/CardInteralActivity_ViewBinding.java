/*
 * Binds CardInteralActivity's title, total, list, empty-state layout and content text, plus the
 * back image. The back image is both a field and the only click target, and it forwards to onclick
 * with the view. unbind nulls the six fields, removes the back listener and clears target, so it
 * can run only once.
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

public class CardInteralActivity_ViewBinding<T extends CardInteralActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public CardInteralActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // onclick in lower case is the activity's method name; the description repeats it so an error
    // message names the right method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // interalSum is bound to R.id.tv_total and list to R.id.listView, so field names and ids
    // differ; error messages use the field names.
    target.interalSum = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'interalSum'", TextView.class);
    // The view at R.id.listView must be an XListView; a view of any other type at that id fails
    // the type check.
    target.list = Utils.findRequiredViewAsType(source, R.id.listView, "field 'list'", XListView.class);
    target.ifnone = Utils.findRequiredViewAsType(source, R.id.ifnone, "field 'ifnone'", LinearLayout.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.interalSum = null;
    target.list = null;
    target.ifnone = null;
    target.contentText = null;

    // backView is used here because target.back was nulled just above.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
