/*
 * Binds every annotated view of a TrainMainActivity to its field and routes clicks on the four
 * clickable views to onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. For clickable views it also keeps the view in a field
 * of its own and attaches a debouncing listener that forwards the click. unbind undoes all of this
 * and can only run once per binding.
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
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

public class TrainMainActivity_ViewBinding<T extends TrainMainActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which also marks the binding as used up.
   */
  protected T target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners after the
   * target's own fields have been cleared.
   */
  private View view2131296314;

  private View view2131296304;

  private View view2131296303;

  private View view2131296399;

  @UiThread
  public TrainMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the given description when the id is missing from the layout,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_train, "field 'allTrain' and method 'onViewClicked'");
    target.allTrain = Utils.castView(view, R.id.all_train, "field 'allTrain'", TextView.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_coach, "field 'allCoach' and method 'onViewClicked'");
    target.allCoach = Utils.castView(view, R.id.all_coach, "field 'allCoach'", TextView.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withViewPager = Utils.findRequiredViewAsType(source, R.id.withViewPager, "field 'withViewPager'", WithPointViewPager.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    target.courseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'courseType'", TextView.class);
    target.courseAddress = Utils.findRequiredViewAsType(source, R.id.course_address, "field 'courseAddress'", TextView.class);
    target.courseAccount = Utils.findRequiredViewAsType(source, R.id.course_account, "field 'courseAccount'", TextView.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.course_num, "field 'courseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hrecyclerview = Utils.findRequiredViewAsType(source, R.id.hrecyclerview, "field 'hrecyclerview'", RecyclerView.class);
    target.llhot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llhot'", LinearLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it so these bindings are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.back = null;
    target.allTrain = null;
    target.allCoach = null;
    target.withViewPager = null;
    target.courseName = null;
    target.courseImg = null;
    target.courseType = null;
    target.courseAddress = null;
    target.courseAccount = null;
    target.courseNum = null;
    target.commit = null;
    target.hrecyclerview = null;
    target.llhot = null;
    target.type = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which refer to
    // the old target.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;

    this.target = null;
  }
}
