/*
 * Connects the activity's annotated fields to the views under a given root and routes clicks on
 * back, payoff and ll_payment to the activity's onViewClicked. The constructor looks up every id
 * with ButterKnife's required-view helpers, which throw and name the field when a view is missing
 * or has the wrong type. The three clickable views are also kept in this object's own fields so
 * unbind can detach their listeners. unbind clears the activity's fields, those listeners and the
 * target, and may run only once.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class MatchOrderAffirmActivity_ViewBinding<T extends MatchOrderAffirmActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Holds the back view so unbind can remove its click listener; the next two fields do the same
   * for payoff and ll_payment.
   */
  private View view2131296314;

  private View view2131296894;

  private View view2131296737;

  @UiThread
  public MatchOrderAffirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so rapid double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payoff, "field 'payoff' and method 'onViewClicked'");
    target.payoff = Utils.castView(view, R.id.payoff, "field 'payoff'", Button.class);
    view2131296894 = view;
    // payoff shares the same handler; onViewClicked tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", Button.class);
    target.orderStadiumName = Utils.findRequiredViewAsType(source, R.id.order_stadiumName, "field 'orderStadiumName'", TextView.class);
    target.orderStadiumDate = Utils.findRequiredViewAsType(source, R.id.order_stadiumDate, "field 'orderStadiumDate'", TextView.class);
    target.teamMemberContent = Utils.findRequiredViewAsType(source, R.id.teamMemberContent, "field 'teamMemberContent'", LinearLayout.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'contacts'", TextView.class);
    target.contactsPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'contactsPhone'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", TextView.class);
    target.matchName = Utils.findRequiredViewAsType(source, R.id.matchName, "field 'matchName'", TextView.class);
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subjectName, "field 'subjectName'", TextView.class);
    target.ll_team = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.payRemake = Utils.findRequiredViewAsType(source, R.id.payRemake, "field 'payRemake'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payment, "field 'llPayment' and method 'onViewClicked'");
    // castView throws if the view with this id is not a TextView, matching the declared type of
    // llPayment.
    target.llPayment = Utils.castView(view, R.id.ll_payment, "field 'llPayment'", TextView.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrepayMoney = Utils.findRequiredViewAsType(source, R.id.tvPrepayMoney, "field 'tvPrepayMoney'", TextView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tvInvitationCode, "field 'tvInvitationCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Precondition: unbind is allowed once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.orderNo = null;
    target.money = null;
    target.payoff = null;
    target.pay = null;
    target.orderStadiumName = null;
    target.orderStadiumDate = null;
    target.teamMemberContent = null;
    target.contacts = null;
    target.contactsPhone = null;
    target.idCard = null;
    target.matchName = null;
    target.subjectName = null;
    target.ll_team = null;
    target.payType = null;
    target.ll_money = null;
    target.payRemake = null;
    target.llPayment = null;
    target.tvPrepayMoney = null;
    target.tvInvitationCode = null;

    // Removing the listeners drops the anonymous listener objects, which hold the target, before
    // the references are cleared.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;

    this.target = null;
  }
}
