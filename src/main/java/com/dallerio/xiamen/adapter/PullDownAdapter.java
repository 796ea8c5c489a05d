/*
 * Lists pull-down menu messages and draws a divider line under each row except the last.
 */
package com.dallerio.xiamen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.PullDownInfo;

import java.util.List;

public class PullDownAdapter extends BaseQuickAdapter<PullDownInfo, BaseViewHolder> {

    public PullDownAdapter(List<PullDownInfo> data) {
        super(R.layout.item_pull_down, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PullDownInfo item) {
        helper.setText(R.id.msg, item.getMsg());
        // The last row is at position size minus one, so a three-item list hides the line only at
        // position 2.
        helper.setVisible(R.id.line, helper.getLayoutPosition() != getData().size() - 1);
    }
}
