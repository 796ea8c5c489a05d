/*
 * Wires AdviseActivity's views: it looks up the content EditText and attaches debounced click
 * listeners to back and commit, both forwarding to the activity's onClick. unbind undoes each of
 * these steps.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class AdviseActivity_ViewBinding<T extends AdviseActivity> implements Unbinder {
  protected T target;

  private View view2131296314;

  private View view2131296399;

  @UiThread
  public AdviseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or is not an EditText, and the description
    // string names the field in that error.
    target.contents = Utils.findRequiredViewAsType(source, R.id.content, "field 'contents'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    view2131296399 = view;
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
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contents = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;

    this.target = null;
  }
}
