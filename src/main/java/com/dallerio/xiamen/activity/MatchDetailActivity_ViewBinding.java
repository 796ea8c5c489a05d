/*
 * Binds the match detail screen's views to the fields of a MatchDetailActivity and routes their
 * clicks to it. The constructor looks up each required view by id in the source view, assigns
 * typed views to the target's fields, and attaches a click listener to nine views, all of which
 * call the target's single onViewClicked. References to those nine clickable views are kept in
 * private fields so unbind can detach their listeners later. unbind must be called at most once:
 * it clears the target's view fields, removes every listener, and drops the target.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.ScrollWebView;

public class MatchDetailActivity_ViewBinding<T extends MatchDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these fields holds a view that received a click listener, because unbind needs the
   * view again to clear that listener; views bound only as fields need no such reference.
   */
  private View loadMoreView;

  private View imgsaveView;

  private View llPaymentView;

  private View backView;

  private View signCheckView;

  private View gradeCheckView;

  private View matchMienView;

  private View llVideoView;

  private View tvShareGetIntegralView;

  @UiThread
  public MatchDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBelowName = Utils.findRequiredViewAsType(source, R.id.tv_below_name, "field 'titleBelowName'", TextView.class);
    target.matchTimeStatus = Utils.findRequiredViewAsType(source, R.id.match_time_status, "field 'matchTimeStatus'", LinearLayout.class);
    target.matchStatus = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'matchStatus'", LinearLayout.class);
    target.matchSubjectList = Utils.findRequiredViewAsType(source, R.id.match_subject_list, "field 'matchSubjectList'", RecyclerView.class);
    // Views that are both a field and a click source are found once as plain Views, cast for the
    // field, and then reused for the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.load_more, "field 'loadMore' and method 'onViewClicked'");
    target.loadMore = Utils.castView(view, R.id.load_more, "field 'loadMore'", TextView.class);
    loadMoreView = view;
    // Uses ButterKnife's debouncing listener, which suppresses rapid repeated clicks, before
    // delegating to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clicks go to the same handler, so the activity must tell the views apart by the id
        // of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.matchState = Utils.findRequiredViewAsType(source, R.id.match_state, "field 'matchState'", ScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.imgsave, "field 'imgsave' and method 'onViewClicked'");
    target.imgsave = Utils.castView(view, R.id.imgsave, "field 'imgsave'", ImageView.class);
    imgsaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment, "field 'll_payment' and method 'onViewClicked'");
    target.ll_payment = Utils.castView(view, R.id.ll_payment, "field 'll_payment'", TextView.class);
    llPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bv = Utils.findRequiredViewAsType(source, R.id.bv, "field 'bv'", LinearLayout.class);
    // Views from here on are bound only for clicks; the target has no field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_check, "method 'onViewClicked'");
    signCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_check, "method 'onViewClicked'");
    gradeCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_mien, "method 'onViewClicked'");
    matchMienView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onViewClicked'");
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareGetIntegral, "method 'onViewClicked'");
    tvShareGetIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target's view fields so the activity does not keep the view tree after unbinding,
   * then detaches each listener so no view keeps referencing the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.titleBelowName = null;
    target.matchTimeStatus = null;
    target.matchStatus = null;
    target.matchSubjectList = null;
    target.loadMore = null;
    target.matchState = null;
    target.imgsave = null;
    target.ll_payment = null;
    target.bv = null;

    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    imgsaveView.setOnClickListener(null);
    imgsaveView = null;
    llPaymentView.setOnClickListener(null);
    llPaymentView = null;
    backView.setOnClickListener(null);
    backView = null;
    signCheckView.setOnClickListener(null);
    signCheckView = null;
    gradeCheckView.setOnClickListener(null);
    gradeCheckView = null;
    matchMienView.setOnClickListener(null);
    matchMienView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    tvShareGetIntegralView.setOnClickListener(null);
    tvShareGetIntegralView = null;

    // Cleared last so that a later unbind call fails the check above.
    this.target = null;
  }
}
