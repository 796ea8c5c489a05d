/*
 * Connects UserInfoActivity's annotated fields to views in its layout by ID and routes the
 * clickable rows to the activity's single onClick method. The constructor looks up each view,
 * stores it on the target and keeps its own reference to every clickable view. unbind later
 * reverses this, and it may run only once.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View headRlView;

  private View nikeRlView;

  private View sexRlView;

  private View phoneRlView;

  private View passwordRlView;

  private View backView;

  private View rlIdentificationView;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_rl, "field 'headRl' and method 'onClick'");
    target.headRl = Utils.castView(view, R.id.head_rl, "field 'headRl'", RelativeLayout.class);
    headRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.nikeName = Utils.findRequiredViewAsType(source, R.id.nikeName, "field 'nikeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nike_rl, "field 'nikeRl' and method 'onClick'");
    target.nikeRl = Utils.castView(view, R.id.nike_rl, "field 'nikeRl'", RelativeLayout.class);
    nikeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onClick'");
    target.sexRl = Utils.castView(view, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    sexRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_rl, "field 'phoneRl' and method 'onClick'");
    target.phoneRl = Utils.castView(view, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
    phoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_rl, "field 'passwordRl' and method 'onClick'");
    target.passwordRl = Utils.castView(view, R.id.password_rl, "field 'passwordRl'", RelativeLayout.class);
    passwordRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvIdentificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_identification_status, "field 'tvIdentificationStatus'", TextView.class);
    // The back button and the identification row have no fields on the activity, only click
    // listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identification, "method 'onClick'");
    rlIdentificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call, because target is already null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so the views are no longer held through it.
    target.head = null;
    target.headRl = null;
    target.nikeName = null;
    target.nikeRl = null;
    target.sex = null;
    target.sexRl = null;
    target.phone = null;
    target.phoneRl = null;
    target.passwordRl = null;
    target.tvIdentificationStatus = null;

    // Removes each listener before dropping the view, so the views no longer call back into the
    // activity.
    headRlView.setOnClickListener(null);
    headRlView = null;
    nikeRlView.setOnClickListener(null);
    nikeRlView = null;
    sexRlView.setOnClickListener(null);
    sexRlView = null;
    phoneRlView.setOnClickListener(null);
    phoneRlView = null;
    passwordRlView.setOnClickListener(null);
    passwordRlView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlIdentificationView.setOnClickListener(null);
    rlIdentificationView = null;

    this.target = null;
  }
}
