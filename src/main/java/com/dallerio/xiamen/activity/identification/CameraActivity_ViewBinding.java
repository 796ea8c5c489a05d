/*
 * Connects CameraActivity to its layout. The constructor fills eleven view fields on the activity
 * by id from source. It wires four click targets (tv_shoot, tv_rephotograph, tv_confirm, iv_back)
 * to target.onViewClicked through DebouncingOnClickListener. Each click target is also kept in a
 * field here, so unbind can remove its listener. unbind nulls the eleven activity fields, detaches
 * the four listeners and may run only once.
 */
package com.dallerio.xiamen.activity.identification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.CameraTextureView;

public class CameraActivity_ViewBinding<T extends CameraActivity> implements Unbinder {
  protected T target;

  private View view2131297286;

  private View view2131297281;

  private View view2131297216;

  private View view2131296610;

  @UiThread
  public CameraActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this throw, so the layout must contain every
    // id listed here.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.view_texture, "field 'textureView'", CameraTextureView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    // tv_shoot is both a field and a click target, so it is looked up once. castView then checks
    // that it is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_shoot, "field 'tvShoot' and method 'onViewClicked'");
    target.tvShoot = Utils.castView(view, R.id.tv_shoot, "field 'tvShoot'", TextView.class);
    view2131297286 = view;
    // The listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rephotograph, "field 'tvRephotograph' and method 'onViewClicked'");
    target.tvRephotograph = Utils.castView(view, R.id.tv_rephotograph, "field 'tvRephotograph'", TextView.class);
    view2131297281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_confirm follows the same pattern; CameraActivity enables it only after a code "0"
    // response.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.ivFail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'ivFail'", ImageView.class);
    // iv_back has no field on the activity. Only its listener is set, and its view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines every view field on the activity is null.
    target.tvTitleName = null;
    target.textureView = null;
    target.ivCover = null;
    target.tvReason = null;
    target.llFail = null;
    target.tvShoot = null;
    target.tvRephotograph = null;
    target.tvConfirm = null;
    target.llBottom = null;
    target.progress = null;
    target.ivFail = null;

    // Each listener is cleared before its reference is dropped, so the views no longer hold the
    // activity through the captured target.
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;

    this.target = null;
  }
}
