/*
 * Turns the outcome of a ticket-order request into navigation. Both callbacks first close the
 * progress dialog through the dialog helper. Every new screen is opened only through the caller's
 * starter action, and host serves both as the Intent context and as the activity that gets
 * finished. The order amount decides which screen follows a success, and the error type decides
 * whether a failure keeps the host open.
 */
package com.dallerio.xiamen.fragment.venue;

import android.app.Activity;
import android.content.Intent;

import com.selbemex.library.basic.contextwrapper.IDialogHelper;
import com.selbemex.library.exception.BackendException;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.ui.ToastUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.OrderListActivity;
import com.dallerio.xiamen.activity.about_order.OrderSureTicketActivity;
import com.dallerio.xiamen.activity.about_order.PaySuccessActivity;
import com.dallerio.xiamen.dialog.PayFiledDialog;
import com.dallerio.xiamen.model.bean.OrderInfo;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 门票订单的回调：VenueTicketsFragment 和 StadiumTicketsActivity 创建门票订单后都由它处理结果
 */
public class TicketOrderSubscriber extends RetrofitSubscriber<OrderInfo> {

    /**
     * Used only to dismiss the progress dialog, at the start of both callbacks.
     */
    private final IDialogHelper dialogs;
    private final Activity host;
    /**
     * All navigation goes through this action and never through host.startActivity, so the caller
     * decides how each screen opens.
     */
    private final Action1<Intent> starter;

    /**
     * @param starter starts the next screen the way the caller does (a fragment adds its slide)
     */
    public TicketOrderSubscriber(IDialogHelper dialogs, Activity host, Action1<Intent> starter) {
        super(false);
        this.dialogs = dialogs;
        this.host = host;
        this.starter = starter;
    }

    @Override
    public void success(OrderInfo orderInfo) {
        dialogs.dismissProgressDialog();
        // A free order goes straight to the success screen, so the amount
        // passed there is always 0.0.
        if (orderInfo.orderAmount == 0) {
            Intent intent = new Intent(host, PaySuccessActivity.class);
            intent.putExtra("orderId", orderInfo.orderId);
            // Dividing by 100.00d makes the extra a double, so the receiving screen must read it
            // as a double, not an int.
            intent.putExtra("orderAmount", orderInfo.orderAmount / 100.00d);
            intent.putExtra("orderType", orderInfo.orderType);
            starter.call(intent);
        } else {
            // Posted sticky so OrderSureTicketActivity can still receive
            // the order after it starts.
            EventBus.getDefault().postSticky(orderInfo);
            starter.call(new Intent(host, OrderSureTicketActivity.class));
        }
        // The host activity closes after either path.
        host.finish();
    }

    @Override
    public void failure(Throwable e) {
        dialogs.dismissProgressDialog();
        // Only backend error 1080156 opens the dialog linking to unpaid
        // orders, and the host stays open. Any other failure shows its
        // message, reports RESULT_OK and closes the host.
        if (e instanceof BackendException && ((BackendException) e).getErrorCode() == 1080156) {
            PayFiledDialog dialog = new PayFiledDialog(host, R.style.Dialog);
            dialog.setOKListener(v -> {
                Intent intent = new Intent(host, OrderListActivity.class);
                intent.putExtra("order_unpay", true);
                starter.call(intent);
                dialog.dismiss();
            });
            dialog.show();
        } else {
            ToastUtil.toast(e.getMessage());
            host.setResult(Activity.RESULT_OK);
            host.finish();
        }
    }
}
