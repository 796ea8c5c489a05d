/*
 * ButterKnife binding for GetMaterialActivity. The constructor looks up eight views by id and
 * assigns them to the activity's fields. Clicks on back and on the QR refresh view are sent to
 * onViewClicked, which tells them apart by view id. unbind nulls those fields, detaches both
 * listeners and clears target. A second call fails, so teardown must call it exactly once.
 */
package com.dallerio.xiamen.activity.about_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.MaxHeightRecyclerView;

public class GetMaterialActivity_ViewBinding<T extends GetMaterialActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131296314;

  /**
   * Holds the QR refresh view, kept for the same reason.
   */
  private View view2131297277;

  @UiThread
  public GetMaterialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup uses the quoted description in the error raised when the view is missing from
    // the layout or has another type.
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tv_match, "field 'tvMatch'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvMatchNum = Utils.findRequiredViewAsType(source, R.id.tv_match_num, "field 'tvMatchNum'", TextView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    target.pbQrCode = Utils.findRequiredViewAsType(source, R.id.pb_qr_code, "field 'pbQrCode'", ProgressBar.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    // The product list must be a MaxHeightRecyclerView in the layout, matching the activity's
    // field type.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", MaxHeightRecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // Back needs no field in the activity, so only the listener and the stored reference are set
    // up.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296314 = view;
    // Debouncing drops rapid repeat taps, so one tap on refresh starts a single QR request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code_refresh, "method 'onViewClicked'");
    view2131297277 = view;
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
    // Guards against a second unbind, because target becomes null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMatch = null;
    target.tvSubject = null;
    target.tvMatchNum = null;
    target.rvInfo = null;
    target.pbQrCode = null;
    target.ivQrCode = null;
    target.rvProduct = null;
    target.tvTips = null;

    // Detaching the listeners drops the views' references to the activity through onViewClicked.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;

    // Clearing target last lets the null check above detect any later call.
    this.target = null;
  }
}
