/*
 * Connects InstituteInfoActivity's layout to fourteen view fields and six clickable views, all
 * routed to one onViewClicked(View) that must tell them apart by id. back, apply, llphone and pay
 * are both fields and click targets, so each is looked up once, cast for the field and kept as a
 * View for the listener; tvShareGetIntegral and aboutInstitution are click targets only. unbind
 * releases them in three steps: fields first, then listeners, then target, and it can run only
 * once.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InstituteInfoActivity_ViewBinding<T extends InstituteInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These six references exist so that unbind can remove the listeners; the fields on target
   * cannot serve, because two of the clickable views have no field.
   */
  private View backView;

  private View applyView;

  private View llphoneView;

  private View payView;

  private View tvShareGetIntegralView;

  private View aboutInstitutionView;

  @UiThread
  public InstituteInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.instituteName = Utils.findRequiredViewAsType(source, R.id.instituteName, "field 'instituteName'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The id is lower-case viewpager while the field is viewPager, so the layout must use the
    // lower-case id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", LinearLayout.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field lladdress maps to id ll_address, llphone maps to ll_phone and appBarLayout maps to
    // appbar, so renaming any of these ids in the layout needs the same change here.
    target.lladdress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'lladdress'", LinearLayout.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llphone' and method 'onViewClicked'");
    target.llphone = Utils.castView(view, R.id.ll_phone, "field 'llphone'", LinearLayout.class);
    llphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast check passes only if the layout's view is a PaginationSwipeRefreshLayout or a
    // subclass of it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", LinearLayout.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is bound for this view, so only the saved reference and its listener point to it.
    view = Utils.findRequiredView(source, R.id.tvShareGetIntegral, "method 'onViewClicked'");
    tvShareGetIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutInstitution, "method 'onViewClicked'");
    aboutInstitutionView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here, fourteen in all; a field added to
    // the constructor needs a matching line here, or the activity keeps holding that view after
    // unbind.
    target.back = null;
    target.image = null;
    target.instituteName = null;
    target.username = null;
    target.address = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.apply = null;
    target.lladdress = null;
    target.tel = null;
    target.llphone = null;
    target.refreshLayout = null;
    target.appBarLayout = null;
    target.pay = null;

    // Listeners are removed through the saved View references, which stay valid even though the
    // target's fields were nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    llphoneView.setOnClickListener(null);
    llphoneView = null;
    payView.setOnClickListener(null);
    payView = null;
    tvShareGetIntegralView.setOnClickListener(null);
    tvShareGetIntegralView = null;
    aboutInstitutionView.setOnClickListener(null);
    aboutInstitutionView = null;

    this.target = null;
  }
}
