/*
 * Loads one ticket order by id from the server and shows its status, venue, number and field list,
 * plus pay and cancel buttons that depend on the order status. initData checks the orderId extra,
 * sets up the RecyclerView adapter and calls getOrderData. A successful load stores orderInfo and
 * runs refreshData and refreshPayBtnInfo. Cancelling posts the field ids, then fetches the order
 * again so the status shown is the server's new one. Paying hands the order to PayActivity as a
 * sticky EventBus event, together with the toOrderInfoWay extra.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.ui.ToastUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.OrderThickesDetailAdapter;
import com.dallerio.xiamen.model.bean.OrderField;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.enums.OrderStatus;
import com.dallerio.xiamen.model.vo.enums.ToOrderInfoWay;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderTicketsDetailActivity extends BaseActivity {


    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.venue_name)
    TextView venueName;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Read from the intent in initData and passed on unchanged to PayActivity.
     */
    private ToOrderInfoWay toOrderInfoWay;//从哪些界面进来获取数据的方式


    private OrderThickesDetailAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_tickets);
        ButterKnife.bind(this);

    }

    /**
     * Null until getOrderData succeeds; refreshData and refreshPayBtnInfo return early while it is
     * null.
     */
    private OrderInfo orderInfo;


    @Override
    protected void initData() {

        toOrderInfoWay = getIntent().getParcelableExtra("toOrderInfoWay");
        String orderId = getIntent().getStringExtra("orderId");

        // A missing or empty orderId closes the screen with a toast before any view setup or
        // request.
        if (orderId == null || "".equals(orderId)) {
            ToastUtil.toast("传入参数错误");
            finish();
            return;
        }


        // The adapter starts with no data; refreshData fills it through setNewData once the order
        // loads.
        adapter = new OrderThickesDetailAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getRcContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);

        getOrderData(orderId);

    }


    /**
     * Shows the progress dialog and fetches the order. On success it stores the order and
     * refreshes both the details and the buttons; finalized closes the dialog.
     */
    private void getOrderData(String orderId) {
        showProgressDialog();
        ApiService.getService(OrderFacade.class)
                .getOrderInfo(orderId)

                .map(new BaseRefFunc1<>())

                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<OrderInfo>() {


                    @Override
                    public void success(OrderInfo info) {
                        orderInfo = info;
                        refreshData();
                        refreshPayBtnInfo();
                    }

                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        showProgressDialog();
        List<OrderField> orderFields = orderInfo.orderField;
        List<String> orderFieldIds = new ArrayList<>();
        if (orderFields != null && !orderFields.isEmpty()) {
            for (OrderField orderField : orderFields) {
                // For orderType 2 each entry is identified by its detail id, otherwise by its
                // field id.
                orderFieldIds.add(orderInfo.orderType == 2 ? orderField.orderDetailId : orderField.orderFieldId);
            }
        }

        Map<String, List<String>> fieids = new HashMap<>();

        fieids.put("orderDetailsId", orderFieldIds);
        ApiService.getService(OrderFacade.class)
                .cancelOrder(orderInfo.orderId, AppDataManager.getInst().getCurrentUserInfo().getUser().getId(), fieids)
                .map(new BaseRefFunc1<>())
                .flatMap(orderInfo -> ApiService.getService(OrderFacade.class)
                        .getOrderInfo(orderInfo.orderId)
                        .map(new BaseRefFunc1<>())
                )
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<OrderInfo>(true) {

                    @Override
                    public void success(OrderInfo orderInfo) {
                        // The reloaded order replaces the field, its status message is shown, and
                        // both buttons are hidden.
                        if (OrderTicketsDetailActivity.this.orderInfo != null) {
                            OrderTicketsDetailActivity.this.orderInfo = orderInfo;
                            ToastUtil.toast("取消成功！");
                            orderStatus.setText(OrderTicketsDetailActivity.this.orderInfo.orderStatusMsg);
                            tvCancel.setVisibility(View.GONE);
                            tvPay.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }
                });
    }

    private void refreshData() {

        if (orderInfo == null) {
            return;
        }


        // Paid orders are shown as booked; every other status message is shown as the server sent
        // it.
        if ("已支付".equals(orderInfo.orderStatusMsg)) {
            orderStatus.setText("已预约");
        } else {
            orderStatus.setText(orderInfo.orderStatusMsg);
        }
        venueName.setText(orderInfo.stadiumName);

        String orderId = "订单编号 " + orderInfo.orderNo;

        orderNo.setText(orderId);

        // Each orderField entry becomes one row in the list.
        adapter.setNewData(orderInfo.orderField);



    }

    /**
     * 设置按钮状态
     */
    private void refreshPayBtnInfo() {


        if (orderInfo == null) {
            return;
        }


        // Both buttons start hidden, so any status not matched below leaves them hidden.
        tvPay.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);





        // Awaiting payment: both pay and cancel are shown.
        if (orderInfo.orderStatus == OrderStatus.PAYABLE.getStatus()) {
            //待付款
            tvPay.setText("去付款");
            tvCancel.setText("取消订单");
            tvPay.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        } else if (orderInfo.orderStatus == OrderStatus.PAID.getStatus()) {
            //已支付：未入场时可取消

            tvCancel.setText("取消订单");

            // For a paid order, cancel is offered only when there is at least one field and the
            // first field's entranceStatus is false; pay stays hidden.
            if (orderInfo.orderField == null || orderInfo.orderField.size() == 0) {
                tvCancel.setVisibility(View.GONE);
            } else {
                if (!orderInfo.orderField.get(0).entranceStatus) {

                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
            }


        } else if (orderInfo.orderStatus == OrderStatus.CLOSE.getStatus() ||
                orderInfo.orderStatus == OrderStatus.PART_REFUND.getStatus() ||
                orderInfo.orderStatus == OrderStatus.FULL_REFUND.getStatus()) {

            // Closed and refunded orders show neither button.
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }


    }


    @Override
    public int getStatusBarColor() {
        // Colours the status bar with the theme button colour.
        return getResources().getColor(R.color.btn_theme_color);
    }

    @OnClick({R.id.back, R.id.tv_cancel, R.id.tv_pay})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_cancel:

                // The cancel request runs only after the user confirms in the dialog.
                AlertDialogUtils.alert(this, "提示", "是否关闭订单？", "确定", (a, b) -> cancelOrder(), "取消", null);


                break;
            case R.id.tv_pay:


                // Posting the order as sticky before starting PayActivity lets a sticky subscriber
                // there receive it on registering. suitType 1 is the same value OrderSureActivity
                // sends.
                EventBus.getDefault().postSticky(orderInfo);

                Intent i = new Intent(getRcContext(), PayActivity.class);
                i.putExtra("toOrderInfoWay", toOrderInfoWay);
                i.putExtra("suitType", 1);
                startActivity(i);
                // Finishing closes the detail screen once payment is opened.
                finish();



                break;
        }
    }


}
