/*
 * Connects MatchApplyAffirmActivity's bound fields and its onViewClicked handler to the inflated
 * layout. The constructor finds each required view by id, casts it and assigns it to the target,
 * then attaches debouncing click listeners to the back, invitation code and pay views, each
 * forwarding to onViewClicked. unbind reverses this by clearing the fields, removing the listeners
 * and dropping the target.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class MatchApplyAffirmActivity_ViewBinding<T extends MatchApplyAffirmActivity> implements Unbinder {
  protected T target;

  /**
   * These references to the clickable views are kept so unbind can remove their listeners.
   */
  private View llInvitationCodeView;

  private View backView;

  private View llPaymentView;

  @UiThread
  public MatchApplyAffirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tvMatchName, "field 'tvMatchName'", TextView.class);
    target.tvMatchType = Utils.findRequiredViewAsType(source, R.id.tvMatchType, "field 'tvMatchType'", TextView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tvInvitationCode, "field 'tvInvitationCode'", TextView.class);
    target.tvMatchMoney = Utils.findRequiredViewAsType(source, R.id.tvMatchMoney, "field 'tvMatchMoney'", TextView.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tvMatchTime, "field 'tvMatchTime'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    // llInvitationCode is both a field and a click source, so it is looked up once, stored, and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.llInvitationCode, "field 'llInvitationCode' and method 'onViewClicked'");
    target.llInvitationCode = Utils.castView(view, R.id.llInvitationCode, "field 'llInvitationCode'", LinearLayout.class);
    llInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.llMoney, "field 'llMoney'", LinearLayout.class);
    target.llMoneyView = Utils.findRequiredView(source, R.id.llMoneyView, "field 'llMoneyView'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment, "method 'onViewClicked'");
    llPaymentView = view;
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
    // target is cleared at the end of unbind, so a second call fails here instead of dereferencing
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMatchName = null;
    target.tvMatchType = null;
    target.tvInvitationCode = null;
    target.tvMatchMoney = null;
    target.tvMatchTime = null;
    target.contentView = null;
    target.llInvitationCode = null;
    target.llMoney = null;
    target.llMoneyView = null;

    llInvitationCodeView.setOnClickListener(null);
    llInvitationCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    llPaymentView.setOnClickListener(null);
    llPaymentView = null;

    this.target = null;
  }
}
