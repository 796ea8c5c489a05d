/*
 * Binds the views of an ApplyVenueActivity layout into the activity's fields and sends clicks on
 * ten views to the activity's single onViewClicked handler. The constructor binds everything in
 * one pass against a source view. unbind undoes that pass: it nulls the activity's fields,
 * detaches every listener and clears target. Each clickable view is also kept in a field of its
 * own here, so unbind can detach its listener even where the activity has no field for it
 * (tcReadAgreement, tvAgreement). unbind may run only once, because a second call finds target
 * null and throws.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class ApplyVenueActivity_ViewBinding<T extends ApplyVenueActivity> implements Unbinder {
  /**
   * The activity being bound, held until unbind; null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each of these numbered fields keeps one clickable view, so unbind can remove its listener
   * later without looking the view up again.
   */
  private View view2131296648;

  private View view2131296672;

  private View view2131296557;

  private View view2131296314;

  private View view2131296688;

  private View view2131296649;

  private View view2131297214;

  private View view2131296350;

  private View view2131297052;

  private View view2131297119;

  @UiThread
  public ApplyVenueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: it is found as a plain View first, then cast for the
    // activity field, so the same object can be kept for unbind.
    View view;
    target.tvVenue = Utils.findRequiredViewAsType(source, R.id.tvVenue, "field 'tvVenue'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tvCardName, "field 'tvCardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCardName, "field 'llCardName' and method 'onViewClicked'");
    target.llCardName = Utils.castView(view, R.id.llCardName, "field 'llCardName'", LinearLayout.class);
    view2131296648 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same method, so onViewClicked has to tell them apart by
        // clicked.getId().
        target.onViewClicked(clicked);
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.tvPapers = Utils.findRequiredViewAsType(source, R.id.tvPapers, "field 'tvPapers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPapers, "field 'llPapers' and method 'onViewClicked'");
    target.llPapers = Utils.castView(view, R.id.llPapers, "field 'llPapers'", LinearLayout.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvPapersNum must be an EditText in the layout, despite its prefix, or the typed lookup
    // fails.
    target.tvPapersNum = Utils.findRequiredViewAsType(source, R.id.tvPapersNum, "field 'tvPapersNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVenue, "field 'llVenue' and method 'onViewClicked'");
    target.llVenue = Utils.castView(view, R.id.llVenue, "field 'llVenue'", LinearLayout.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCardType, "field 'llCardType' and method 'onViewClicked'");
    target.llCardType = Utils.castView(view, R.id.llCardType, "field 'llCardType'", LinearLayout.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // baseView, and llCheckBox below, are bound as fields only, with no click handling.
    target.baseView = Utils.findRequiredViewAsType(source, R.id.baseView, "field 'baseView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cbReadAgreement, "field 'cbReadAgreement' and method 'onViewClicked'");
    target.cbReadAgreement = Utils.castView(view, R.id.cbReadAgreement, "field 'cbReadAgreement'", CheckBox.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCheckBox = Utils.findRequiredViewAsType(source, R.id.llCheckBox, "field 'llCheckBox'", LinearLayout.class);
    // tcReadAgreement and tvAgreement get only a click listener and no activity field, so unbind
    // has no activity field to null for them.
    view = Utils.findRequiredView(source, R.id.tcReadAgreement, "method 'onViewClicked'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the checks and assignments all work on the same target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to views of the layout it no longer shows.
    target.tvVenue = null;
    target.tvCardType = null;
    target.tvCardName = null;
    target.llCardName = null;
    target.edName = null;
    target.edPhone = null;
    target.tvPapers = null;
    target.llPapers = null;
    target.tvPapersNum = null;
    target.img = null;
    target.back = null;
    target.llVenue = null;
    target.llCardType = null;
    target.tvCommit = null;
    target.baseView = null;
    target.cbReadAgreement = null;
    target.llCheckBox = null;

    // The anonymous listeners capture target; detaching them stops the views from keeping the
    // activity reachable.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;

    // Marks the binding as cleared, so any later unbind throws.
    this.target = null;
  }
}
