/*
 * Connects MathMainActivity to its layout. The back button, banner pager and list view are stored
 * in the activity's fields. Four views, back plus three text entries, each get a debounced
 * listener that passes the clicked view to onViewClicked(View), which switches on its id. Each
 * clickable view is also kept in its own field so that unbind can detach its listener. unbind
 * clears everything and throws IllegalStateException if it is called again.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

public class MathMainActivity_ViewBinding<T extends MathMainActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the three below hold the clickable views so unbind can remove their listeners.
   */
  private View view2131296314;

  private View view2131297276;

  private View view2131297289;

  private View view2131297288;

  @UiThread
  public MathMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the shared handler choose its action by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.withViewPager = Utils.findRequiredViewAsType(source, R.id.withViewPager, "field 'withViewPager'", WithPointViewPager.class);
    target.newRecyclerView = Utils.findRequiredViewAsType(source, R.id.newRecyclerView, "field 'newRecyclerView'", RecyclerView.class);
    // tv_qbss, tv_sszt and tv_sshg are only click targets, so they are found without being stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.tv_qbss, "method 'onViewClicked'");
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sszt, "method 'onViewClicked'");
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sshg, "method 'onViewClicked'");
    view2131297288 = view;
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
    // Guards against a second unbind after target has been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.withViewPager = null;
    target.newRecyclerView = null;

    // Each listener captures target, so detaching all four stops the views from keeping the
    // activity reachable.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;

    // Clearing target marks the binding as released, so a later unbind fails the check above.
    this.target = null;
  }
}
