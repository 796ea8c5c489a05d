/*
 * Shows one venue booking or ticket order, fetched by the id passed in the launching intent.
 * initView reads the intent extras and binds views. initData requests the order, and on success
 * stores it in mOrderInfo. refreshView and refreshButton then read mOrderInfo to fill the text,
 * pick the venue or ticket section, draw the entrance QR code and decide which action buttons
 * show. The click handler routes to payment (posting the order as a sticky event first), to the
 * invoice screens, or to a confirmed cancel that sends the detail ids and reloads the order.
 * mOrderInfo must be set before refreshView, refreshButton, the pay and invoice-check clicks or
 * cancelOrder run.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.DensityUtil;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.ApplyFPActivity;
import com.dallerio.xiamen.activity.about_user.CheckFPActivity;
import com.dallerio.xiamen.model.bean.OrderField;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.enums.OrderStatus;
import com.dallerio.xiamen.model.vo.enums.ToOrderInfoWay;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.util.AmountUtil;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class StadiumOrderInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.order_no)
    TextView orderNo;//订单编号
    @BindView(R.id.venue_name)
    TextView venueName;//场馆名
    @BindView(R.id.order_status)
    TextView orderStatus;//订单状态
    @BindView(R.id.order_sportType)
    TextView orderSportType;//体育类型
    @BindView(R.id.order_stadiumDate)
    TextView orderStadiumDate;//订单场馆日期
    @BindView(R.id.order_info)
    TextView order_Info;//订单详细信息
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;//订单创建时间
    @BindView(R.id.order_amount)
    TextView orderAmount;//订单金额
    @BindView(R.id.order_name)
    TextView orderName;//预约人名字
    @BindView(R.id.tickets_name)
    TextView ticketsName;//门票名称
    @BindView(R.id.ticket_sportType)
    TextView ticketsSportType;//体育类型
    @BindView(R.id.ticket_stadiumDate)
    TextView ticketStadiumDate;//入场时间
    @BindView(R.id.order_phone)
    TextView orderPhone;//预约人电话
    @BindView(R.id.tv_fp)
    TextView tvFp;//发票
    @BindView(R.id.tv_checkfp)
    TextView tvCheckfp;//查看发票
    @BindView(R.id.tv_pay)
    TextView tvPay;//去付款
    @BindView(R.id.tv_cancel)
    TextView tvCancel;//取消订单
    @BindView(R.id.ticket_qr)
    LinearLayout ticket_qr;//票码   //二维码
    @BindView(R.id.code_in)
    TextView code_in;//入场券
    @BindView(R.id.code_qr)
    ImageView code_qr;//二维码

    /**
     * Null until the first fetch succeeds, and replaced by the reloaded order after a cancel;
     * every display and action method reads it without a null check.
     */
    private OrderInfo mOrderInfo;
    /**
     * The order id from the launching intent; it keys both fetches and is forwarded to the invoice
     * screens.
     */
    private String orderId;

    /**
     * Read from the intent and handed to PayActivity unchanged; it stays null if the extra was
     * absent.
     */
    private ToOrderInfoWay toOrderInfoWay;

    /**
     * Set once in initView from DensityUtil.dip2px(this, 300) and used as both the width and the
     * height of the QR bitmap.
     */
    private int qrCodePx;

    @BindView(R.id.ll_stadium)
    LinearLayout ll_stadium;
    @BindView(R.id.ll_ticket)
    LinearLayout ll_ticket;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ticket_num)
    TextView ticketNum;     //票数
    @BindView(R.id.llOrderCoupon)
    LinearLayout llOrderCoupon;
    @BindView(R.id.order_coupon_amount)
    TextView order_coupon_amount;   // 优惠金额
    @BindView(R.id.order_pay_amount)
    TextView orderPayAmount;        // 支付金额

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.btn_theme_color);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        qrCodePx = (int) DensityUtil.dip2px(this, 300);
        setContentView(R.layout.activity_order_info);
        // Binding must follow setContentView so that every required id exists in the inflated
        // layout.
        ButterKnife.bind(this);
        TAG = "订单详情";

        orderId = getIntent().getStringExtra("orderId");
        toOrderInfoWay = getIntent().getParcelableExtra("toOrderInfoWay");
        // An absent or empty id is rejected with a toast and the screen is closed.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.toast("非法参数!");
            finish();
        }
    }

    @Override
    protected void initData() {
        showProgressDialog();
        // The response is mapped through BaseRefFunc1 into an OrderInfo and composed with
        // RxTransformer.ioMain(this) before subscribing; the progress dialog opened above is
        // dismissed in finalized.
        ApiService.getService(OrderFacade.class)
                .getOrderInfo(orderId)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<OrderInfo>() {
                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void success(OrderInfo orderInfo) {
                        // Stored before the refresh calls because both of them read mOrderInfo
                        // rather than taking a parameter.
                        mOrderInfo = orderInfo;
                        refreshView();
                        refreshButton();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 刷新订单信息
     */
    private void refreshView() {
        venueName.setText(mOrderInfo.stadiumItemName);      // 场馆项目名称
        orderNo.setText("订单编号 " + mOrderInfo.orderNo);
        orderCreateTime.setText(mOrderInfo.orderTime);      // 订单时间
        orderStatus.setText(mOrderInfo.orderStatusMsg);     // 订单的状态
        orderAmount.setText(AmountUtil.convertCNPrice(mOrderInfo.orderAmount));     // 订单的金额
        // The paid amount is orderAmount minus the coupon amount, for example 100 − 20 = 80, and
        // is then formatted by AmountUtil.convertCNPrice.
        orderPayAmount.setText(AmountUtil.convertCNPrice(mOrderInfo.orderAmount - mOrderInfo.getCouponAmount()));// 实际支付
        orderName.setText(mOrderInfo.userName);             // 预约人
        orderPhone.setText(mOrderInfo.userPhone);           // 预约人电话
        orderSportType.setText(mOrderInfo.sportType);       //场馆信息 - 体育类型
        ticketsSportType.setText(mOrderInfo.sportType);     // 门票信息 - 体育类型
        tvName.setText(mOrderInfo.stadiumName);             // 信息 - 场馆名称
        tvAddress.setText(mOrderInfo.address);              // 信息 - 场馆地址
        tvPhone.setText(mOrderInfo.telephone);              // 信息 - 场馆电话

        // 优惠金额
        order_coupon_amount.setText(AmountUtil.convertCNPrice(mOrderInfo.getCouponAmount()));

        // Collects one line per booked field for venue orders; ticket orders leave it empty.
        StringBuilder orderInfo = new StringBuilder();
        if (mOrderInfo.orderField != null) {
            for (OrderField field : mOrderInfo.orderField) {    //场馆门票订单详情
                // orderType 2 selects the ticket section and 1 the venue section; any other type
                // touches neither, so both keep their layout defaults.
                if (mOrderInfo.orderType == 2) {  // 门票
                    ll_stadium.setVisibility(View.GONE);
                    ll_ticket.setVisibility(View.VISIBLE);

                    // Each ticket field overwrites these views, so with several fields the last
                    // one is what shows.
                    ticketsName.setText(field.ticketName);      // 门票名字
                    ticketStadiumDate.setText(field.entranceBeginTime + "-" + field.entranceEndTime);
                    ticketNum.setText(field.ticketNum + "张");

                    // 已支付且有入场码时显示二维码
                    if (field.paymentStatus == 2 && field.entranceCode != 0) {
                        ticket_qr.setVisibility(View.VISIBLE);
                        // entranceCode is numeric; appending "" turns it into text for both the
                        // label and the QR payload.
                        code_in.setText(field.entranceCode + "");
                        // QRCode
                        Bitmap qrCodeBitmap = QRCodeEncoder.encodeAsBitmap(field.entranceCode + "", qrCodePx, qrCodePx, null);
                        code_qr.setImageBitmap(qrCodeBitmap);
                    } else {
                        ticket_qr.setVisibility(View.GONE);
                    }
                } else if (mOrderInfo.orderType == 1) {       // 场地
                    ll_stadium.setVisibility(View.VISIBLE);
                    ll_ticket.setVisibility(View.GONE);
                    ticket_qr.setVisibility(View.GONE);

                    // The date label becomes "date (weekday)" and is rewritten on each iteration,
                    // so it ends up with the last field's date.
                    String date = field.resourceDate;
                    StringBuilder sb = new StringBuilder(date + " (" + DateUtils.getWeekday(date) + ")");
                    orderStadiumDate.setText(sb.toString());
                    // Each field adds "begin-end name号场地" and a newline; for example, begin 9:00,
                    // end 10:00 and field 3 give "9:00-10:00 3号场地".
                    orderInfo.append(field.beginTime);
                    orderInfo.append("-");
                    orderInfo.append(field.endTime);
                    orderInfo.append(" ");
                    orderInfo.append(field.fieldName);
                    orderInfo.append("号场地");
                    orderInfo.append("\n");

                    // Set inside the loop, so after the last iteration the view holds every
                    // accumulated line.
                    order_Info.setText(orderInfo.toString());      // 预约信息
                }
            }
        }

        refreshButton();
    }

    /**
     * Hides all four action buttons first, so each status below shows only the buttons it turns
     * on. The first block handles the amounts and invoice buttons, the second handles pay and
     * cancel.
     */
    private void refreshButton() {
        tvPay.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvFp.setVisibility(View.GONE);
        tvCheckfp.setVisibility(View.GONE);

        if (mOrderInfo.orderStatus == OrderStatus.PAID.getStatus()          // 已支付
                || mOrderInfo.orderStatus == OrderStatus.FINISH.getStatus() // 已完成
                || mOrderInfo.orderStatus == OrderStatus.PART_REFUND.getStatus() // 部分退款
                || mOrderInfo.orderStatus == OrderStatus.FULL_REFUND.getStatus()){// 全部退款
            // Paid and coupon amounts are shown only once money has moved. INVISIBLE rather than
            // GONE keeps their space so the layout does not shift. An order with no invoice yet
            // (invoiceStatus 0) offers to apply for one, any other shows it; refunds hide both below.
            orderPayAmount.setVisibility(View.VISIBLE);
            order_coupon_amount.setVisibility(View.VISIBLE);
            tvFp.setVisibility(mOrderInfo.invoiceStatus == 0 ? View.VISIBLE : View.GONE);
            tvCheckfp.setVisibility(mOrderInfo.invoiceStatus == 0 ? View.GONE : View.VISIBLE);
        } else {
            orderPayAmount.setVisibility(View.INVISIBLE);
            order_coupon_amount.setVisibility(View.INVISIBLE);
        }

        // An unpaid order offers both paying and cancelling.
        if (mOrderInfo.orderStatus == OrderStatus.PAYABLE.getStatus()) {        // 待支付
            tvPay.setText("去付款");
            tvCancel.setText("取消订单");
            tvPay.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        } else if (mOrderInfo.orderStatus == OrderStatus.PAID.getStatus()) {    // 已支付

            // Venue orders can be cancelled only before cancelOrderTime.
            if (mOrderInfo.orderType == 1) { // 场地
                // The current time is formatted and re-parsed with the same pattern as
                // cancelOrderTime, so both go through DateUtils identically and sub-second
                // precision is dropped.
                String current = String.valueOf(DateUtils.dateStrToTimeMillis("yyyy-MM-dd HH:mm:ss", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                String end = String.valueOf(DateUtils.dateStrToTimeMillis("yyyy-MM-dd HH:mm:ss", mOrderInfo.cancelOrderTime));
                // Both millisecond values are compared as strings. For example, "1700000000000"
                // against "1700000500000" gives a negative result, so cancel stays visible.
                int close = current.compareTo(end);

                if (close >= 0) {   // 当前时间 大于/等于 取消时间 -> 隐藏按钮
                    tvCancel.setText("取消订单");
                    tvCancel.setVisibility(View.GONE);
                } else {
                    tvCancel.setText("取消订单");
                    tvCancel.setVisibility(View.VISIBLE);
                }
            } else { //门票
                tvCancel.setText("取消订单");
                // A ticket order with no fields gets no cancel button; otherwise only the first
                // field's entranceStatus is consulted.
                if (mOrderInfo.orderField == null || mOrderInfo.orderField.size() == 0) {
                    tvCancel.setVisibility(View.GONE);
                } else {
                    tvCancel.setVisibility(mOrderInfo.orderField.get(0).entranceStatus ? View.GONE : View.VISIBLE); // 核销状态为true = 已核销，不显示按钮
                }
            }
        } else if (mOrderInfo.orderStatus == OrderStatus.CLOSE.getStatus()       // 关闭
                || mOrderInfo.orderStatus == OrderStatus.PART_REFUND.getStatus() // 部分退款
                || mOrderInfo.orderStatus == OrderStatus.FULL_REFUND.getStatus()) {// 全部退款

            // Closed and refunded orders end with every action hidden, which also undoes the
            // invoice buttons the first block showed for refunds.
            tvFp.setVisibility(View.GONE);
            tvCheckfp.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler for all five clickable views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.tv_pay, R.id.tv_cancel, R.id.tv_fp, R.id.tv_checkfp})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_pay:
                // 以粘性事件发送订单信息
                EventBus.getDefault().postSticky(mOrderInfo);

                // The order travels to PayActivity as the sticky event posted above, not as an
                // extra; only toOrderInfoWay and suitType 1 go in the intent.
                Intent intentPay = new Intent(this, PayActivity.class);
                intentPay.putExtra("toOrderInfoWay", toOrderInfoWay);
                intentPay.putExtra("suitType", 1);
                startActivity(intentPay);
                finish();                       // 支付了就finish
                break;
            case R.id.tv_cancel:
                // Only the "确定" button calls cancelOrder; the "取消" button has no listener and just
                // closes the dialog.
                AlertDialogUtils.alert(this, "提示", "是否关闭订单？", "确定", (d, i) -> cancelOrder(), "取消", null);
                break;
            case R.id.tv_fp:
                Intent intentFp = new Intent(this, ApplyFPActivity.class);
                intentFp.putExtra("orderId", orderId);
                startActivity(intentFp);
                break;
            case R.id.tv_checkfp:
                Intent intentCheck = new Intent(this, CheckFPActivity.class);
                intentCheck.putExtra("orderId", orderId);
                // invoiceStatus is sent as a String extra, not an int.
                intentCheck.putExtra("invoiceStatus", mOrderInfo.invoiceStatus + "");
                startActivity(intentCheck);
                break;
        }
    }

    /**
     * Sends the cancel request with one id per order field: orderDetailId for ticket orders (type
     * 2) and orderFieldId otherwise. With no fields, an empty list is sent under "orderDetailsId".
     */
    private void cancelOrder() {
        showProgressDialog();

        List<OrderField> orderFields = mOrderInfo.orderField;
        List<String> idList = new ArrayList<>();
        if (orderFields != null && !orderFields.isEmpty()) {
            for (OrderField orderField : orderFields) {
                String id;
                if (mOrderInfo.orderType == 2) {
                    id = orderField.orderDetailId;
                } else {
                    id = orderField.orderFieldId;
                }
                idList.add(id);
            }
        }
        Map<String, List<String>> map = new HashMap<>();
        map.put("orderDetailsId", idList);
        LogUtils.d(map);

        // After the cancel call maps successfully, flatMap issues a fresh getOrderInfo, so the
        // subscriber receives the reloaded order rather than the cancel response.
        ApiService.getService(OrderFacade.class)
                .cancelOrder(mOrderInfo.orderId, AppDataManager.getInst().getCurrentUserInfo().getUser().getId(), map)
                .map(new BaseRefFunc1<>())
                .flatMap(baseResp -> ApiService.getService(OrderFacade.class)
                        .getOrderInfo(orderId)
                        .map(new BaseRefFunc1<>()))
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<OrderInfo>(true) {
                    @Override
                    protected void finalized() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void success(OrderInfo orderInfo) {
                        // Only the status text and the pay and cancel buttons are updated; the
                        // other views keep the values from the last refreshView.
                        if (orderInfo != null) {
                            mOrderInfo = orderInfo;
                            ToastUtil.toast("取消成功！");
                            orderStatus.setText(orderInfo.orderStatusMsg);
                            tvCancel.setVisibility(View.GONE);
                            tvPay.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Adds nothing beyond the BaseActivity teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
