/*
 * Binds the views of TrainOrderInfoActivity's layout to its fields and routes clicks on four of
 * them to its onClick, then undoes all of it in unbind. The constructor fills each field from the
 * source view. The back, pay, cancel and refund-details views also get a click listener and are
 * kept in this object's own fields, because unbind needs them to remove those listeners after the
 * activity's fields are cleared. unbind works once; a second call throws.
 */
package com.dallerio.xiamen.activity.about_order;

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

public class TrainOrderInfoActivity_ViewBinding<T extends TrainOrderInfoActivity> implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a repeat call is
     * detected.
     */
    protected T target;

    /**
     * Clickable views are kept here so unbind can detach their listeners after the activity's
     * matching fields are nulled.
     */
    private View backClickView;
    private View tvPayClickView;
    private View tvCancelClickView;
    private View tvRefundDetailsClickView;

    @UiThread
    public TrainOrderInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Found as a plain View first, so the same reference can be cast into the field and also
        // stored for listener removal.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backClickView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks; doClick hands the clicked view
        // to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Display-only views need no listener, so each is looked up and cast in one call.
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
        target.venueName = Utils.findRequiredViewAsType(source, R.id.venue_name, "field 'venueName'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
        target.orderSportType = Utils.findRequiredViewAsType(source, R.id.order_sportType, "field 'orderSportType'", TextView.class);
        target.orderStadiumDate = Utils.findRequiredViewAsType(source, R.id.order_stadiumDate, "field 'orderStadiumDate'", TextView.class);
        target.order_Info = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'order_Info'", TextView.class);
        target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
        target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
        target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
        target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.orderCouponAmount = Utils.findRequiredViewAsType(source, R.id.order_coupon_amount, "field 'orderCouponAmount'", TextView.class);
        target.orderPayAmount = Utils.findRequiredViewAsType(source, R.id.order_pay_amount, "field 'orderPayAmount'", TextView.class);
        target.llOrderRefundAmount = Utils.findRequiredViewAsType(source, R.id.ll_order_refund_amount, "field 'llOrderRefundAmount'", LinearLayout.class);
        target.orderRefundAmount = Utils.findRequiredViewAsType(source, R.id.order_refund_amount, "field 'orderRefundAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_refund_details, "field 'tvRefundDetails' and method 'onClick'");
        target.tvRefundDetails = Utils.castView(view, R.id.tv_refund_details, "field 'tvRefundDetails'", TextView.class);
        tvRefundDetailsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing below use one reference.
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.orderNo = null;
        target.venueName = null;
        target.orderStatus = null;
        target.orderSportType = null;
        target.orderStadiumDate = null;
        target.order_Info = null;
        target.orderCreateTime = null;
        target.orderAmount = null;
        target.orderName = null;
        target.orderPhone = null;
        target.tvPay = null;
        target.tvCancel = null;
        target.orderCouponAmount = null;
        target.orderPayAmount = null;
        target.llOrderRefundAmount = null;
        target.orderRefundAmount = null;
        target.tvRefundDetails = null;

        // Listeners are removed through the saved views rather than the activity fields, which
        // were just set to null.
        backClickView.setOnClickListener(null);
        backClickView = null;
        tvPayClickView.setOnClickListener(null);
        tvPayClickView = null;
        tvCancelClickView.setOnClickListener(null);
        tvCancelClickView = null;
        tvRefundDetailsClickView.setOnClickListener(null);
        tvRefundDetailsClickView = null;

        // Cleared last, which marks the binding as released for the check above.
        this.target = null;
    }
}
