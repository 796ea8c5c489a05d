/*
 * Shows the confirmation screen for a ticket order and lets the user pay for or cancel it. Like
 * the venue confirmation, it gets OrderInfo as a sticky EventBus event when it registers in
 * initView. initData then reads every ticket detail from the first orderField entry. Pay opens
 * PayActivity and finishes. Payoff asks for confirmation, then cancelOrder posts the order's field
 * ids and finishes on a non-null reply.
 */
package com.dallerio.xiamen.activity.about_order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.OrderField;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSureTicketActivity extends BaseActivity {

    @BindView(R.id.order_no)TextView orderNo;
    @BindView(R.id.money)TextView money;
    @BindView(R.id.ticket_name)TextView ticketName;
    @BindView(R.id.venue_name)TextView venueName;
    @BindView(R.id.ticket_time)TextView ticketTime;
    @BindView(R.id.ticket_price)TextView ticketPrice;

    private OrderInfo mOrderInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activitv_ticket_order_sure);
        ButterKnife.bind(this);
        // Registering here delivers the sticky OrderInfo to onDatas before initData reads
        // mOrderInfo.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        orderNo.setText("订单编号："+mOrderInfo.orderNo);//设置订单号
        // orderAmount is in cents, so 3000 shows as ￥30.0.
        money.setText("￥"+mOrderInfo.orderAmount  /100.0);//支付总金额
        // The ticket count is the total divided by the first field's unit price, truncated by the
        // int cast; for example, 3000 at 1000 each gives 3.
        int count = (int) (mOrderInfo.orderAmount / mOrderInfo.orderField.get(0).price);//通过总金额和票务单价计算出票的数量
        // All ticket details come from orderField.get(0), so at least one field must be present.
        ticketName.setText( mOrderInfo.orderField.get(0).ticketName + "  *  " + count + "张" );//票务名称
        venueName.setText(mOrderInfo.stadiumItemName);
        ticketTime.setText("限定时间：" + mOrderInfo.orderField.get(0).entranceBeginTime + " - " + mOrderInfo.orderField.get(0).entranceEndTime);//入门开始时间和结束时间
        // Converts the unit price from cents to yuan, so 1000 becomes ￥10.0.
        ticketPrice.setText("￥" + (mOrderInfo.orderField.get(0).price / 100.0));//单价，元
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDatas(OrderInfo orderInfo) {
        mOrderInfo = orderInfo;
    }

    /**
     * Finishes the activity; the View parameter lets it serve as a click handler.
     */
    public void finish(View view){ finish();}


    @OnClick({R.id.pay,R.id.back, R.id.payoff})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay:
                // Opens payment through the BaseActivity helper, then closes this screen.
                startActivity(PayActivity.class);
                finish();
                break;
            case R.id.payoff:
                AlertDialogUtils.alert(this, "提示", "是否关闭订单？", "确定", (a, b) -> cancelOrder(), "取消", null);
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Shows a progress dialog while the cancel request runs; both the success and failure
        // branches close it.
        showProgressDialog();
        List<OrderField> orderField = mOrderInfo.orderField;
        List<String> orderFieldIds = new ArrayList<>();
        if (orderField != null && !orderField.isEmpty()) {
            for (OrderField field : orderField) {
                // For orderType 2 each entry is identified by its detail id, otherwise by its
                // field id; with no fields, an empty list is sent.
                orderFieldIds.add(mOrderInfo.orderType == 2 ? field.orderDetailId : field.orderFieldId);
            }
        }

        Map<String, List<String>> fieids = new HashMap<>();

        // The server reads all ids under the single key orderDetailsId.
        fieids.put("orderDetailsId", orderFieldIds);
        ApiService.getService(OrderFacade.class)
                .cancelOrder(mOrderInfo.orderId, AppDataManager.getInst().getCurrentUserInfo().getUser().getId(), fieids)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<OrderInfo>() {
                    @Override
                    public void success(OrderInfo info) {
                        dismissProgressDialog();
                        // A null reply keeps the screen open; the dialog is closed either way.
                        if (info != null) {
                            finish();
                        }
                    }

                    @Override
                    public void failure(Throwable e) {
                        // The base subscriber handles the error before the dialog is closed.
                        super.failure(e);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
