/*
 * Connects SerachCoachListActivity's view fields to the views under a given root view, and sends
 * clicks on seven of those views to the activity's single onClick method. The constructor looks up
 * each view by id, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps its own reference and attaches a listener, and it resolves a theme-aware
 * colour into textColor. unbind reverses this: it clears the target's view fields, detaches every
 * listener it attached and drops the target, and it may run only once.
 */
package com.dallerio.xiamen.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

public class SerachCoachListActivity_ViewBinding<T extends SerachCoachListActivity> implements Unbinder {
    /**
     * The activity being bound; set in the constructor and cleared by unbind, which uses null here
     * to detect a second call.
     */
    protected T target;
    /**
     * Each of these fields keeps one clicked view so unbind can remove its listener; the back and
     * search views are held only here, since no field on the target receives them.
     */
    private View view2131296449;
    private View view2131296371;
    private View view2131296752;
    private View view2131297014;
    private View view2131296375;
    private View view2131296610;
    private View view2131296982;

    @UiThread
    public SerachCoachListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field from the
        // description string, when the id is absent or the view has another type, so a layout
        // change fails here at bind time rather than as a later null.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitle'", TextView.class);
        // Clickable views are fetched untyped first so the same View can be cast into the field,
        // remembered for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.district, "field 'district' and method 'onClick'");
        target.district = Utils.castView(view, R.id.district, "field 'district'", TextView.class);
        view2131296449 = view;
        // DebouncingOnClickListener ignores further clicks, on this or any other such listener,
        // until the main thread has finished the current one, so a quick double tap reaches
        // onClick once; all seven listeners forward to the same target.onClick, which must branch
        // on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.districtBg = Utils.findRequiredViewAsType(source, R.id.districtBg, "field 'districtBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.chooseLevel, "field 'chooseLevel' and method 'onClick'");
        target.chooseLevel = Utils.castView(view, R.id.chooseLevel, "field 'chooseLevel'", TextView.class);
        view2131296371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sports, "field 'llSports' and method 'onClick'");
        target.llSports = Utils.castView(view, R.id.ll_sports, "field 'llSports'", TextView.class);
        view2131296752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sportsBg = Utils.findRequiredViewAsType(source, R.id.sportsBg, "field 'sportsBg'", ImageView.class);
        target.chooseBg = Utils.findRequiredViewAsType(source, R.id.chooseBg, "field 'chooseBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onClick'");
        target.sort = Utils.castView(view, R.id.sort, "field 'sort'", TextView.class);
        view2131297014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sortbg = Utils.findRequiredViewAsType(source, R.id.sortbg, "field 'sortbg'", ImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.chooseLeft = Utils.findRequiredViewAsType(source, R.id.choose_left, "field 'chooseLeft'", LinearLayout.class);
        target.chooseRight = Utils.findRequiredViewAsType(source, R.id.choose_right, "field 'chooseRight'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.choose_view, "field 'chooseView' and method 'onClick'");
        target.chooseView = Utils.castView(view, R.id.choose_view, "field 'chooseView'", LinearLayout.class);
        view2131296375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", PaginationSwipeRefreshLayout.class);
        target.withViewPager = Utils.findRequiredViewAsType(source, R.id.withViewPager, "field 'withViewPager'", WithPointViewPager.class);
        // The back view is bound for its click only; no field on the activity receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_top, "method 'onClick'");
        view2131296982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // textColor is looked up once here through the root view's context and theme; it is not a
        // view, so unbind leaves it in place.
        Context context = source.getContext();
        target.textColor = Utils.getColor(context.getResources(), context.getTheme(), R.color.btn_theme_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and fails fast instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding its views; code that runs after
        // unbind must expect these fields to be null.
        target.mTitle = null;
        target.district = null;
        target.districtBg = null;
        target.chooseLevel = null;
        target.llSports = null;
        target.sportsBg = null;
        target.chooseBg = null;
        target.sort = null;
        target.sortbg = null;
        target.recyclerview = null;
        target.chooseLeft = null;
        target.chooseRight = null;
        target.chooseView = null;
        target.refreshLayout = null;
        target.withViewPager = null;

        // Each anonymous listener captures the target, so removing it stops the view from keeping
        // the activity reachable.
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
        view2131296371.setOnClickListener(null);
        view2131296371 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131297014.setOnClickListener(null);
        view2131297014 = null;
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
        view2131296610.setOnClickListener(null);
        view2131296610 = null;
        view2131296982.setOnClickListener(null);
        view2131296982 = null;

        // Cleared last, so any further unbind call throws.
        this.target = null;
    }
}
