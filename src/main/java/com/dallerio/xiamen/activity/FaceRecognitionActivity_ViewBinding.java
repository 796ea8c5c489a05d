/*
 * Hooks the back view to FaceRecognitionActivity.onClick through a debouncing listener and removes
 * it again on unbind.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class FaceRecognitionActivity_ViewBinding<T extends FaceRecognitionActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public FaceRecognitionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    // There are no target fields to clear, so only the null check on target comes before detaching
    // the listener; a second unbind throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
