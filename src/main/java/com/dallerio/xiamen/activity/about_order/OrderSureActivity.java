/*
 * Shows the confirmation screen for a venue booking and lets the user pay for or cancel the order.
 * The OrderInfo arrives as a sticky EventBus event. Registering in initView delivers it to onDatas
 * at once, and initData then fills the views from mOrderInfo, so a sticky OrderInfo must be posted
 * before this activity opens. Pay opens PayActivity and back just finishes. Payoff asks for
 * confirmation, then cancelOrder posts the field ids and finishes on a non-null reply.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.OrderField;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSureActivity extends BaseActivity {

    @BindView(R.id.order_info) TextView orderInfo;
    @BindView(R.id.pay) TextView pay;
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.order_no) TextView orderNo;
    @BindView(R.id.money) TextView money;
    @BindView(R.id.order_stadiumName) TextView orderStadiumName;
    @BindView(R.id.order_stadiumDate) TextView orderStadiumDate;
    @BindView(R.id.order_project) TextView orderProject;

    private OrderInfo mOrderInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ordersure);
        ButterKnife.bind(this);
        // Registration must happen here, before initData runs, because it is what delivers the
        // sticky OrderInfo that initData reads.
        EventBus.getDefault().register(this);
        TAG = "订单确认";
    }

    /**
     * Sticky with MAIN mode, so an OrderInfo posted before this activity existed is still
     * delivered when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDatas(OrderInfo orderInfo) {
        mOrderInfo = orderInfo;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {

        orderNo.setText("订单编号：" + mOrderInfo.orderNo);//设置订单号
        DecimalFormat df = new DecimalFormat("#0.00");
        // orderAmount is in cents, so dividing by 100.0 gives yuan, and "#0.00" keeps two
        // decimals: 12345 shows as ￥123.45 and 50 as ￥0.50.
        money.setText("￥" + df.format(mOrderInfo.orderAmount / 100.0));//order 的amount为数据库的原值，即未除以100
        orderStadiumName.setText(mOrderInfo.stadiumName);//设置场馆信息
        orderProject.setText(mOrderInfo.sportType);//设置场馆类型
        //设置场馆预定日期
        String date = mOrderInfo.orderField.get(0).resourceDate;//预定日期
        StringBuilder dateStringBuilder = new StringBuilder(date + " (" + DateUtils.getWeekday(date) + ")");
        orderStadiumDate.setText(dateStringBuilder.toString());
        /**
         * 设置场地信息
         * 例：
         * 00:00-01:00   场地1号
         * 00:00-01:00   场地2号
         */
        StringBuilder orderInfoStringBuilder = new StringBuilder();
        // Adds one line per booked field in the form begin-end name, so the text ends with a line
        // break.
        for (OrderField field : mOrderInfo.orderField) {
            orderInfoStringBuilder.append(field.beginTime);
            orderInfoStringBuilder.append("-");
            orderInfoStringBuilder.append(field.endTime);
            orderInfoStringBuilder.append(" ");
            orderInfoStringBuilder.append(field.fieldName);
            orderInfoStringBuilder.append("\n");
        }
        orderInfo.setText(orderInfoStringBuilder.toString());
    }

    @OnClick({R.id.pay,R.id.back, R.id.payoff})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay:
                Intent intent = new Intent(this,PayActivity.class);
                intent.putExtra("suitType",1);
                startActivity(intent);
                // Finishing removes the confirmation screen once payment is opened.
                finish();
                break;
            case R.id.payoff:
                // The cancel request runs only after the user confirms; the negative button has no
                // listener and just closes the dialog.
                AlertDialogUtils.alert(this, "提示", "是否关闭订单？", "确定", (a,b) -> cancelOrder(), "取消", null);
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
        showProgressDialog();
        List<OrderField> orderField = mOrderInfo.orderField;
        List<String> orderFieldIds = new ArrayList<>();
        if (orderField != null && !orderField.isEmpty()) {
            for (OrderField field : orderField) {
                // For orderType 2 each entry is identified by its detail id, otherwise by its
                // field id; a null or empty orderField leaves the list empty, and it is still
                // sent.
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
                        // A null reply leaves the screen open with the dialog closed.
                        if (info != null) {
                            mOrderInfo = info;
                            finish();
                        }
                    }

                    @Override
                    public void failure(Throwable e) {
                        // The base subscriber handles the error first, then the dialog is closed.
                        super.failure(e);
                        dismissProgressDialog();
                    }
                });
    }
}
