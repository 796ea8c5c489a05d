/*
 * Wires GiftActivity's annotated fields and click handlers to the views found under a given root
 * view, and undoes that in unbind. The constructor resolves each required view by id and casts it
 * to its field's type. For back and isShowChoose it also installs a debouncing listener that
 * forwards to GiftActivity.onClick. Those two views are kept in fields only so unbind can clear
 * their listeners.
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

public class GiftActivity_ViewBinding<T extends GiftActivity> implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds it null and throws.
   */
  protected T target;

  private View view2131296314;

  private View view2131296599;

  @UiThread
  public GiftActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views: each is looked up once, cast into its field and then given
    // its listener.
    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.isShowChoose, "field 'isShowChoose' and method 'onClick'");
    target.isShowChoose = Utils.castView(view, R.id.isShowChoose, "field 'isShowChoose'", TextView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ifnone = Utils.findRequiredViewAsType(source, R.id.ifnone, "field 'ifnone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.back = null;
    target.contentText = null;
    target.isShowChoose = null;
    target.ifnone = null;

    // Clearing the listeners drops the references they hold to target.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;

    this.target = null;
  }
}
