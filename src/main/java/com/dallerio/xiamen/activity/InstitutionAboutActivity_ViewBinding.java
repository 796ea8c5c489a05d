/*
 * Connects the views of an inflated InstitutionAboutActivity layout to the activity's fields and
 * sends back-button clicks to its onClick. The constructor looks up each id in source and writes
 * the view into target, failing at once if a required view is missing or of the wrong type. unbind
 * undoes this by nulling those fields and detaching the click listener. The binding can be cleared
 * only once.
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

public class InstitutionAboutActivity_ViewBinding<T extends InstitutionAboutActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener installed on the back view.
   */
  private View backView;

  @UiThread
  public InstitutionAboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.instituteName = Utils.findRequiredViewAsType(source, R.id.instituteName, "field 'instituteName'", TextView.class);
    target.instituteType = Utils.findRequiredViewAsType(source, R.id.instite_type, "field 'instituteType'", TextView.class);
    target.instituteNum = Utils.findRequiredViewAsType(source, R.id.instite_num, "field 'instituteNum'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on back
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.instituteName = null;
    target.instituteType = null;
    target.instituteNum = null;
    target.username = null;
    target.tel = null;
    target.address = null;

    // Removing the listener drops the anonymous listener's captured reference to target, so the
    // view no longer keeps the activity reachable.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
