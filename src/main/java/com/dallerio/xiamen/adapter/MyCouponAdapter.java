/*
 * Lists the user's coupons with type, validity range, spending threshold, value and a state stamp.
 * The text is built the same way as in the coupon selection list, but this adapter adds a used or
 * expired overlay taken from the coupon state and has no selection.
 */
package com.dallerio.xiamen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.MyCouponEntity;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponEntity, BaseViewHolder> {

    public MyCouponAdapter(List<MyCouponEntity> list) {
        super(R.layout.item_coupon_selected, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponEntity item) {

        double limitPrice = item.getLimitPrice();
        // A threshold of zero or less shows the raw double, e.g. 0.0; a positive one is divided by
        // 100, so 2000 becomes 20.0.
        String condition = "满" + limitPrice + "可用";

        if (limitPrice > 0) {
            condition = "满" + item.getLimitPrice() / 100.0 + "可用";
        }

        // Suit type 1 gives the venue label, 2 the event label, and any other value the course
        // label.
        String type = "课程券";
        if (item.getSuitType() == 1) {
            type = "场馆券";
        } else if (item.getSuitType() == 2) {
            type = "赛事券";
        }

        String start = DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getStartDate());
        String end = DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getEndDate());
        String availableTime = mContext.getString(R.string.use_time) + start + " ~ " + end;

        String price;
        String name;

        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvDiscount = helper.getView(R.id.tv_discount);

        // Discount type 2 shows the discount figure unchanged with tv_discount visible; every
        // other type shows the price divided by 100, e.g. 500 as 5.0, with tv_money visible. Both
        // views are set in each branch because rows are recycled.
        if (item.getDiscountType() == 2) {
            price = item.getDiscount() + "";
            name = mContext.getString(R.string.discount_coupon);
            tvMoney.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.VISIBLE);
        } else {
            price = item.getPrice() / 100.0 + "";
            name = mContext.getString(R.string.coupon);
            tvMoney.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_price, price)
                .setText(R.id.tv_coupon_name, name)
                .setText(R.id.tv_name, item.getVoucherName())
                .setText(R.id.tv_condition, condition)
                .setText(R.id.tv_type, type)
                .setText(R.id.tv_use_time, availableTime);

        ImageView img = helper.getView(R.id.iv_state);

        // State 1 hides the stamp, 2 loads the used stamp and 3 the expired one; any other state
        // leaves the view as the recycled row last set it.
        if (item.getState() == 1) {

            img.setVisibility(View.GONE);

        } else if (item.getState() == 2) {

            img.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(R.drawable.ic_coupon_state_used).into(img);

        } else if (item.getState() == 3) {

            img.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(R.drawable.ic_coupon_state_out_of_date).into(img);

        }

    }
}
