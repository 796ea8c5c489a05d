/*
 * Finds each bound view by id in the inflated layout and writes it into the fragment's
 * package-visible fields, failing at once if a view is missing or has the wrong type. It also
 * routes clicks on the details view to the fragment's onClick, and unbind reverses all of this
 * exactly once.
 */
package com.dallerio.xiamen.fragment.venue;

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

public class VenueTicketsFragment_ViewBinding<T extends VenueTicketsFragment> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View detailsView;

    @UiThread
    public VenueTicketsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.llTickets = Utils.findRequiredViewAsType(source, R.id.ll_tickets, "field 'llTickets'", RecyclerView.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
        target.flService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'flService'", FluidLayout.class);
        target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
        target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
        View view;
        // The message names both the field and the method, so a missing view reports everything
        // that depends on it.
        view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onClick'");
        target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
        detailsView = view;
        // The debouncing listener drops clicks that arrive right after one has fired, so a quick
        // double tap opens the comment screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.fileratStar = Utils.findRequiredViewAsType(source, R.id.fileratStar, "field 'fileratStar'", RatingBar.class);
        target.fileChin = Utils.findRequiredViewAsType(source, R.id.fileChin, "field 'fileChin'", TextView.class);
        target.serviceratStar = Utils.findRequiredViewAsType(source, R.id.serviceratStar, "field 'serviceratStar'", RatingBar.class);
        target.serviceChin = Utils.findRequiredViewAsType(source, R.id.serviceChin, "field 'serviceChin'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llTickets = null;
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
        target.recyclerView = null;

        // Removing the listener lets the view drop its reference back to the fragment.
        detailsView.setOnClickListener(null);
        detailsView = null;

        this.target = null;
    }
}
