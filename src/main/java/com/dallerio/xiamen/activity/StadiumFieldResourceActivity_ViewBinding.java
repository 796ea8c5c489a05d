/*
 * Binds the views and the back-button click of StadiumFieldResourceActivity. The constructor looks
 * up four required views in the source view by id, stores them in the target's fields, and puts a
 * debounced click listener on the back view that forwards to target.onClick. unbind undoes all of
 * this in reverse. It must only run after the constructor and only once.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.StadiumResourcesShoppingCartView;
import com.dallerio.xiamen.view.StadiumResourcesView;

public class StadiumFieldResourceActivity_ViewBinding<T extends StadiumFieldResourceActivity>
        implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can detach its click listener.
     */
    private View view2131296314;

    @UiThread
    public StadiumFieldResourceActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.resourcesView = Utils.findRequiredViewAsType(source, R.id.resources_view, "field 'resourcesView'", StadiumResourcesView.class);
        target.shoppingCartView = Utils.findRequiredViewAsType(source, R.id.shopping_cart, "field 'shoppingCartView'", StadiumResourcesShoppingCartView.class);
        // findRequiredView fails at bind time if the layout has no back view, so a missing id
        // shows up at once rather than as a later null.
        view2131296314 = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296314.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");



        target.title = null;
        target.tabLayout = null;
        target.resourcesView = null;
        target.shoppingCartView = null;

        view2131296314.setOnClickListener(null);
        view2131296314 = null;

        // Clearing target last is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
