/*
 * Connects RegistertActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields, and routes clicks on sendCode, register and back to the activity's
 * onClick through DebouncingOnClickListener. The three clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind clears the activity
 * fields, the listeners and the target, and a second call throws IllegalStateException.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class RegistertActivity_ViewBinding<T extends RegistertActivity> implements Unbinder {
  protected T target;

  private View view7f08023a;

  private View view7f080184;

  private View view7f08002f;

  @UiThread
  public RegistertActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // findRequiredView fails with the quoted description when the id is missing from the layout;
    // castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", Button.class);
    view7f08023a = view;
    // Every listener forwards the clicked view, so onClick tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordAgin = Utils.findRequiredViewAsType(source, R.id.passwordAgin, "field 'passwordAgin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view7f080184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // back is bound to the click method only; the activity has no field for it, so only the
    // listener reference is kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08002f = view;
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
    // target doubles as the bound flag: it becomes null only at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneNum = null;
    target.code = null;
    target.sendCode = null;
    target.password = null;
    target.passwordAgin = null;
    target.register = null;
    target.tvAgreement = null;

    view7f08023a.setOnClickListener(null);
    view7f08023a = null;
    view7f080184.setOnClickListener(null);
    view7f080184 = null;
    view7f08002f.setOnClickListener(null);
    view7f08002f = null;

    this.target = null;
  }
}
