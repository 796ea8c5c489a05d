/*
 * Connects TrainListInfoActivity's fields and click handling to its inflated layout and later
 * undoes that connection. The constructor looks up each view by id, casts it to the field's type
 * and assigns it on the target; for the six clickable views it also keeps the view and sets a
 * listener that forwards to onViewClicked. unbind must run once after construction: it clears the
 * target's view fields, detaches those six listeners and drops the target, and a second call
 * throws.
 */
package com.dallerio.xiamen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.ScrollWebView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TrainListInfoActivity_ViewBinding<T extends TrainListInfoActivity> implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each holds one view that got a click listener, so unbind can remove exactly those listeners.
     */
    private View view2131296314;
    private View view2131296807;
    private View view2131296579;
    private View view2131296935;
    private View view2131296764;
    private View view2131297176;

    @UiThread
    public TrainListInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so a
        // layout that drops a bound view fails at bind time rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296314 = view;
        // The debouncing listener suppresses rapid repeated clicks and then calls doClick, which
        // hands the clicked view to onViewClicked so its id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler need only the typed lookup; a view of the wrong type fails
        // in the cast, with the field named in the message.
        target.topimage = Utils.findRequiredViewAsType(source, R.id.topimage, "field 'topimage'", ImageView.class);
        target.trainNameTop = Utils.findRequiredViewAsType(source, R.id.train_name_top, "field 'trainNameTop'", TextView.class);
        target.trainType = Utils.findRequiredViewAsType(source, R.id.train_type, "field 'trainType'", TextView.class);
        target.limint = Utils.findRequiredViewAsType(source, R.id.limint, "field 'limint'", TextView.class);
        target.limitNumber = Utils.findRequiredViewAsType(source, R.id.limit_number, "field 'limitNumber'", TextView.class);
        target.trainPrice = Utils.findRequiredViewAsType(source, R.id.train_price, "field 'trainPrice'", TextView.class);
        target.courseCycle = Utils.findRequiredViewAsType(source, R.id.courseCycle, "field 'courseCycle'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.coachimage = Utils.findRequiredViewAsType(source, R.id.coachimage, "field 'coachimage'", CircleImageView.class);
        target.coachName = Utils.findRequiredViewAsType(source, R.id.coach_name, "field 'coachName'", TextView.class);
        target.coachTitle = Utils.findRequiredViewAsType(source, R.id.coach_title, "field 'coachTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_coach, "field 'moreCoach' and method 'onViewClicked'");
        target.moreCoach = Utils.castView(view, R.id.more_coach, "field 'moreCoach'", RelativeLayout.class);
        view2131296807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.classContent = Utils.findRequiredViewAsType(source, R.id.class_content, "field 'classContent'", ScrollWebView.class);
        view = Utils.findRequiredView(source, R.id.imgsave, "field 'imgsave' and method 'onViewClicked'");
        target.imgsave = Utils.castView(view, R.id.imgsave, "field 'imgsave'", ImageView.class);
        view2131296579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reserve, "field 'reserve' and method 'onViewClicked'");
        target.reserve = Utils.castView(view, R.id.reserve, "field 'reserve'", TextView.class);
        view2131296935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.timeTableList = Utils.findRequiredViewAsType(source, R.id.timeTableList, "field 'timeTableList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.load_more, "field 'loadMore' and method 'onViewClicked'");
        target.loadMore = Utils.castView(view, R.id.load_more, "field 'loadMore'", TextView.class);
        view2131296764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is declared as a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.llBelow = Utils.findRequiredViewAsType(source, R.id.ll_below, "field 'llBelow'", LinearLayout.class);
        // The share button has a handler but no field, so only its listener holder keeps a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.tvShareGetIntegral, "method 'onViewClicked'");
        view2131297176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is cleared at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the views from the activity.
        target.back = null;
        target.topimage = null;
        target.trainNameTop = null;
        target.trainType = null;
        target.limint = null;
        target.limitNumber = null;
        target.trainPrice = null;
        target.courseCycle = null;
        target.address = null;
        target.phone = null;
        target.coachimage = null;
        target.coachName = null;
        target.coachTitle = null;
        target.moreCoach = null;
        target.classContent = null;
        target.imgsave = null;
        target.reserve = null;
        target.timeTableList = null;
        target.loadMore = null;
        target.line = null;
        target.llBelow = null;

        // Each listener is removed before its holder is dropped, so the views can no longer call
        // back into a target that is being released.
        view2131296314.setOnClickListener(null);
        view2131296314 = null;
        view2131296807.setOnClickListener(null);
        view2131296807 = null;
        view2131296579.setOnClickListener(null);
        view2131296579 = null;
        view2131296935.setOnClickListener(null);
        view2131296935 = null;
        view2131296764.setOnClickListener(null);
        view2131296764 = null;
        view2131297176.setOnClickListener(null);
        view2131297176 = null;

        this.target = null;
    }
}
