/*
 * Connects MatchVideoPlayActivity to its layout. The video view goes into videoView. The bg view
 * is both stored in the bg field and given a click listener that calls onViewClicked. unbind
 * clears the fields and the listener, and throws IllegalStateException if called after target was
 * already cleared.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class MatchVideoPlayActivity_ViewBinding<T extends MatchVideoPlayActivity> implements Unbinder {
  protected T target;

  private View view2131296323;

  @UiThread
  public MatchVideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoPlayView, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.bg, "field 'bg' and method 'onViewClicked'");
    // One lookup serves both the field and the click handler. castView checks that the found view
    // is a LinearLayout before assigning it.
    target.bg = Utils.castView(view, R.id.bg, "field 'bg'", LinearLayout.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.bg = null;

    // The listener captures target, so detaching it releases the view's hold on the activity.
    view2131296323.setOnClickListener(null);
    view2131296323 = null;

    this.target = null;
  }
}
