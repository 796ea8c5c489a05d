/*
 * Looks up each view the comment screen needs in the source view, type-checks it and stores it in
 * the matching OrderCommentActivity field. The back and submit views also get click listeners that
 * forward the clicked view to the activity's onClick(View). unbind reverses this by nulling the
 * fields, removing both listeners and dropping the target, so one binding can be unbound only
 * once.
 */
package com.dallerio.xiamen.activity.about_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class OrderCommentActivity_ViewBinding<T extends OrderCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the back view and remove its listener after target.back has
   * been nulled.
   */
  private View backView;

  private View submitView;

  @UiThread
  public OrderCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error's message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that arrives right after another, which stops double
    // taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
    target.messages = Utils.findRequiredViewAsType(source, R.id.message, "field 'messages'", TextView.class);
    target.caochRank = Utils.findRequiredViewAsType(source, R.id.caoch_rank, "field 'caochRank'", RatingBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    // Both the submit and back clicks go to the same onClick(View), so the activity has to tell
    // them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.fileratStar = Utils.findRequiredViewAsType(source, R.id.fileratStar, "field 'fileratStar'", RatingBar.class);
    target.tvFileratState = Utils.findRequiredViewAsType(source, R.id.tvFileratState, "field 'tvFileratState'", TextView.class);
    target.tvServiceState = Utils.findRequiredViewAsType(source, R.id.tvServiceState, "field 'tvServiceState'", TextView.class);
    target.llImageGroup = Utils.findRequiredViewAsType(source, R.id.llImageGroup, "field 'llImageGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call fails here instead of running
    // into already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commentName = null;
    target.messages = null;
    target.caochRank = null;
    target.content = null;
    target.submit = null;
    target.head = null;
    target.fileratStar = null;
    target.tvFileratState = null;
    target.tvServiceState = null;
    target.llImageGroup = null;

    // Removing the listeners breaks the link from the views back to the activity that the
    // anonymous listeners hold.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
