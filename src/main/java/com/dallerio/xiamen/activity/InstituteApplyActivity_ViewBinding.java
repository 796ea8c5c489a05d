/*
 * Connects InstituteApplyActivity's view fields and click handler to a view tree and later
 * disconnects them. The constructor looks up each required view in source and assigns it to the
 * target's fields. For the six clickable views it installs a DebouncingOnClickListener that
 * forwards to target.onViewClicked, keeping each such view in a private field. unbind nulls the
 * target's fields, removes those listeners and clears the stored views; a second unbind throws.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class InstituteApplyActivity_ViewBinding<T extends InstituteApplyActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these private View fields keeps one clickable view so unbind can remove its listener
   * later.
   */
  private View view2131296314;

  private View view2131296716;

  private View view2131296717;

  private View view2131296741;

  private View view2131296739;

  private View view2131297214;

  @UiThread
  public InstituteApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or has another type, and the
    // description string names the field in that error.
    target.fpRecode = Utils.findRequiredViewAsType(source, R.id.fp_recode, "field 'fpRecode'", TextView.class);
    // back is both a field and a click target, so it is found once, cast for the field, and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // Every listener forwards to the single onViewClicked method, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetName = Utils.findRequiredViewAsType(source, R.id.tv_get_name, "field 'tvGetName'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPerson1sex = Utils.findRequiredViewAsType(source, R.id.tv_person1sex, "field 'tvPerson1sex'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
    target.tvPersonCardnum = Utils.findRequiredViewAsType(source, R.id.tv_person_cardnum, "field 'tvPersonCardnum'", TextView.class);
    // The rows and the commit button only get listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_get_person, "method 'onViewClicked'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_personsex, "method 'onViewClicked'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_phone, "method 'onViewClicked'");
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_cardnum, "method 'onViewClicked'");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131297214 = view;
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
    // Guards against unbinding twice, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fpRecode = null;
    target.back = null;
    target.tvGetName = null;
    target.tvPersonName = null;
    target.tvPerson1sex = null;
    target.tvPersonPhone = null;
    target.tvPersonCardnum = null;

    // Removing each listener drops its reference to target, and nulling the field lets the view be
    // released.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;

    this.target = null;
  }
}
