/*
 * Wires a RemakeDialog's fields to views in its inflated layout and sends clicks on four of those
 * views to the dialog's single onViewClicked handler. The constructor looks up each view by id,
 * failing at once if it is missing or of the wrong type. It keeps the four clickable views in its
 * own fields so that unbind can later detach their listeners. unbind clears the dialog's fields
 * and those listeners, and works only once per binding.
 */
package com.dallerio.xiamen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class RemakeDialog_ViewBinding<T extends RemakeDialog> implements Unbinder {
  protected T target;

  private View imgView;

  private View cbReadAgreementView;

  private View tvAgreementView;

  private View tcReadAgreementView;

  /**
   * Bind order matters only in that each clickable view is saved before its listener is attached,
   * so unbind can always reach it.
   */
  @UiThread
  public RemakeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    // The raw view is fetched first, then cast separately, because the uncast reference is the one
    // kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // Debouncing filters rapid repeated clicks before doClick runs, so onViewClicked gets the view
    // that was tapped and must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCheckBox = Utils.findRequiredViewAsType(source, R.id.llCheckBox, "field 'llCheckBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cbReadAgreement, "field 'cbReadAgreement' and method 'onViewClicked'");
    target.cbReadAgreement = Utils.castView(view, R.id.cbReadAgreement, "field 'cbReadAgreement'", CheckBox.class);
    cbReadAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a click listener but no dialog field, so unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.tcReadAgreement, "method 'onViewClicked'");
    tcReadAgreementView = view;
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
    // A second unbind call, or a call after the target was cleared, fails here rather than
    // dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.content = null;
    target.cancel = null;
    target.img = null;
    target.llCheckBox = null;
    target.cbReadAgreement = null;
    target.tvAgreement = null;

    // Removing the listeners drops the anonymous classes' captured reference to the dialog, so the
    // views no longer keep it reachable.
    imgView.setOnClickListener(null);
    imgView = null;
    cbReadAgreementView.setOnClickListener(null);
    cbReadAgreementView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tcReadAgreementView.setOnClickListener(null);
    tcReadAgreementView = null;

    this.target = null;
  }
}
