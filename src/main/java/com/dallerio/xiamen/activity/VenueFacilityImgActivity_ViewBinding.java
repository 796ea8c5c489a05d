/*
 * Binds VenueFacilityImgActivity's pager field and routes taps on back, through a debounced
 * listener, to its no-argument onViewClicked. unbind clears the field, removes the listener and
 * drops target; a second unbind throws.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

public class VenueFacilityImgActivity_ViewBinding<T extends VenueFacilityImgActivity> implements Unbinder {
    protected T target;

    /**
     * Only back is clickable, so one saved view is enough for cleanup.
     */
    private View view2131296666;

    @UiThread
    public VenueFacilityImgActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.withViewPager = Utils.findRequiredViewAsType(source, R.id.withViewPager, "field 'withViewPager'", WithPointViewPager.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.withViewPager = null;

        view2131296666.setOnClickListener(null);
        view2131296666 = null;

        this.target = null;
    }
}
