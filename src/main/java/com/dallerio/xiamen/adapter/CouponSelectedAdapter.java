/*
 * Lists discount coupons for selection, showing type, validity dates, spending threshold and
 * value, and marks one row as chosen. The chosen index lives in selPos and starts at the first
 * row. setSelPos redraws the whole list so both the old and new rows update their icon, and
 * getSelPos lets the caller read the choice back.
 */
package com.dallerio.xiamen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.DiscountOrderInfo;

import java.util.List;

public class CouponSelectedAdapter extends BaseQuickAdapter<DiscountOrderInfo.DiscountOrderBean, BaseViewHolder> {
    /**
     * Position of the chosen coupon; 0 by default so the first row is preselected, and no check is
     * made against the list size.
     */
    private int selPos = 0;

    public CouponSelectedAdapter(int layoutResId, List<DiscountOrderInfo.DiscountOrderBean> list) {
        super(layoutResId, list);
    }

    public int getSelPos() {
        return selPos;
    }

    public void setSelPos(int selPos) {
        this.selPos = selPos;

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountOrderInfo.DiscountOrderBean item) {

        // Suit type 1 gives the venue label, 2 the event label, and any other value, including 0,
        // falls back to the course label.
        String type = "课程券";
        if (item.getSuitType() == 1) {
            type = "场馆券";
        } else if (item.getSuitType() == 2) {
            type = "赛事券";
        }

        String start = DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getStartDate());
        String end = DateUtils.timeMillisToDateStr("yyyy-MM-dd", (item.getEndDate()));
        String availableTime = mContext.getString(R.string.use_time) + start + " ~ " + end;

        double limitPrice = item.getLimitPrice();
        String condition = "满" + limitPrice + "可用";

        // A positive threshold is divided by 100 for display, e.g. 5000 shows as 50.0; zero or
        // less is shown as the raw double, such as 0.0.
        if (limitPrice > 0) {
            condition = "满" + item.getLimitPrice() / 100.0 + "可用";
        }

        String price;
        String name;
        // Discount type 2 shows the discount value unchanged with the discount label; any other
        // type shows price divided by 100, e.g. 1050 becomes 10.5.
        if (item.getDiscountType() == 2) {
            price = item.getDiscount() + "";
            name = mContext.getString(R.string.discount_coupon);
        } else {
            price = item.getPrice() / 100.0 + "";
            name = mContext.getString(R.string.coupon);
        }

        // tv_money shows only for discount type 1 and tv_discount for every other type, while the
        // icon is the selected one only where selPos equals the row's layout position.
        helper.setText(R.id.tv_price, price)
                .setText(R.id.tv_coupon_name, name)
                .setText(R.id.tv_name, item.getVoucherName())
                .setText(R.id.tv_condition, condition)
                .setText(R.id.tv_type, type)
                .setText(R.id.tv_use_time, availableTime)
                .setVisible(R.id.tv_money, item.getDiscountType() == 1)
                .setVisible(R.id.tv_discount, item.getDiscountType() != 1)
                .setVisible(R.id.iv_sel, true)
                .setImageResource(R.id.iv_sel, selPos == helper.getLayoutPosition() ? R.drawable.ic_coupon_sel : R.drawable.ic_coupon_normal);
    }
}
