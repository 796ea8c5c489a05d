/*
 * Connects a MatchMienActivity's layout to the activity. The constructor finds each view by id in
 * source, casts it where the activity has a field for it, and assigns it to target. Every
 * clickable view gets a listener that forwards to target.onViewClicked. Six views take clicks;
 * cancel and tvFaceRecognition get only the listener and no field, matching the ids listed in
 * onViewClicked's @OnClick. A missing or wrongly typed required view makes the constructor throw.
 * unbind nulls the twelve view fields, then detaches the six listeners through the private
 * references, and may be called only once.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

public class MatchMienActivity_ViewBinding<T extends MatchMienActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields keeps one clickable view so unbind can clear its listener. In order
   * they hold back, tvSearch, ll_fluid, ok, cancel and tvFaceRecognition; for cancel and
   * tvFaceRecognition this is the only reference held.
   */
  private View view2131296314;

  private View view2131297174;

  private View view2131296704;

  private View view2131296842;

  private View view2131296338;

  private View view2131297137;

  @UiThread
  public MatchMienActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view's exception
    // reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so quick double taps usually reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTexts = Utils.findRequiredViewAsType(source, R.id.search_texts, "field 'searchTexts'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", PaginationSwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tvSubjectName, "field 'tvSubjectName'", TextView.class);
    target.tvPreviewNum = Utils.findRequiredViewAsType(source, R.id.tv_preview_num, "field 'tvPreviewNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fluid, "field 'llFluid' and method 'onViewClicked'");
    target.llFluid = Utils.castView(view, R.id.ll_fluid, "field 'llFluid'", LinearLayout.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFluidState = Utils.findRequiredViewAsType(source, R.id.ll_fluid_state, "field 'llFluidState'", LinearLayout.class);
    // cancel has no field in the activity, so the view is looked up only to attach the click
    // listener and is not cast.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFaceRecognition, "method 'onViewClicked'");
    view2131297137 = view;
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
    // Calling unbind a second time throws here instead of dereferencing references that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.searchTexts = null;
    target.num = null;
    target.recyclerview = null;
    target.refreshlayout = null;
    target.title = null;
    target.tvSearch = null;
    target.tvSubjectName = null;
    target.tvPreviewNum = null;
    target.llFluid = null;
    target.ok = null;
    target.llFluidState = null;

    // The listeners are removed through the stored views because the target's fields were nulled
    // above, and cancel and tvFaceRecognition never had fields.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;

    this.target = null;
  }
}
