/*
 * Lists match subjects with name, enrolment count against the maximum, and fee, and shows a team
 * discount tag where it applies.
 */
package com.dallerio.xiamen.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.SubjectEntity;

import java.text.DecimalFormat;
import java.util.List;

public class MatchSubjectAdapter extends BaseQuickAdapter<SubjectEntity, BaseViewHolder> {

    public MatchSubjectAdapter(List<SubjectEntity> list) {
        super(R.layout.activity_item_match_subject, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectEntity item) {

        // The fee is divided by 100 and formatted to two decimals, e.g. 1250 shows as ￥12.50.
        double priceTmp = item.getExpenses() / 100.0;
        String price =  new DecimalFormat("#0.00").format(priceTmp);
        String num;
        num = item.getSignCount() + "/" + item.getMaxNum();

        // When isDisplay is true the base number is added to the sign count, e.g. 5 signed plus
        // base 20 with max 100 shows 25/100; otherwise the raw count is shown.
        if (item.isDisplay()) {

            int signCount = item.getSignCount() + item.getBaseNum();

            num = signCount + "/" + item.getMaxNum();
        }

        TextView tvDiscount = helper.getView(R.id.tv_discount);
        // The tag shows only for type 1 subjects with a positive team discount price.
        tvDiscount.setVisibility(item.getType() == 1 && item.getTeamDiscountPrice() > 0 ? View.VISIBLE : View.GONE);

        helper.setText(R.id.name, item.getSubject())
                .setText(R.id.num, num)
                .setText(R.id.money, "￥" + price);
    }
}
