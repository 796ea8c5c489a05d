/*
 * Connects NewsDetailWebActivity to its inflated layout. The constructor looks up each required
 * view by id and casts it into the activity's fields, and it routes clicks on back and the share
 * button to onclick. unbind undoes every step. A missing id or a wrong view type makes the lookup
 * throw at bind time, so the layout and the fields must stay in step.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class NewsDetailWebActivity_ViewBinding<T extends NewsDetailWebActivity> implements Unbinder {
  protected T target;

  /**
   * Saved so unbind can detach the back button's listener; the next field does the same for the
   * share button.
   */
  private View view2131296314;

  private View view2131297176;

  @UiThread
  public NewsDetailWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", WebView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.tvFileTip = Utils.findRequiredViewAsType(source, R.id.tv_file_tip, "field 'tvFileTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131296314 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareGetIntegral, "method 'onclick'");
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently, because target is cleared at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSource = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvFile = null;
    target.tvFileTip = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;

    this.target = null;
  }
}
