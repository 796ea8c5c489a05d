/*
 * Wires a VenueDetailActivity's layout to the activity. The constructor looks up nineteen views by
 * id and puts them in the activity's fields. It also attaches click listeners to ten views, and
 * all ten call the activity's single onViewClicked(View). Views that only receive clicks are not
 * stored on the activity; this binder keeps them in its own fields. unbind reverses both steps by
 * nulling the activity's fields and detaching the ten listeners, and it is meant to run once after
 * the constructor.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.FluidLayout;

/**
 * Generic over T so a subclass of VenueDetailActivity can be bound by the same code. The
 * assignments go straight to the target's fields, so those fields cannot be private.
 */
public class VenueDetailActivity_ViewBinding<T extends VenueDetailActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here also marks that bindings were already
     * cleared, which is what makes a second unbind throw.
     */
    protected T target;

    /**
     * Each private View field keeps one view that received a listener, so unbind can remove that
     * listener later. Views that are only assigned to target fields need no such field.
     */
    private View view2131296306;

    private View view2131297186;

    private View view2131296787;

    private View view2131296666;

    private View view2131296302;

    private View view2131297187;

    private View view2131296638;

    private View view2131296744;

    private View view2131297779;

    private View view2131296305;

    /**
     * Needs the UI thread. source is the root searched for every id. Every lookup is required, so
     * a missing id or a view of the wrong class ends binding with an exception whose message uses
     * the quoted field or method description.
     */
    @UiThread
    public VenueDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once as a plain View. castView
        // then checks its class before the field is set, and the same reference is saved for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ivBg, "field 'ivBg' and method 'onViewClicked'");
        target.ivBg = Utils.castView(view, R.id.ivBg, "field 'ivBg'", ImageView.class);
        view2131296306 = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has been posted back to the main thread, so a quick double tap reaches onViewClicked
        // once. The flag is shared by all such listeners, so it also blocks a click on a different
        // view in that window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listeners call the same method with the clicked view, so the activity
                // must branch on the view id to know which control was pressed.
                target.onViewClicked(p0);
            }
        });
        target.imgSave = Utils.findRequiredViewAsType(source, R.id.imgSave, "field 'imgSave'", ImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.contentV = Utils.findRequiredViewAsType(source, R.id.contentV, "field 'contentV'", LinearLayout.class);
        target.scrollTab = Utils.findRequiredViewAsType(source, R.id.scrollTab, "field 'scrollTab'", HorizontalScrollView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.flService = Utils.findRequiredViewAsType(source, R.id.flService, "field 'flService'", FluidLayout.class);
        target.topBg = Utils.findRequiredViewAsType(source, R.id.topBg, "field 'topBg'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
        // line is stored as a plain View with no cast, so any view class at that id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
        target.cbReadAgreement = Utils.findRequiredViewAsType(source, R.id.cbReadAgreement, "field 'cbReadAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tcReadAgreement, "field 'tcReadAgreement' and method 'onViewClicked'");
        target.tcReadAgreement = Utils.castView(view, R.id.tcReadAgreement, "field 'tcReadAgreement'", TextView.class);
        view2131297186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
        view2131297187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCheckBox = Utils.findRequiredViewAsType(source, R.id.llCheckBox, "field 'llCheckBox'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.reserve, "field 'reserve' and method 'onViewClicked'");
        target.reserve = Utils.castView(view, R.id.reserve, "field 'reserve'", TextView.class);
        view2131296787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are click-only: the description names only the method, and
        // nothing is assigned to the activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSave, "method 'onViewClicked'");
        view2131296302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLocation, "method 'onViewClicked'");
        view2131296638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPhone, "method 'onViewClicked'");
        view2131296744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShareGetIntegral, "method 'onViewClicked'");
        view2131297779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply_vip_card, "method 'onViewClicked'");
        view2131296305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * CallSuper makes subclasses that override unbind call this version; otherwise the listeners
     * below stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields drops the activity's references to the layout's views once
        // bindings end.
        target.ivBg = null;
        target.imgSave = null;
        target.tvSave = null;
        target.titleName = null;
        target.contentV = null;
        target.scrollTab = null;
        target.viewpager = null;
        target.tvAddress = null;
        target.flService = null;
        target.topBg = null;
        target.rlTitle = null;
        target.refreshLayout = null;
        target.line = null;
        target.llCommit = null;
        target.cbReadAgreement = null;
        target.tcReadAgreement = null;
        target.tvAgreement = null;
        target.llCheckBox = null;
        target.reserve = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture target, so a view that outlives the binding would otherwise still call into the
        // activity.
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        view2131297186.setOnClickListener(null);
        view2131297186 = null;
        view2131297187.setOnClickListener(null);
        view2131297187 = null;
        view2131296787.setOnClickListener(null);
        view2131296787 = null;
        view2131296666.setOnClickListener(null);
        view2131296666 = null;
        view2131296302.setOnClickListener(null);
        view2131296302 = null;
        view2131296638.setOnClickListener(null);
        view2131296638 = null;
        view2131296744.setOnClickListener(null);
        view2131296744 = null;
        view2131297779.setOnClickListener(null);
        view2131297779 = null;
        view2131296305.setOnClickListener(null);
        view2131296305 = null;

        // Cleared last, after all fields and listeners, so the null check at the top marks a
        // completed unbind.
        this.target = null;
    }
}
