/*
 * Connects SelfFragments to its inflated layout. The constructor looks up each required view by id
 * and stores it in the fragment's fields. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards the tapped view to SelfFragments.onClick. It keeps its
 * own reference to every clickable view so unbind can remove those listeners later. unbind clears
 * the fragment's fields and listeners and then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.dallerio.xiamen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter allows SelfFragments or a subclass as target; target becomes null once unbind
 * has run.
 */
public class SelfFragments_ViewBinding<T extends SelfFragments> implements Unbinder {
  protected T target;

  private View usernameView;
  private View loginTipView;
  private View imageHeadView;
  private View myTrainView;
  private View coachTrainView;
  private View imgClickView;
  private View orderView;
  private View collectView;
  private View infoView;
  private View myXiehuiView;
  private View couponView;
  private View settingView;
  private View adviseView;
  private View cardView;
  private View llMyIntegralView;
  private View myEventView;
  private View aboutView;

  @UiThread
  public SelfFragments_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finds and casts the view in one step; the description string names the field in the
    // exception thrown if the id is missing or the type is wrong.
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    // A view that is both a field and a click target is found once, then castView checks its type
    // before the fragment field is set.
    view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onClick'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
    usernameView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled. It then calls doClick, which passes the view to onClick for its id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tip, "field 'loginTip' and method 'onClick'");
    target.loginTip = Utils.castView(view, R.id.login_tip, "field 'loginTip'", TextView.class);
    loginTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_head, "field 'imageHead' and method 'onClick'");
    target.imageHead = Utils.castView(view, R.id.image_head, "field 'imageHead'", CircleImageView.class);
    imageHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myTrain, "field 'myTrain' and method 'onClick'");
    target.myTrain = Utils.castView(view, R.id.myTrain, "field 'myTrain'", RelativeLayout.class);
    myTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CoachTrain, "field 'coachTrain' and method 'onClick'");
    target.coachTrain = Utils.castView(view, R.id.CoachTrain, "field 'coachTrain'", RelativeLayout.class);
    coachTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The coachView field is typed as View, so no cast is needed.
    target.coachView = Utils.findRequiredView(source, R.id.coachView, "field 'coachView'");
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'tvCardNum'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgNum, "field 'tvMsgNum'", TextView.class);
    // The img_click view is only a click target, so no fragment field is set. The same holds for
    // each lookup below that names only "method 'onClick'".
    view = Utils.findRequiredView(source, R.id.img_click, "method 'onClick'");
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "method 'onClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "method 'onClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'onClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myXiehui, "method 'onClick'");
    myXiehuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advise, "method 'onClick'");
    adviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card, "method 'onClick'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_integral, "method 'onClick'");
    llMyIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myEvent, "method 'onClick'");
    myEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The about view is the last of the seventeen click targets; each is wired the same way.
    view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks the bindings as already cleared, so unbind can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the fragment's view fields are null, and any later use of them, for
    // example in updateLocalUserInfo, reaches its NullPointerException handler.
    target.integral = null;
    target.username = null;
    target.loginTip = null;
    target.imageHead = null;
    target.myTrain = null;
    target.coachTrain = null;
    target.coachView = null;
    target.tvCardNum = null;
    target.tvMsgNum = null;

    // Each listener captures target, so removing it before dropping the view reference stops the
    // views from keeping the fragment reachable.
    usernameView.setOnClickListener(null);
    usernameView = null;
    loginTipView.setOnClickListener(null);
    loginTipView = null;
    imageHeadView.setOnClickListener(null);
    imageHeadView = null;
    myTrainView.setOnClickListener(null);
    myTrainView = null;
    coachTrainView.setOnClickListener(null);
    coachTrainView = null;
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    myXiehuiView.setOnClickListener(null);
    myXiehuiView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    adviseView.setOnClickListener(null);
    adviseView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    llMyIntegralView.setOnClickListener(null);
    llMyIntegralView = null;
    myEventView.setOnClickListener(null);
    myEventView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;

    // Cleared last; a second unbind now fails at the check at the top.
    this.target = null;
  }
}
