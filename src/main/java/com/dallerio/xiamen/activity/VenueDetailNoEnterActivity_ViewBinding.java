/*
 * Binds VenueDetailNoEnterActivity's layout. Nine views are assigned to the activity's fields, and
 * five views (back, ivBg, tvOtherVenue, llAddress, llPhone) get debounced listeners that all call
 * onViewClicked(View) with the tapped view. The five clickable views are also kept here so unbind
 * can detach them. unbind then clears the fields and this binder's target, and it may run only
 * once.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.FluidLayout;

/**
 * Bounded by VenueDetailNoEnterActivity so subclasses can share this binder; the target's fields
 * must be visible to this package.
 */
public class VenueDetailNoEnterActivity_ViewBinding<T extends VenueDetailNoEnterActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's listener.
     */
    private View view2131296666;

    private View view2131296306;

    private View view2131296638;

    private View view2131296744;

    private View view2131297280;

    /**
     * UI thread only. Any id missing from source, or a view of another class, makes the required
     * lookups throw with the quoted description in the message.
     */
    @UiThread
    public VenueDetailNoEnterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // back and ivBg are fields and click targets at once: each is found as a View,
        // class-checked by castView, then saved for cleanup.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBg, "field 'ivBg' and method 'onViewClicked'");
        target.ivBg = Utils.castView(view, R.id.ivBg, "field 'ivBg'", ImageView.class);
        view2131296306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
        target.flProject = Utils.findRequiredViewAsType(source, R.id.flProject, "field 'flProject'", FluidLayout.class);
        target.llProject = Utils.findRequiredViewAsType(source, R.id.llProject, "field 'llProject'", LinearLayout.class);
        target.flService = Utils.findRequiredViewAsType(source, R.id.flService, "field 'flService'", FluidLayout.class);
        target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
        // tvOtherVenue, llAddress and llPhone are click-only; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.tvOtherVenue, "method 'onViewClicked'");
        view2131297280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAddress, "method 'onViewClicked'");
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
    }

    /**
     * Subclasses overriding this must call it, per CallSuper, or the five listeners stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.ivBg = null;
        target.titleName = null;
        target.tvAddress = null;
        target.tvTel = null;
        target.flProject = null;
        target.llProject = null;
        target.flService = null;
        target.llService = null;

        // Listeners are removed before the references, since each anonymous listener captures
        // target and would still reach the activity from a surviving view.
        view2131296666.setOnClickListener(null);
        view2131296666 = null;
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        view2131297280.setOnClickListener(null);
        view2131297280 = null;
        view2131296638.setOnClickListener(null);
        view2131296638 = null;
        view2131296744.setOnClickListener(null);
        view2131296744 = null;

        // Cleared last, after all fields and listeners, so the null check at the top marks a
        // completed unbind.
        this.target = null;
    }
}
