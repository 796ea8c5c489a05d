/*
 * Connects StadiumTicketsActivity's @BindView fields and its onClick handler to views found under
 * a given source view, and undoes both in unbind. The constructor looks up each view with
 * ButterKnife's required lookups, which throw with the field or method named in the description
 * string when a view is missing or has the wrong type. Six clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick, and each is kept in its own view
 * field so unbind can detach it. unbind nulls every bound field, clears the six listeners and then
 * drops target, so a second call throws.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.FluidLayout;

public class StadiumTicketsActivity_ViewBinding<T extends StadiumTicketsActivity> implements Unbinder {
    /**
     * Cleared at the end of unbind; a null target marks the bindings as already released.
     */
    protected T target;

    /**
     * Each of these six fields keeps one clickable view so unbind can remove its listener;
     * details, toWay and phone are held only here, since the activity has no field for them.
     */
    private View view2131296737;

    private View view2131296443;

    private View view2131296314;

    private View view2131296579;

    private View view2131297091;

    private View view2131296902;

    @UiThread
    public StadiumTicketsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast into the target field when there is
        // one, stored, then given its listener.
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.llTickets = Utils.findRequiredViewAsType(source, R.id.ll_tickets, "field 'llTickets'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_payment, "field 'llPayment' and method 'onClick'");
        target.llPayment = Utils.castView(view, R.id.ll_payment, "field 'llPayment'", TextView.class);
        view2131296737 = view;
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so
        // a fast double tap on ll_payment reaches createOrder once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topimage = Utils.findRequiredViewAsType(source, R.id.topimage, "field 'topimage'", ImageView.class);
        target.selfShop = Utils.findRequiredViewAsType(source, R.id.self_shop, "field 'selfShop'", TextView.class);
        target.venueNameTop = Utils.findRequiredViewAsType(source, R.id.venue_name_top, "field 'venueNameTop'", TextView.class);
        target.adr = Utils.findRequiredViewAsType(source, R.id.adr, "field 'adr'", TextView.class);
        target.mystarBar = Utils.findRequiredViewAsType(source, R.id.mystarBar, "field 'mystarBar'", RatingBar.class);
        target.venueGradeTop = Utils.findRequiredViewAsType(source, R.id.venue_grade_top, "field 'venueGradeTop'", TextView.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
        target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
        target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
        target.fileratStar = Utils.findRequiredViewAsType(source, R.id.fileratStar, "field 'fileratStar'", RatingBar.class);
        target.fileChin = Utils.findRequiredViewAsType(source, R.id.fileChin, "field 'fileChin'", TextView.class);
        target.serviceratStar = Utils.findRequiredViewAsType(source, R.id.serviceratStar, "field 'serviceratStar'", RatingBar.class);
        target.serviceChin = Utils.findRequiredViewAsType(source, R.id.serviceChin, "field 'serviceChin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgsave, "field 'imgsave' and method 'onClick'");
        target.imgsave = Utils.castView(view, R.id.imgsave, "field 'imgsave'", ImageView.class);
        view2131296579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'flService'", FluidLayout.class);
        // Views bound only for the click method, so the description names just 'onClick' and no
        // field is set.
        view = Utils.findRequiredView(source, R.id.details, "method 'onClick'");
        view2131296443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toWay, "method 'onClick'");
        view2131297091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
        view2131296902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.llTickets = null;
        target.llPayment = null;
        target.back = null;
        target.topimage = null;
        target.selfShop = null;
        target.venueNameTop = null;
        target.adr = null;
        target.mystarBar = null;
        target.venueGradeTop = null;
        target.phoneNum = null;
        target.service = null;
        target.tvNotify = null;
        target.fileratStar = null;
        target.fileChin = null;
        target.serviceratStar = null;
        target.serviceChin = null;
        target.imgsave = null;
        target.flService = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // into the activity.
        view2131296737.setOnClickListener(null);
        view2131296737 = null;
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
        view2131296314.setOnClickListener(null);
        view2131296314 = null;
        view2131296579.setOnClickListener(null);
        view2131296579 = null;
        view2131297091.setOnClickListener(null);
        view2131297091 = null;
        view2131296902.setOnClickListener(null);
        view2131296902 = null;

        this.target = null;
    }
}
