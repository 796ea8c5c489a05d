/*
 * Shows a paid order's amount and offers links to the points screen, a list and order details. The
 * type read from the Intent picks the match or training variant. All extras are read in initView
 * and then used by initData and onClick.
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

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.MatchListActivity;
import com.dallerio.xiamen.activity.TrainListActivity;
import com.dallerio.xiamen.activity.about_user.MyIntegralActivity;

import lit.android.base.BaseActivity;

/**
 * 订单支付成功
 */
public class H5PaySuccessActivity extends BaseActivity {

	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.money)
	TextView moneyNum;

	double orderAmount;
	String orderId;
	String orderNo;
	Integer type;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_h5paysuccess);
		ButterKnife.bind(this);

		// Unlike the pay screen, this amount is already in whole units, so an extra of 19.9 is
		// shown as "￥ 19.90". Missing extras give 0, null and type 0.
		orderAmount = getIntent().getDoubleExtra("orderAmount", 0d);
		orderId = getIntent().getStringExtra("orderId");
		orderNo = getIntent().getStringExtra("orderNo");
		type = getIntent().getIntExtra("type", 0);
	}

	@Override
	protected void initData() {
		moneyNum.setText("￥ " + String.format("%.2f", orderAmount));
	}

	@OnClick({R.id.back, R.id.sign, R.id.gostadium, R.id.godetails})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.sign:
				startActivity(MyIntegralActivity.class);
				break;
			case R.id.gostadium:
				// Type 1 leads to matches and type 2 to training; any other type, including the
				// default 0, makes this button and the details button do nothing.
				if (type == 1) {
					startActivity(MatchListActivity.class);
				} else if (type == 2) {
					startActivity(TrainListActivity.class);
				}
				break;
			case R.id.godetails:
				if (type == 1) {
					// Match details are looked up by order number, training details by order id
					// under trainorderId.
					Intent intent = new Intent(H5PaySuccessActivity.this, MatchOrderInfoActivity.class);
					intent.putExtra("orderNo", orderNo);
					startActivity(intent);
				} else if (type == 2) {
					Intent intent = new Intent(H5PaySuccessActivity.this, TrainOrderInfoActivity.class);
					intent.putExtra("trainorderId", orderId);
					startActivity(intent);
				}
				break;
		}
	}

}
