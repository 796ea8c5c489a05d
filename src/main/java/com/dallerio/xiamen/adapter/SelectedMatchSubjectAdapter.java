/*
 * Lists the chosen match subjects with their name, a label built from entry type and payment mode,
 * and the fee converted from cents.
 */
package com.dallerio.xiamen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.SubjectEntity;

import java.util.List;

public class SelectedMatchSubjectAdapter extends BaseQuickAdapter<SubjectEntity, BaseViewHolder> {

    public SelectedMatchSubjectAdapter(List<SubjectEntity> data) {
        super(R.layout.item_selected_macth_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectEntity item) {
        double money = item.getExpenses() / 100.0;
        // Type 0 reads individual and any other value reads team; payMode 0 reads free and any
        // other value reads self-paid. Team entries with a positive team discount price get an
        // extra discount mark.
        String type = (item.getType() == 0 ? "个人" : "团队") + "-" + (item.getPayMode() == 0 ? "免费" : "自费");
        if (item.getType() == 1 && item.getTeamDiscountPrice() > 0) {
            type = type + "（惠）";
        }
        helper.setText(R.id.name, item.getSubject()).setText(R.id.type, type).setText(R.id.money,
                "￥" + money);
    }
}
