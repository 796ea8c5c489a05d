/*
 * Connects TrainApplyActivity to its inflated layout. The constructor finds each view in source
 * and stores it in the activity's matching field. For each click target it attaches a debouncing
 * listener that forwards the click to onViewClicked. The view fields below keep those click
 * targets so that unbind can detach their listeners. unbind clears the activity's view fields and
 * these references; a second call throws because target is already null. An id wired here but
 * missing from onViewClicked's switch would fall into its default case and do nothing.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;

/**
 * The type parameter lets the same binding serve subclasses of the activity; target is the
 * instance whose fields get filled.
 */
public class TrainApplyActivity_ViewBinding<T extends TrainApplyActivity> implements Unbinder {
    protected T target;

    private View view2131296314;

    private View view2131297214;

    private View view2131296717;

    private View view2131296729;

    private View view2131296730;

    private View view2131296695;

    private View view2131296433;

    private View view2131297263;

    private View view2131297119;

    private View view2131297052;

    @UiThread
    public TrainApplyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is fetched once: castView types it for
        // the field, and the listener is set on the same view.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296314 = view;
        // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display text need a typed lookup and no stored reference here.
        target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
        target.tvPersonsex = Utils.findRequiredViewAsType(source, R.id.tv_personsex, "field 'tvPersonsex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_person_birth, "field 'tvPersonBirth' and method 'onViewClicked'");
        target.tvPersonBirth = Utils.castView(view, R.id.tv_person_birth, "field 'tvPersonBirth'", TextView.class);
        view2131297263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
        target.tvParentPhone = Utils.findRequiredViewAsType(source, R.id.tv_parent_phone, "field 'tvParentPhone'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.dayHour = Utils.findRequiredViewAsType(source, R.id.day_hour, "field 'dayHour'", TextView.class);
        target.tvClassDates = Utils.findRequiredViewAsType(source, R.id.tv_classdates, "field 'tvClassDates'", TextView.class);
        target.tvAllamount = Utils.findRequiredViewAsType(source, R.id.tv_allamount, "field 'tvAllamount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131297214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // people is the quantity row that the activity shows or hides by pricing unit.
        target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", LinearLayout.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
        target.cbReadAgreement = Utils.findRequiredViewAsType(source,R.id.cbReadAgreement,"field 'cbReadAgreement'", CheckBox.class);
        // The visibility of llCheckBox decides whether submission requires the agreement checkbox.
        target.llCheckBox = Utils.findRequiredViewAsType(source,R.id.llCheckBox,"field 'llCheckBox'",LinearLayout.class);
        // These row views are click targets only, so nothing is written into the activity for
        // them.
        view = Utils.findRequiredView(source, R.id.ll_coach_name, "method 'onViewClicked'");
        view2131296695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_parent_name, "method 'onViewClicked'");
        view2131296729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_parent_phone, "method 'onViewClicked'");
        view2131296730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_get_personsex, "method 'onViewClicked'");
        view2131296717 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.days, "method 'onViewClicked'");
        view2131296433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement label and the agreement link are wired like the rows: listener only, no
        // field.
        view = Utils.findRequiredView(source,R.id.tcReadAgreement,"method 'onViewClicked'");
        view2131297052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,R.id.tvAgreement,"method 'onViewClicked'");
        view2131297119 = view;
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
        // target is cleared first, so a second call fails here instead of touching the fields
        // again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout views.
        target.back = null;
        target.tvCoachName = null;
        target.tvPersonName = null;
        target.tvPersonsex = null;
        target.tvPersonBirth = null;
        target.tvParentName = null;
        target.tvParentPhone = null;
        target.tvAmount = null;
        target.dayHour = null;
        target.tvClassDates = null;
        target.tvAllamount = null;
        target.tvCommit = null;
        target.people = null;
        target.etRemarks = null;
        target.cbReadAgreement =null;
        target.llCheckBox = null;

        // Each listener is removed before its reference is dropped, so these views stop calling
        // into the activity after unbinding.
        view2131296314.setOnClickListener(null);
        view2131296314 = null;
        view2131297263.setOnClickListener(null);
        view2131297263 = null;
        view2131297214.setOnClickListener(null);
        view2131297214 = null;
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
        view2131296730.setOnClickListener(null);
        view2131296730 = null;
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        view2131296433.setOnClickListener(null);
        view2131296433 = null;
        view2131297052.setOnClickListener(null);
        view2131297052 = null;
        view2131297119.setOnClickListener(null);
        view2131297119 = null;
    }
}
