/*
 * Binds CoachInfoActivity's eleven views and wires its back view to onViewClicked. Only back has a
 * click handler, so only back is found with findRequiredView, cast to ImageView and kept in a
 * field. unbind uses that field to remove the listener, nulls every bound field on the activity,
 * then clears target, so a second unbind throws IllegalStateException.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoachInfoActivity_ViewBinding<T extends CoachInfoActivity> implements Unbinder {
  protected T target;

  private View view2131296314;

  @UiThread
  public CoachInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    // The debouncing listener ignores the clicked view and calls the no-argument onViewClicked,
    // which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining field is looked up and type-checked in one step. The quoted text names the
    // field in the failure message when the view is missing or has another type.
    target.coachImg = Utils.findRequiredViewAsType(source, R.id.coach_img, "field 'coachImg'", CircleImageView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.topimage = Utils.findRequiredViewAsType(source, R.id.topimage, "field 'topimage'", ImageView.class);
    target.inistituteName = Utils.findRequiredViewAsType(source, R.id.inistitute_name, "field 'inistituteName'", TextView.class);
    target.inistituteAddress = Utils.findRequiredViewAsType(source, R.id.inistitute_address, "field 'inistituteAddress'", TextView.class);
    target.tvTeachingAge = Utils.findRequiredViewAsType(source, R.id.tv_teaching_age, "field 'tvTeachingAge'", TextView.class);
    target.tvProfessionalLevel = Utils.findRequiredViewAsType(source, R.id.tv_professional_level, "field 'tvProfessionalLevel'", TextView.class);
    target.tvSelfIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_self_introduction, "field 'tvSelfIntroduction'", TextView.class);
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.coachImg = null;
    target.tvCoachName = null;
    target.tvTag = null;
    target.topimage = null;
    target.inistituteName = null;
    target.inistituteAddress = null;
    target.tvTeachingAge = null;
    target.tvProfessionalLevel = null;
    target.tvSelfIntroduction = null;
    target.recyleView = null;

    // Removing the listener drops the view's hold on the anonymous listener, which captures
    // target.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    this.target = null;
  }
}
