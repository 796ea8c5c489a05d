/*
 * Looks up the widgets of a form for requesting a receipt or invoice, with WeChat and Alipay pay
 * choices and a rule checkbox, inside a given root view and stores them on the fields of an
 * ApplyFPActivity. It also routes taps on ten of those views to the activity's single onclick
 * method. The constructor does all lookups and listener wiring in one pass. unbind undoes both: it
 * clears the activity's fields, detaches every listener and then drops the target, so it may run
 * once per instance.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

/**
 * The type parameter lets a subclass of ApplyFPActivity reuse these bindings while the fields stay
 * typed to that subclass.
 */
public class ApplyFPActivity_ViewBinding<T extends ApplyFPActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it has already
   * run.
   */
  protected T target;

  /**
   * Each private View field holds one view that received a click listener, kept only so unbind can
   * remove that listener; views bound without a listener get no such field.
   */
  private View view2131296314;

  private View view2131297214;

  private View view2131296706;

  private View view2131297283;

  private View view2131296715;

  private View view2131296713;

  private View view2131296712;

  private View view2131296716;

  private View view2131296743;

  private View view2131296718;

  @UiThread
  public ApplyFPActivity_ViewBinding(final T target, View source) {
    // The target is stored before any lookup, but if a later lookup throws, the fields assigned up
    // to that point stay set on the activity.
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent from source; the description
    // string only goes into that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onclick'");
    // castView checks the type of a view already fetched as a plain View, because that View is
    // also needed here to attach the listener.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // Butter Knife's DebouncingOnClickListener drops further taps until it re-enables itself on
    // the next main-thread pass, so a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onclick, which must tell the
        // views apart by the id of the view passed in.
        target.onclick(p0);
      }
    });
    // Views that need no click handling are fetched and type-checked in one call and are not kept
    // in a private field.
    target.tvFpMaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_fp_maxNumber, "field 'tvFpMaxNumber'", TextView.class);

    target.tvFpType = Utils.findRequiredViewAsType(source, R.id.tv_fp_type, "field 'tvFpType'", TextView.class);

    target.tvFpTitle = Utils.findRequiredViewAsType(source, R.id.tv_fp_title, "field 'tvFpTitle'", TextView.class);
    target.tvFpCode = Utils.findRequiredViewAsType(source, R.id.tv_fp_code, "field 'tvFpCode'", TextView.class);
    target.tvGetPerson = Utils.findRequiredViewAsType(source, R.id.tv_get_person, "field 'tvGetPerson'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.payWx = Utils.findRequiredViewAsType(source, R.id.pay_wx, "field 'payWx'", CheckBox.class);
    target.llPayWx = Utils.findRequiredViewAsType(source, R.id.ll_pay_wx, "field 'llPayWx'", LinearLayout.class);
    target.payAlipay = Utils.findRequiredViewAsType(source, R.id.pay_alipay, "field 'payAlipay'", CheckBox.class);
    target.llPayAlipay = Utils.findRequiredViewAsType(source, R.id.ll_pay_alipay, "field 'llPayAlipay'", LinearLayout.class);
    // The submit view is both a field and a click source, so it follows the same fetch, cast,
    // store and listen sequence as back.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onclick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fp_code, "field 'llFpCode' and method 'onclick'");
    target.llFpCode = Utils.castView(view, R.id.ll_fp_code, "field 'llFpCode'", LinearLayout.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llfee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'llfee'", LinearLayout.class);
    target.tvGetRemarks = Utils.findRequiredViewAsType(source, R.id.tv_get_remarks, "field 'tvGetRemarks'", TextView.class);
    target.fpRecode = Utils.findRequiredViewAsType(source, R.id.fp_recode, "field 'fpRecode'", TextView.class);
    target.llFpNum1 = Utils.findRequiredViewAsType(source, R.id.ll_fp_num1, "field 'llFpNum1'", LinearLayout.class);
    target.llFpNum2 = Utils.findRequiredViewAsType(source, R.id.ll_fp_num2, "field 'llFpNum2'", LinearLayout.class);
    target.llFpNum3 = Utils.findRequiredViewAsType(source, R.id.ll_fp_num3, "field 'llFpNum3'", LinearLayout.class);
    target.checkRule = Utils.findRequiredViewAsType(source, R.id.check_rule, "field 'checkRule'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onclick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.payprice = Utils.findRequiredViewAsType(source, R.id.payprice, "field 'payprice'", TextView.class);
    // Bound like its neighbours; only the spacing differs.
    target.tvFpNumber=Utils.findRequiredViewAsType(source,R.id.tv_fp_number,"field 'tvFpNumber'", TextView.class);
    target.tvFpNum1 = Utils.findRequiredViewAsType(source, R.id.tv_fp_num1, "field 'tvFpNum1'", TextView.class);
    target.tvPayfee = Utils.findRequiredViewAsType(source, R.id.tv_payfee, "field 'tvPayfee'", TextView.class);
    target.totalnum = Utils.findRequiredViewAsType(source, R.id.totalnum, "field 'totalnum'", TextView.class);
    target.tvGetMail = Utils.findRequiredViewAsType(source, R.id.tv_get_mail, "field 'tvGetMail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_mail, "field 'llGetMail' and method 'onclick'");
    target.llGetMail = Utils.castView(view, R.id.ll_get_mail, "field 'llGetMail'", LinearLayout.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llFpRule = Utils.findRequiredViewAsType(source, R.id.ll_fp_rule, "field 'llFpRule'", LinearLayout.class);
    // This row and the four after it have a click handler but no activity field, so the private
    // field is their only stored reference.
    view = Utils.findRequiredView(source, R.id.ll_fp_type, "method 'onclick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fp_title, "method 'onclick'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_person, "method 'onclick'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_number, "method 'onclick'");
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_remarks, "method 'onclick'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of hitting null private fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from keeping the destroyed view tree reachable
    // through them.
    target.back = null;
    target.tvFpMaxNumber = null;
    target.tvFpType = null;
    target.tvFpTitle = null;
    target.tvFpCode = null;
    target.tvGetPerson = null;
    target.tvPhoneNumber = null;
    target.payWx = null;
    target.llPayWx = null;
    target.payAlipay = null;
    target.llPayAlipay = null;
    target.tvCommit = null;
    target.llFpCode = null;
    target.llfee = null;
    target.tvGetRemarks = null;
    target.fpRecode = null;
    target.llFpNum1 = null;
    target.llFpNum2 = null;
    target.llFpNum3 = null;
    target.checkRule = null;
    target.tvRule = null;
    target.payprice = null;
    target.tvFpNumber=null;
    target.tvFpNum1 = null;
    target.tvPayfee = null;
    target.totalnum = null;
    target.tvGetMail = null;
    target.llGetMail = null;
    target.llFpRule = null;

    // Each anonymous listener captures target, so removing it keeps a view that outlives the
    // activity from holding the activity in memory.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    // Cleared last, after all other work has succeeded, so a later unbind call fails at the check
    // above.
    this.target = null;
  }
}
