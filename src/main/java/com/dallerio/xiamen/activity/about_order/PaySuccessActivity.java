/*
 * Extends H5PaySuccessActivity's click handling for venue and ticket orders. onClick handles two
 * ids itself and passes every other id to the parent's onClick.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Intent;
import android.view.View;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.VenueListActivity;
import com.dallerio.xiamen.model.vo.enums.ToOrderInfoWay;

/**
 * 场地/门票订单支付成功：同 H5PaySuccessActivity 的页面，orderType 1 场地、2 门票
 */
public class PaySuccessActivity extends H5PaySuccessActivity {

    @Override
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.gostadium:
                startActivity(VenueListActivity.class);
                break;
            case R.id.godetails:
                // orderType defaults to 0 when absent, and any value other than 2 opens
                // StadiumOrderInfoActivity, so 1 and a missing extra both go there.
                int orderType = getIntent().getIntExtra("orderType", 0);
                ToOrderInfoWay toOrderInfoWay = getIntent().getParcelableExtra("toOrderInfoWay");
                Intent intent = new Intent(this, orderType == 2 ? OrderTicketsDetailActivity.class : StadiumOrderInfoActivity.class);
                // orderId is not declared in this class, so it comes from H5PaySuccessActivity; it
                // and toOrderInfoWay are passed on as they are, even if null.
                intent.putExtra("orderId", orderId);
                intent.putExtra("toOrderInfoWay", toOrderInfoWay);
                startActivity(intent);
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
