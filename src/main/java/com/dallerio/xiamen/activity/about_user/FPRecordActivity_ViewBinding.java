/*
 * Binds FPRecordActivity's annotated view fields to an inflated layout and later releases them. A
 * single lookup of the back id serves both the back field and the click handler onClcik. That view
 * is kept in backView so unbind can remove the listener. unbind clears the target first, so it can
 * run only once.
 */
package com.dallerio.xiamen.activity.about_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

public class FPRecordActivity_ViewBinding<T extends FPRecordActivity> implements Unbinder {

    protected T target;
    private View backView;

    @UiThread
    public FPRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One required lookup covers both the field and the method; the description string names
        // both in case the id is missing.
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClcik'");
        // castView throws if the view found is not an ImageView.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // A debouncing listener forwards the click to onClcik, filtering rapid repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClcik();
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field " +
                "'recyclerview'", RecyclerView.class);
        target.tvFpMaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_fp_maxNumber, "field 'tvFpMaxNumber'",
                TextView.class);
        target.tvFpFpNum = Utils.findRequiredViewAsType(source, R.id.tv_fp_fpNum, "field 'tvFpFpNum'", TextView
                .class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'",
                PaginationSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.recyclerview = null;
        target.tvFpMaxNumber = null;
        target.tvFpFpNum = null;
        target.refreshLayout = null;

        // The listener is removed before the reference is dropped, so the view no longer holds a
        // handler pointing back to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
