/*
 * Binds the invitation-code screen's input field to its activity and sends clicks on the back and
 * pay views to the activity's onViewClicked. The two clickable views are kept in fields so unbind
 * can remove their listeners. unbind clears the field and the listeners, and it throws if it is
 * called twice.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class MatchInvitationCodeActivity_ViewBinding<T extends MatchInvitationCodeActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View payView;

  @UiThread
  public MatchInvitationCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so the layout must define it.
    target.evInvitationCode = Utils.findRequiredViewAsType(source, R.id.evInvitationCode, "field 'evInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debounced like the back view; both delegate to the same method, which switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    payView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.evInvitationCode = null;

    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
