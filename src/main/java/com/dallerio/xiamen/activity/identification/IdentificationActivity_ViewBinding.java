/*
 * Connects IdentificationActivity's annotated fields to views found in source by resource id. It
 * also attaches debounced click listeners to five views, each forwarding to the activity's
 * onViewClicked. Those five views are kept in fields so unbind can detach their listeners, null
 * every bound activity field and then clear target. The constructor must run on the UI thread, and
 * unbind may be called only once.
 */
package com.dallerio.xiamen.activity.identification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

/**
 * @描述： butterKnife, Debouncing
 */

public class IdentificationActivity_ViewBinding<T extends IdentificationActivity> implements Unbinder {
  /**
   * The bound activity; unbind nulls it, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these five view fields holds a view that got a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view2131296620;

  private View view2131296615;

  private View view2131296703;

  private View view2131297292;

  private View view2131296610;

  @UiThread
  public IdentificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or of the wrong type; the quoted text names
    // the field in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    // Clickable views are looked up once, cast into the activity field, remembered here and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131296620 = view;
    // Every listener forwards to onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_film, "field 'llFilm' and method 'onViewClicked'");
    target.llFilm = Utils.castView(view, R.id.ll_film, "field 'llFilm'", LinearLayout.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llUnverified = Utils.findRequiredViewAsType(source, R.id.ll_unverified, "field 'llUnverified'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.llVerified = Utils.findRequiredViewAsType(source, R.id.ll_verified, "field 'llVerified'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    // The back button has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296610 = view;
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
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to every bound view.
    target.tvTitleName = null;
    target.ivState = null;
    target.tvState = null;
    target.etName = null;
    target.etId = null;
    target.ivMore = null;
    target.ivFace = null;
    target.llFilm = null;
    target.llUnverified = null;
    target.tvName = null;
    target.tvId = null;
    target.llVerified = null;
    target.tvSubmit = null;
    target.llLoading = null;

    // Removing listeners drops the views' references to the anonymous listeners, each of which
    // holds target.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;

    // Cleared last so target stays usable throughout the method.
    this.target = null;
  }
}
