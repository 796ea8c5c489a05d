/*
 * Binds SubjectEntity items to item_checked_macth_dialog rows, putting each subject's text in the
 * name view; it keeps no state beyond the list handed to BaseQuickAdapter.
 */
package com.dallerio.xiamen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.SubjectEntity;

import java.util.List;

public class CheckedMatchSubjectAdapter extends BaseQuickAdapter<SubjectEntity, BaseViewHolder> {


    public CheckedMatchSubjectAdapter(List<SubjectEntity> list) {
        super(R.layout.item_checked_macth_dialog, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectEntity item) {
        helper.setText(R.id.name, item.getSubject());
    }
}
