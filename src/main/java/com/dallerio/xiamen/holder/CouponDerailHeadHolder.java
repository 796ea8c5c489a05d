/*
 * Builds the header row of a coupon detail list. The constructor inflates the header layout and
 * stretches it to the full screen width with a 10 dp bottom margin. update then fills in the
 * product name, the points-exchange text and the price, and attaches the caller's click listener
 * to the commit button.
 */
package com.dallerio.xiamen.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.CouponDetailEntity;
import com.dallerio.xiamen.util.UIUtils;

public class CouponDerailHeadHolder extends RecyclerView.ViewHolder {

    private TextView tvCouponName;
    private TextView tvCouponRemark;

    private TextView tvNumber;
    private TextView tvCommit;


    public CouponDerailHeadHolder(Context context) {
        super(View.inflate(context, R.layout.layout_coupon_detail_head, null));

        tvCouponName = itemView.findViewById(R.id.tvCouponName);
        tvCouponRemark = itemView.findViewById(R.id.tvCouponRemark);
        tvNumber = itemView.findViewById(R.id.tvNumber);
        tvCommit = itemView.findViewById(R.id.tvCommit);

        // Inflating with a null parent drops the layout's own root size, so the width is set here
        // from the display's pixel width; if no window manager is returned, no explicit params are
        // set.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = UIUtils.dip2px(10, context);
            itemView.setLayoutParams(params);
        }
    }


    public void update(CouponDetailEntity entity, View.OnClickListener listener) {

        tvCouponName.setText(entity.getProductName());

        // The same points text is shown both as the remark and as the commit button label.
        String coupon = entity.getIntegral() + "积分可兑换";
        tvCouponRemark.setText(coupon);
        tvCommit.setText(coupon);

        // Shows the voucher template price divided by 100.
        tvNumber.setText(String.valueOf(entity.getVoucherTemplate().getPrice() / 100));

        tvCommit.setOnClickListener(listener);

    }

}
