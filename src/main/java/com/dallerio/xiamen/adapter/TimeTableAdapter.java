/*
 * Lists class sessions with their date, their start and end times, and the state label taken from
 * the entity.
 */
package com.dallerio.xiamen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.TimeTableEntity;

import java.util.List;

public class TimeTableAdapter extends BaseQuickAdapter<TimeTableEntity, BaseViewHolder> {

    public TimeTableAdapter(List<TimeTableEntity> data) {
        super(R.layout.item_time_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeTableEntity item) {
        // The date is formatted as year-month-day and the dashes are then replaced, so year, month
        // and day appear separated by dots.
        helper.setText(R.id.tvDate, DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getClassTime()).replace("-", "."));
        helper.setText(R.id.tvTime, item.getClassStartTime() + "-" + item.getClassEndTime());
        helper.setText(R.id.tvType, item.getStateStr());
    }
}
