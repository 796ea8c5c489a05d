/*
 * Binds MatchCheckGradeActivity's back, search, list and refresh-layout views to its fields, and
 * makes the back view call onViewClicked() through a DebouncingOnClickListener. The back view is
 * also kept in view2131296314 so unbind can remove its listener. unbind clears every field and
 * then the target, and throws IllegalStateException if it is called again.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;

@SuppressWarnings("all")
public class MatchCheckGradeActivity_ViewBinding<T extends MatchCheckGradeActivity> implements Unbinder {
    protected T target;

    private View view2131296314;

    @UiThread
    public MatchCheckGradeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // back is both a field and the click source, so one lookup serves the cast, the stored
        // reference and the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's handler takes no argument, so the clicked view p0 is not passed
                // on.
                target.onViewClicked();
            }
        });
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", PaginationSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared last, so this check catches a second unbind before any field or
        // listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.edSearch = null;
        target.recyclerview = null;
        target.refreshlayout = null;

        view2131296314.setOnClickListener(null);
        view2131296314 = null;

        this.target = null;
    }
}
