/*
 * Wires the views of a MatchApplyInformationActivity into its fields and sends their clicks to it.
 * The constructor finds each view in source, casts it and stores it on the target. Four views also
 * get a DebouncingOnClickListener that passes the clicked view to target.onViewClicked(View), and
 * these four are kept in private fields. unbind is meant to run once after the constructor: it
 * nulls the target's fields, detaches the four listeners and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

@SuppressWarnings("all")
public class MatchApplyInformationActivity_ViewBinding<T extends MatchApplyInformationActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the ll_payment view so unbind can detach its listener; the other three view fields do
     * the same for ll_checkBox, back and tvDealAgreement.
     */
    private View view2131296737;

    private View view2131296694;

    private View view2131296314;

    private View view2131297134;

    @UiThread
    public MatchApplyInformationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The string argument names the field in the error raised when the id is missing from
        // source or the view is not of the requested class.
        target.contentV = Utils.findRequiredViewAsType(source, R.id.contentV, "field 'contentV'", LinearLayout.class);
        target.check_body = Utils.findRequiredViewAsType(source, R.id.check_body, "field 'check_body'", CheckBox.class);
        // ll_payment is both a field and a click source, so its view is looked up once, then cast
        // into the field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_payment, "field 'll_payment' and method 'onViewClicked'");
        target.ll_payment = Utils.castView(view, R.id.ll_payment, "field 'll_payment'", TextView.class);
        view2131296737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_checkBox, "field 'll_checkBox' and method 'onViewClicked'");
        target.ll_checkBox = Utils.castView(view, R.id.ll_checkBox, "field 'll_checkBox'", LinearLayout.class);
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tvDeal, "field 'tvDeal'", TextView.class);
        // back and tvDealAgreement only get a listener and have no field on the target, so this
        // binding holds the only reference it needs to clear them.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDealAgreement, "method 'onViewClicked'");
        view2131297134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled last, so a repeated unbind stops here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentV = null;
        target.check_body = null;
        target.ll_payment = null;
        target.ll_checkBox = null;
        target.tvDeal = null;

        // Each listener is removed before its reference is dropped, so the view stops sending
        // clicks to the activity.
        view2131296737.setOnClickListener(null);
        view2131296737 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
        view2131296314.setOnClickListener(null);
        view2131296314 = null;
        view2131297134.setOnClickListener(null);
        view2131297134 = null;

        this.target = null;
    }
}
