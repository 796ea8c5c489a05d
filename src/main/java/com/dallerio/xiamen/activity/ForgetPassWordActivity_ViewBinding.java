/*
 * Binds ForgetPassWordActivity's five input views and wires three clickable views to its
 * onClick(View), each through a debouncing listener. sendCode is both a field and a click target:
 * it is looked up once, cast to Button for the field and kept as a plain View for the listener.
 * unbind nulls the activity's fields first, then removes the three listeners, then clears target,
 * so a second call throws.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class ForgetPassWordActivity_ViewBinding<T extends ForgetPassWordActivity> implements Unbinder {
  protected T target;

  private View sendCodeView;

  private View commitView;

  private View backView;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // The description names both uses, so the error for a missing sendCode id reports the field
    // and the method together.
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onClick'");
    // castView fails while binding if the sendCode view is not a Button, and getSmsCodeView
    // returns this same field to the countdown helper.
    target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordAgin = Utils.findRequiredViewAsType(source, R.id.passwordAgin, "field 'passwordAgin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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

    target.phoneNum = null;
    target.code = null;
    target.sendCode = null;
    target.password = null;
    target.passwordAgin = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
