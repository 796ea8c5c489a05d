/*
 * Binds SearchCoachHistoryFragment's eight view fields by id and wires the clear-history button to
 * the fragment's onClick. The constructor fails if a view is missing or of the wrong type. unbind
 * nulls every field, detaches the click listener and drops the target.
 */
package com.dallerio.xiamen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.FlowLayout.FlowLayout;
import com.dallerio.xiamen.R;

public class SearchCoachHistoryFragment_ViewBinding<T extends SearchCoachHistoryFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it set on this view.
   */
  private View clearHistoryBtnView;

  @UiThread
  public SearchCoachHistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    // One lookup serves both the field and the click wiring; the description names both so that a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.clear_history_btn, "field 'clearHistoryBtn' and method 'onClick'");
    target.clearHistoryBtn = Utils.castView(view, R.id.clear_history_btn, "field 'clearHistoryBtn'", ImageView.class);
    clearHistoryBtnView = view;
    // The debouncing listener filters rapid repeat clicks before it calls the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layoutNotice'", LinearLayout.class);
    target.ifnone = Utils.findRequiredViewAsType(source, R.id.ifnone, "field 'ifnone'", LinearLayout.class);
    target.layoutHot = Utils.findRequiredViewAsType(source, R.id.layout_hot, "field 'layoutHot'", LinearLayout.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'hotLayout'", FlowLayout.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentTextView = null;
    target.flowlayout = null;
    target.clearHistoryBtn = null;
    target.layoutNotice = null;
    target.ifnone = null;
    target.layoutHot = null;
    target.hotLayout = null;
    target.contentText = null;

    // Removing the listener stops the button holding a reference to the fragment after unbinding.
    clearHistoryBtnView.setOnClickListener(null);
    clearHistoryBtnView = null;

    this.target = null;
  }
}
