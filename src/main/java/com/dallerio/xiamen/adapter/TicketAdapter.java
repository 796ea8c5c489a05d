/*
 * Lists venue ticket types with the name, the remaining count or an unlimited mark, the price and
 * the entry time window. Plus and minus buttons change each item's ticketNum in place. Editing is
 * locked to one row: an add records that row in editPosition and sets isCheckedEdit, after which
 * clicks on other rows are ignored and those rows are dimmed. Bringing the locked row back to zero
 * releases the lock. Each row can also expand its remark text, which collapses the others.
 */
package com.dallerio.xiamen.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.ui.ToastUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.StadiumTicketEntity;

import java.util.List;

/**
 * 场馆门票adapter
 */
public class TicketAdapter extends BaseQuickAdapter<StadiumTicketEntity, BaseViewHolder> {

    /**
     * True while some row holds the edit lock. Set by add and cleared only when the count drops to
     * zero.
     */
    private boolean isCheckedEdit = false;
    /**
     * The row that may be edited, or -1 when there is none; exposed through getCheckPosition.
     */
    private int editPosition = -1;

    public TicketAdapter(List<StadiumTicketEntity> data) {
        super(R.layout.layout_item_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StadiumTicketEntity item) {
        final TextView tvNumber = helper.getView(R.id.book_count);
        TextView tvName = helper.getView(R.id.tv_ticket_name);
        TextView tvPrice = helper.getView(R.id.tv_ticket_price);
        TextView tvTime = helper.getView(R.id.tv_ticket_time);
        LinearLayout llPayLayout = helper.getView(R.id.ll_pay);
        String name = item.ticketName;
        tvName.setText(item.quantityLimited ? name + "(剩余" + item.max + "张)" : name +
                "(不限量)");
        tvPrice.setText("￥" + item.price / 100.0);
        tvNumber.setText(String.valueOf(item.ticketNum));
        tvTime.setText("限定时间：" + item.entranceBeginTime + " - " + item.entranceEndTime);

        //控制选定背景色
        if (editPosition != -1) {
            // While a row is locked only that row stays white; with no lock every row is white.
            if (editPosition == helper.getLayoutPosition()) {
                llPayLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                llPayLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_bg));
            }
        } else {
            llPayLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }


        helper.getView(R.id.add).setOnClickListener(v -> {

            //如果多个item可在进行操作，只响应能编辑的item
            if (isCheckedEdit) {
                if (editPosition != helper.getLayoutPosition()) {
                    return;
                }
            }
            // Limited tickets stop at max: with max 2, a third add shows a toast and leaves the
            // count at 2. Unlimited tickets always increment.
            if (item.quantityLimited) {
                if (item.ticketNum < item.max) {
                    isCheckedEdit = true;
                    editPosition = helper.getLayoutPosition();
                    item.ticketNum += 1;
                    // The text is set directly for immediate feedback, and the following full
                    // rebind carries the background change to the other rows.
                    tvNumber.setText(String.valueOf(item.ticketNum));
                } else {
                    ToastUtil.show("最多只能购买" + item.max + "张", 3);
                }
            } else {
                isCheckedEdit = true;
                editPosition = helper.getLayoutPosition();
                item.ticketNum += 1;
                tvNumber.setText(String.valueOf(item.ticketNum));
            }
            notifyDataSetChanged();
        });
        helper.getView(R.id.reduce).setOnClickListener(v -> {
            //如果多个item可在进行操作，只响应能编辑的item
            if (isCheckedEdit) {
                if (editPosition != helper.getLayoutPosition()) {
                    return;
                }
            }
            if (item.ticketNum > 0) {
                item.ticketNum -= 1;
                tvNumber.setText(String.valueOf(item.ticketNum));
            }
            // Reaching zero, including a click when the count is already zero, clears the lock so
            // that any row can be edited again.
            if (item.ticketNum == 0) {
                isCheckedEdit = false;
                editPosition = -1;
            }
            notifyDataSetChanged();
        });

        // The remark section is shown only for a non-null, non-empty remark. Otherwise the toggle
        // becomes INVISIBLE, which keeps its space in the layout.
        if (!"".equals(item.remark) && item.remark != null) {
            helper.getView(R.id.llLookAll).setVisibility(View.VISIBLE);
            helper.setText(R.id.notice, item.remark);
            helper.getView(R.id.notice).setVisibility(item.isShowNotice ? View.VISIBLE : View.GONE);
            helper.getView(R.id.ivLookAll).setSelected(item.isShowNotice);
            helper.getView(R.id.llLookAll).setOnClickListener(view -> {
                // 切换当前项的说明，其余项收起
                for (int i = 0; i < getData().size(); i++) {
                    if (i == helper.getLayoutPosition()) {
                        item.isShowNotice = !item.isShowNotice;
                    } else {
                        getData().get(i).isShowNotice = false;
                    }
                }
                notifyDataSetChanged();
            });
        } else {
            helper.getView(R.id.llLookAll).setVisibility(View.INVISIBLE);
        }

    }

    public int getCheckPosition() {
        return editPosition;
    }
}
