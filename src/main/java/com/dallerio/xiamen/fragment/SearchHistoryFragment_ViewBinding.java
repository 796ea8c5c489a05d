/*
 * Generated ButterKnife binder that finds each annotated view of a SearchHistoryFragment in the
 * inflated layout, casts it to the declared type, and writes it into the fragment's fields. It
 * also attaches a debounced click listener to the clear button that calls the fragment's onClick.
 * unbind reverses all of this and may run only once.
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

public class SearchHistoryFragment_ViewBinding<T extends SearchHistoryFragment>
    implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has been set
   * to null.
   */
  private View clearHistoryBtnView;

  @UiThread
  public SearchHistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type, so the layout must
    // contain every bound id.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.clear_history_btn, "field 'clearHistoryBtn' and method 'onClick'");
    target.clearHistoryBtn = Utils.castView(view, R.id.clear_history_btn, "field 'clearHistoryBtn'", ImageView.class);
    clearHistoryBtnView = view;
    // The debouncing listener drops clicks that follow too closely, so the confirmation dialog is
    // not opened twice by one quick double tap.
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
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.contentTextView = null;
    target.flowlayout = null;
    target.clearHistoryBtn = null;
    target.layoutNotice = null;
    target.ifnone = null;
    target.layoutHot = null;
    target.hotLayout = null;
    target.contentText = null;

    // Detaching the listener stops the button from calling back into a fragment whose views have
    // been released.
    clearHistoryBtnView.setOnClickListener(null);
    clearHistoryBtnView = null;
    this.target = null;
  }
}
