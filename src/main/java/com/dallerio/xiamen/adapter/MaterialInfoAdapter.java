/*
 * Displays sign-up record fields as key and value rows, one per SignRecordEntity in list order,
 * with its comment as the key text and its value beside it.
 */
package com.dallerio.xiamen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.SignRecordEntity;

import java.util.List;

public class MaterialInfoAdapter extends BaseQuickAdapter<SignRecordEntity, BaseViewHolder> {

    public MaterialInfoAdapter(List<SignRecordEntity> list) {
        super(R.layout.item_material_info, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRecordEntity item) {
        helper.setText(R.id.tv_key,item.getComment())
                .setText(R.id.tv_value,item.getValue());
    }
}
