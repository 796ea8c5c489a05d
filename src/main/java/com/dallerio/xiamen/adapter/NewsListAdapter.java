/*
 * Binds message entities into item_message rows showing the title, the creation date as month and
 * day, the content, and an unread marker that is visible only while the message is unread. Each
 * row's delete view reports its position to the listener registered through
 * setOnDeleteClickListener.
 */
package com.dallerio.xiamen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.MessageEntity;

import java.util.List;

public class NewsListAdapter extends BaseRecyclerViewAdapter<MessageEntity> {

    /**
     * The list given to the constructor, kept so that getItem reads from it directly.
     */
    private List<MessageEntity> mdata;
    private OnDeleteClickLister mDeleteClickListener;

    public NewsListAdapter(Context context, List<MessageEntity> data) {
        super(context, data, R.layout.item_message);
        this.mdata = data;
    }

    @Override
    public MessageEntity getItem(int position) {
        return mdata.get(position);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, MessageEntity data, final int position) {
        View tvDel = holder.getView(R.id.tv_del);
        // The position goes in the tag rather than being captured, because the click listener is
        // attached only once per reused view. Each rebind refreshes the tag, so a click reports
        // the row the view currently shows.
        tvDel.setTag(position);
        if (!tvDel.hasOnClickListeners()) {
            tvDel.setOnClickListener(view -> {
                // With no listener registered, delete taps are ignored.
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(view, (Integer) view.getTag());
                }
            });
        }
        TextView tvTitle = (TextView) holder.getView(R.id.cardtitle);
        tvTitle.setText(data.getMsgTitle());

        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        tvDate.setText(DateUtils.timeMillisToDateStr("MM月dd日", data.getCreatedTime()));

        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        tvContent.setText(data.getMsgContent());

        ImageView ivLeft = (ImageView) holder.getView(R.id.tag);
        if (data.isIsRead()) {
            ivLeft.setVisibility(View.GONE);
        } else {
            ivLeft.setVisibility(View.VISIBLE);
        }

    }

    public void setOnDeleteClickListener(OnDeleteClickLister mDeleteClickListener) {
        this.mDeleteClickListener = mDeleteClickListener;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int pos);
    }
}
