/*
 * Connects VenueProjectFragment's view fields to the views in an inflated layout by resource id.
 * The constructor looks up each required view, assigns it to the target's field, and routes clicks
 * on the "all" and "details" views to target.onClick. unbind reverses this by nulling every field
 * and detaching both click listeners. It may be called once only; a second call throws.
 */
package com.dallerio.xiamen.fragment.venue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class VenueProjectFragment_ViewBinding<T extends VenueProjectFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View allClickView;
    private View detailsClickView;

    @UiThread
    public VenueProjectFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.venueItem = Utils.findRequiredViewAsType(source, R.id.venue_item, "field 'venueItem'", LinearLayout.class);
        // One lookup serves both the field and the click binding.
        View all = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
        target.all = Utils.castView(all, R.id.all, "field 'all'", TextView.class);

        allClickView = all;
        // ButterKnife's debouncing listener filters rapid repeat clicks before calling
        // target.onClick.
        all.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
        target.flService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'flService'", FluidLayout.class);
        target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
        target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
        View details = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onClick'");
        target.details = Utils.castView(details, R.id.details, "field 'details'", TextView.class);

        detailsClickView = details;
        details.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.fileratStar = Utils.findRequiredViewAsType(source, R.id.fileratStar, "field 'fileratStar'", RatingBar.class);
        target.fileChin = Utils.findRequiredViewAsType(source, R.id.fileChin, "field 'fileChin'", TextView.class);
        target.serviceratStar = Utils.findRequiredViewAsType(source, R.id.serviceratStar, "field 'serviceratStar'", RatingBar.class);
        target.serviceChin = Utils.findRequiredViewAsType(source, R.id.serviceChin, "field 'serviceChin'", TextView.class);
        // Bound as a plain View, so no cast is needed.
        target.below_view = Utils.findRequiredView(source, R.id.below_view, "field 'below_view'");
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.venueItem = null;
        target.all = null;
        target.phoneNum = null;
        target.phone = null;
        target.flService = null;
        target.service = null;
        target.tvNotify = null;
        target.details = null;
        target.fileratStar = null;
        target.fileChin = null;
        target.serviceratStar = null;
        target.serviceChin = null;
        target.below_view = null;
        target.recyclerview = null;

        // Detaching the listeners stops the views from holding a reference to the fragment after
        // unbind.
        allClickView.setOnClickListener(null);
        allClickView = null;
        detailsClickView.setOnClickListener(null);
        detailsClickView = null;
        this.target = null;
    }
}
