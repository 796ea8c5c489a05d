/*
 * Shows the name of each selected match sign-up entry in an item_select_sign_info row; no other
 * fields are bound and there is no click handling.
 */
package com.dallerio.xiamen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.MatchSignInfo;

import java.util.List;

public class SelectedMatchSignInfoAdapter extends BaseQuickAdapter<MatchSignInfo, BaseViewHolder> {

    public SelectedMatchSignInfoAdapter(List<MatchSignInfo> data) {
        super(R.layout.item_select_sign_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchSignInfo item) {
        helper.setText(R.id.name, item.getName());
    }
}
