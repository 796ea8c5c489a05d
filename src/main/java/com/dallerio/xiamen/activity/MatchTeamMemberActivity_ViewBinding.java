/*
 * Connects a MatchTeamMemberActivity to its layout. The constructor fills the activity's nine view
 * fields from source by id. Clicks on back, llCaption, addMember, ll_payment, tvDealAgreement and
 * llCheckBox all go to onViewClicked, which switches on the view id. Each of these six clickable
 * views is held in its own private field so unbind can remove its listener. unbind clears the
 * activity fields, then the listeners, then target, and throws if called again.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

public class MatchTeamMemberActivity_ViewBinding<T extends MatchTeamMemberActivity> implements Unbinder {
  protected T target;

  private View view2131296314;

  private View view2131296647;

  private View view2131296293;

  private View view2131296737;

  private View view2131297134;

  private View view2131296650;

  @UiThread
  public MatchTeamMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so one lookup feeds castView, which checks the
    // type, and the listener. A missing id throws with a description that names both uses.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", EditText.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'tvCaption'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCaption, "field 'llCaption' and method 'onViewClicked'");
    target.llCaption = Utils.castView(view, R.id.llCaption, "field 'llCaption'", LinearLayout.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addMember, "field 'addMember' and method 'onViewClicked'");
    target.addMember = Utils.castView(view, R.id.addMember, "field 'addMember'", LinearLayout.class);
    view2131296293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.captionType = Utils.findRequiredViewAsType(source, R.id.captionType, "field 'captionType'", TextView.class);
    target.checkBody = Utils.findRequiredViewAsType(source, R.id.check_body, "field 'checkBody'", CheckBox.class);
    target.tvDiscountTips = Utils.findRequiredViewAsType(source, R.id.tv_discount_tips, "field 'tvDiscountTips'", TextView.class);
    // ll_payment, tvDealAgreement and llCheckBox only take clicks and have no field in the
    // activity. This class keeps them only so that unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ll_payment, "method 'onViewClicked'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDealAgreement, "method 'onViewClicked'");
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCheckBox, "method 'onViewClicked'");
    view2131296650 = view;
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
    // A null target means unbind already ran. The check keeps the listener fields below, which are
    // null by then, from being dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.teamName = null;
    target.tvCaption = null;
    target.llCaption = null;
    target.addMember = null;
    target.recyclerview = null;
    target.captionType = null;
    target.checkBody = null;
    target.tvDiscountTips = null;

    // Removing each listener means these views no longer hold, through the anonymous listeners, a
    // reference to the activity.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;

    this.target = null;
  }
}
