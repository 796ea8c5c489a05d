/*
 * Shows venue recharge options as tiles. Each tile displays the actual pay amount converted from
 * cents and appears selected according to the item's isCheck flag.
 */
package com.dallerio.xiamen.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.RechargeRule;
import com.dallerio.xiamen.util.UIUtils;

import java.util.List;

public class VenueRechargeAdapter extends BaseQuickAdapter<RechargeRule, BaseViewHolder> {

    public VenueRechargeAdapter(List<RechargeRule> data) {
        super(R.layout.item_venue_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRule item) {
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        // Tile width is a third of the screen width minus 18dp. On a 1080-pixel screen at density
        // 3 that is 360 minus 54, giving 306 pixels.
        int itemWidth = metrics.widthPixels / 3 - UIUtils.dip2px(18, mContext);
        helper.setText(R.id.money, "" + item.getActualPayAmount() / 100.0);
        LinearLayout llBg = helper.getView(R.id.bg);
        // New params replace the layout's own, fixing the height at 50dp and adding a 10dp top
        // margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, UIUtils.dip2px(50, mContext));
        lp.topMargin = UIUtils.dip2px(10, mContext);
        llBg.setLayoutParams(lp);
        llBg.setSelected(item.isCheck);
    }
}
