/*
 * Connects an activity's fields and click handling to the views of its inflated layout. The
 * constructor looks up each view by resource id inside a source view, casts it to the field's
 * declared type and stores it on the target. Eight of those views also get a debounced click
 * listener that forwards to the target's single onClick method. The binding keeps its own
 * references to those eight views so that unbind can detach the listeners later. unbind must run
 * at most once; afterwards the target's view fields are null and the binding holds nothing.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.FluidLayout;
import com.dallerio.xiamen.view.MarqueeText;

/**
 * The type parameter lets a subclass of the activity reuse this binding while its fields stay
 * reachable without casts.
 */
public class StadiumInfoActivity_ViewBinding<T extends StadiumInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the other click views below follow the same
   * pattern.
   */
  private View backView;

  private View mapView;

  private View toWayView;

  private View allView;

  private View detailsView;

  private View imgsaveView;

  private View reserveView;

  private View phoneView;

  @UiThread
  public StadiumInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error message when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // reaches onClick once. The activity tells the clicked views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that need no click handling are found and cast in one step, and this binding keeps no
    // reference to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MarqueeText.class);
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onClick'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", ImageView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topimage = Utils.findRequiredViewAsType(source, R.id.topimage, "field 'topimage'", ImageView.class);
    target.venue_name_top = Utils.findRequiredViewAsType(source, R.id.venue_name_top, "field 'venue_name_top'", TextView.class);
    target.adr = Utils.findRequiredViewAsType(source, R.id.adr, "field 'adr'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toWay, "field 'toWay' and method 'onClick'");
    target.toWay = Utils.castView(view, R.id.toWay, "field 'toWay'", TextView.class);
    toWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.venueItem = Utils.findRequiredViewAsType(source, R.id.venue_item, "field 'venueItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These rating bars and labels are display-only and are filled in by the activity after
    // binding.
    target.fileratStar = Utils.findRequiredViewAsType(source, R.id.fileratStar, "field 'fileratStar'", RatingBar.class);
    target.mystarBar = Utils.findRequiredViewAsType(source, R.id.mystarBar, "field 'mystarBar'", RatingBar.class);
    target.venueGradeTop = Utils.findRequiredViewAsType(source, R.id.venue_grade_top, "field 'venueGradeTop'", TextView.class);
    target.fileChin = Utils.findRequiredViewAsType(source, R.id.fileChin, "field 'fileChin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onClick'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.serviceratStar = Utils.findRequiredViewAsType(source, R.id.serviceratStar, "field 'serviceratStar'", RatingBar.class);
    target.serviceChin = Utils.findRequiredViewAsType(source, R.id.serviceChin, "field 'serviceChin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgsave, "field 'imgsave' and method 'onClick'");
    target.imgsave = Utils.castView(view, R.id.imgsave, "field 'imgsave'", ImageView.class);
    imgsaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reserve, "field 'reserve' and method 'onClick'");
    target.reserve = Utils.castView(view, R.id.reserve, "field 'reserve'", TextView.class);
    reserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selfShop = Utils.findRequiredViewAsType(source, R.id.self_shop, "field 'selfShop'", TextView.class);
    target.flService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'flService'", FluidLayout.class);
    // The phone view has no matching field on the target. Only its listener is set, so it is held
    // here purely for unbinding.
    view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the listeners and references below are never
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than touching the cleared view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's hold on the views, so the old view tree can be
    // garbage collected once nothing else refers to it.
    target.back = null;
    target.tvTitle = null;
    target.map = null;
    target.topimage = null;
    target.venue_name_top = null;
    target.adr = null;
    target.phoneNum = null;
    target.toWay = null;
    target.service = null;
    target.tvNotify = null;
    target.venueItem = null;
    target.all = null;
    target.fileratStar = null;
    target.mystarBar = null;
    target.venueGradeTop = null;
    target.fileChin = null;
    target.details = null;
    target.serviceratStar = null;
    target.serviceChin = null;
    target.imgsave = null;
    target.reserve = null;
    target.selfShop = null;
    target.flService = null;

    // Removing each listener also drops the anonymous listener's captured reference to target, so
    // a view that outlives the binding does not keep the activity alive.
    backView.setOnClickListener(null);
    backView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    toWayView.setOnClickListener(null);
    toWayView = null;
    allView.setOnClickListener(null);
    allView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
    imgsaveView.setOnClickListener(null);
    imgsaveView = null;
    reserveView.setOnClickListener(null);
    reserveView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;

    // Clearing target last marks the binding as used up for the check at the top of this method.
    this.target = null;
  }
}
