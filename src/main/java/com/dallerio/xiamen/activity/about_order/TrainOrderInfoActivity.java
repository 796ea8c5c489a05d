/*
 * Shows the details of one training-course order, fetched from TrainFacade by the id passed in the
 * "trainorderId" extra, and lets the user pay, cancel or open refund details. initView reads the
 * id, and initData fetches the order into trainOrderEntity. refreshView, refreshButton,
 * cancelOrder and onClick all read that field, so they depend on a fetch having succeeded first. A
 * successful cancel calls initData again, so the whole screen, including which buttons show, is
 * rebuilt from the server's new state.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.RefundDetailsActivity;
import com.dallerio.xiamen.model.entity.TrainOrderEntity;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.util.AmountUtil;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import lit.android.base.BaseActivity;

public class TrainOrderInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.venue_name)
    TextView venueName;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_sportType)
    TextView orderSportType;
    @BindView(R.id.order_stadiumDate)
    TextView orderStadiumDate;
    @BindView(R.id.order_info)
    TextView order_Info;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Order key read from the launching intent; it is the only input the fetch in initData uses.
     */
    private String orderId;
    /**
     * Last order returned by the server; null until the first fetch succeeds, and replaced on each
     * reload after a cancel.
     */
    private TrainOrderEntity trainOrderEntity;
    @BindView(R.id.order_coupon_amount)
    TextView orderCouponAmount;
    @BindView(R.id.order_pay_amount)
    TextView orderPayAmount;
    @BindView(R.id.ll_order_refund_amount)
    LinearLayout llOrderRefundAmount;
    @BindView(R.id.order_refund_amount)
    TextView orderRefundAmount;
    @BindView(R.id.tv_refund_details)
    TextView tvRefundDetails;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trainorder_info);
        ButterKnife.bind(this);
        TAG = "订单详情";

        // initData reads this field, so it must be set here before the fetch starts.
        orderId = getIntent().getStringExtra("trainorderId");
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.toast("非法参数!");
            finish();
        }
    }

    @Override
    protected void initData() {

        // Dismissed again in both the success and the error callback below.
        showProgressDialog();

        ApiService.getService(TrainFacade.class)
                .getTrainOrderInfo(orderId)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<TrainOrderEntity>() {
                    @Override
                    public void success(TrainOrderEntity trainOrder) {
                        // Stored before refreshView runs because refreshView and the click
                        // handlers read the field, not the callback argument.
                        trainOrderEntity = trainOrder;
                        refreshView();

                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }

                });
    }

    /**
     * Copies each displayed value from trainOrderEntity into its view, then sets which buttons and
     * amount rows are visible.
     */
    private void refreshView() {

        // The refund row and its details link appear only when some amount has been refunded; a
        // zero refund hides both, so the link cannot be tapped.
        if (trainOrderEntity.getRefundAmount() > 0) {
            tvRefundDetails.setVisibility(View.VISIBLE);
            llOrderRefundAmount.setVisibility(View.VISIBLE);
            orderRefundAmount.setText(AmountUtil.convertCNPrice(trainOrderEntity.getRefundAmount()));
        } else {
            tvRefundDetails.setVisibility(View.GONE);
            llOrderRefundAmount.setVisibility(View.GONE);
        }

        venueName.setText(trainOrderEntity.getTrainCourseName());
        orderNo.setText("订单编号 " + trainOrderEntity.getOrderId());

        // Shows the course period as the server's start and end strings joined by a dash.
        orderStadiumDate.setText(trainOrderEntity.getStartTimeStr() + " - " + trainOrderEntity.getEndTimeStr());

        // createdTime is formatted as epoch milliseconds and shown as the date only.
        orderCreateTime.setText(DateUtils.timeMillisToDateStr("yyyy-MM-dd", trainOrderEntity.getCreatedTime()));
        orderStatus.setText(trainOrderEntity.getStateText());
        // Address is built by plain concatenation, with no separators between province, city,
        // district and place.
        order_Info.setText(trainOrderEntity.getProvinceName() + trainOrderEntity.getCityName() + trainOrderEntity.getDistrictName() + trainOrderEntity.getTrainPlace());

        orderAmount.setText(AmountUtil.convertCNPrice(trainOrderEntity.getAmount()));
        orderCouponAmount.setText(AmountUtil.convertCNPrice(trainOrderEntity.getCouponAmount()));
        // The paid amount is derived here as amount minus coupon, e.g. 5000 and 1000 give 4000
        // before formatting; it is not read from the order.
        orderPayAmount.setText(AmountUtil.convertCNPrice(trainOrderEntity.getAmount() - trainOrderEntity.getCouponAmount()));

        orderName.setText(trainOrderEntity.getStudentName());
        orderPhone.setText(trainOrderEntity.getPhone());
        orderSportType.setText(trainOrderEntity.getSportTypeName());

        refreshButton();
    }

    /**
     * Both buttons are reset to hidden first, so any state without a case below, such as 3 or 5,
     * ends with no buttons.
     */
    private void refreshButton() {
        tvPay.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);

        // 状态为1时显示优惠券，实付
        if (trainOrderEntity.getState() == 1) {
            orderCouponAmount.setVisibility(View.VISIBLE);
            orderPayAmount.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the coupon and paid rows, so the
            // layout does not shift between states.
            orderCouponAmount.setVisibility(View.INVISIBLE);
            orderPayAmount.setVisibility(View.INVISIBLE);
        }

        switch (trainOrderEntity.getState()) {
            case 0: // 待付款
                tvPay.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvPay.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 2:
                tvPay.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            // State 6 allows cancelling but not paying.
            case 6:
                tvPay.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Asks the server to cancel by the entity's id, not the displayed orderId; the server answers
     * with an integer where 1 means success.
     */
    private void cancelOrder() {

        showProgressDialog();

        ApiService.getService(TrainFacade.class)
                .CancelOrder(trainOrderEntity.getId())
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<Integer>() {
                    @Override
                    public void success(Integer trainOrder) {
                        dismissProgressDialog();
                        if (trainOrder == 1) {
                            ToastUtil.show("订单已取消", 3000);
                            // Reloads the order so the new state drives refreshButton and hides
                            // the buttons that no longer apply.
                            initData();
                        } else {
                            ToastUtil.show("订单取消失败", 3000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }

                });
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.btn_theme_color);
    }

    @OnClick({R.id.back, R.id.tv_pay, R.id.tv_cancel, R.id.tv_refund_details})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.tv_pay:
                // Passes the order and price data PayTrainActivity reads; couponAmount is divided
                // by 100.0 (1000 becomes 10.0), while amount and allAmount are passed unchanged.
                Intent intent = new Intent(this, PayTrainActivity.class);
                intent.putExtra("orderNo", trainOrderEntity.getOrderNo());
                intent.putExtra("amount", trainOrderEntity.getOrderAmount());
                intent.putExtra("allAmount", trainOrderEntity.getAmount());
                intent.putExtra("orderId", trainOrderEntity.getId());
                intent.putExtra("type", 2);
                intent.putExtra("couponId", trainOrderEntity.getCouponId());
                intent.putExtra("suitType", 3);
                intent.putExtra("payStatus", trainOrderEntity.getConfirmPay());
                intent.putExtra("couponAmount", trainOrderEntity.getCouponAmount() / 100.0);
                startActivity(intent);
                // Closes this screen, so going back from payment does not return to the old order
                // view.
                finish();
                break;
            case R.id.tv_cancel:
                // Cancels only after the user confirms; the second button gets no handler.
                AlertDialogUtils.alert(this, "提示", "是否关闭订单？", "确定", (di, i) -> cancelOrder(), "取消", null);
                break;
            case R.id.tv_refund_details: // 退款详情
                // Refund details are looked up by the displayed orderId, with "2" as the second
                // argument.
                RefundDetailsActivity.Launch(mContext, trainOrderEntity.getOrderId(), "2");
                break;
        }

    }

}
