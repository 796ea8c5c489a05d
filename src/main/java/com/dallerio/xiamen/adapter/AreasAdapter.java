/*
 * Renders a list of AreaBean rows, each showing its name, and draws the row whose name equals the
 * name given at construction in color6 and every other row in black.
 */
package com.dallerio.xiamen.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.AreaBean;

import java.util.List;

public class AreasAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {

    private String selName;

    public AreasAdapter(List<AreaBean> list, String selName) {
        super(R.layout.item_select_sign_info, list);
        this.selName = selName;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        // Matching is by name string, so every row with that same name is highlighted; selName
        // must not be null, since equals is called on it.
        helper.setText(R.id.name, item.getName())
                .setTextColor(R.id.name, ContextCompat.getColor(mContext, selName.equals(item.getName()) ? R.color.color6 : R.color.black));
    }
}
