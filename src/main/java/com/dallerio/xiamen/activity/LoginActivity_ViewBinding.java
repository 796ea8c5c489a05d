/*
 * Connects LoginActivity's annotated fields and click handlers to the inflated views, and undoes
 * that wiring on unbind. The constructor looks up each required view in source, casts it into the
 * activity's field and gives clickable views a DebouncingOnClickListener. That listener forwards
 * to the activity's onClick(View), or to the no-argument onClick for the eye icon. Each clickable
 * view is also kept in a private field so unbind can detach its listener; unbind must run after
 * the constructor, and a second call throws.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a repeated call.
   */
  protected T target;

  /**
   * Keeps the register view so unbind can clear its listener; each view field below does the same
   * for its own clickable view.
   */
  private View view2131296931;

  private View view2131296495;

  private View view2131296772;

  private View view2131297368;

  private View view2131296314;

  private View view2131296575;

  private View view2131296990;

  private View view2131297180;

  private View view2131296921;

  private View view2131297362;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view2131296931 = view;
    // doClick passes the clicked view on, so onClick can choose its branch by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onClick'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "field 'wx_login' and method 'onClick'");
    target.wx_login = Utils.castView(view, R.id.wx_login, "field 'wx_login'", TextView.class);
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are only assigned, and no reference is kept for unbind.
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_seeIcon, "field 'imgSeeIcon' and method 'onClick'");
    target.imgSeeIcon = Utils.castView(view, R.id.img_seeIcon, "field 'imgSeeIcon'", ImageView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The eye icon calls the no-argument onClick, which toggles password visibility without
        // going through the id switch.
        target.onClick();
      }
    });
    target.llSms = Utils.findRequiredViewAsType(source, R.id.llSms, "field 'llSms'", LinearLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", Button.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSmsLogin, "field 'tvSmsLogin' and method 'onClick'");
    target.tvSmsLogin = Utils.castView(view, R.id.tvSmsLogin, "field 'tvSmsLogin'", TextView.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // qq_login and weibo_login have no activity field, so only their listener and the private
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onClick'");
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_login, "method 'onClick'");
    view2131297362 = view;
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
    // target is cleared before anything else, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.register = null;
    target.forget = null;
    target.login = null;
    target.wx_login = null;
    target.account = null;
    target.pwd = null;
    target.back = null;
    target.imgSeeIcon = null;
    target.llSms = null;
    target.llPassword = null;
    target.sendCode = null;
    target.code = null;
    target.tvSmsLogin = null;
    target.tvAgreement = null;

    // Removing each listener means the views no longer hold the anonymous listeners, which keep a
    // reference to target.
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
  }
}
