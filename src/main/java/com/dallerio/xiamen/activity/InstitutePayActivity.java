/*
 * Shows an order's number and amount from a serialized InstitutePayEntity and starts
 * PayTrainActivity to pay it. It stays registered on the default EventBus from initView until
 * onDestroy, and because the subscription is sticky it also receives a PayRefreshEven that was
 * posted before it registered.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.PayTrainActivity;
import com.dallerio.xiamen.bean.eventbusbean.PayRefreshEven;
import com.dallerio.xiamen.model.entity.InstitutePayEntity;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 协会会费：显示应缴金额，经 PayTrainActivity（type 3）支付，付完收到 PayRefreshEven 关闭
 */
public class InstitutePayActivity extends BaseActivity {

    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.money)
    TextView money;

    private InstitutePayEntity data;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_institute_pay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // data must be present: the two lines below and the pay click use it without a null check.
        data = (InstitutePayEntity) getIntent().getSerializableExtra("data");
        orderNo.setText("订单号：" + data.getOrderNo());
        // The amount is held in hundredths and shown with two decimals: 12345 becomes "￥ 123.45".
        money.setText("￥ " + String.format("%.2f", data.getAmount() / 100.0));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshPayStatus(PayRefreshEven event) {
        // Removing the sticky event stops it from closing the next instance that registers.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @OnClick({R.id.back, R.id.pay})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                Intent intent = new Intent(this, PayTrainActivity.class);
                intent.putExtra("orderNo", data.getOrderNo());
                intent.putExtra("orderId", data.getId());
                // The cast fixes the extra's type as long, so it must be read with getLongExtra;
                // Intent extras are not converted between number types.
                intent.putExtra("amount", (long) data.getAmount());
                intent.putExtra("type", 3);
                intent.putExtra(PayTrainActivity.PAY_STATUS, 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
