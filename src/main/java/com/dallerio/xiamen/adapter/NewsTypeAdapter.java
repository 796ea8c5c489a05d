/*
 * Shows news type names as tabs in item_news_type rows and colors the selected position with the
 * theme color. Each tab is sized from the screen width: up to four tabs share the full width, and
 * beyond that each tab takes a quarter of it. setAllItem must be called with the tab count before
 * binding, because the width is derived from it.
 */
package com.dallerio.xiamen.adapter;

import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.basic.DeviceInfo;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.NewsTypeEntity;

import java.util.List;

public class NewsTypeAdapter extends BaseQuickAdapter<NewsTypeEntity, BaseViewHolder> {

    /**
     * Selected tab position, starting at the first tab.
     */
    private int selPos = 0;
    private int allItem = 0;

    public NewsTypeAdapter(List<NewsTypeEntity> data) {
        super(R.layout.item_news_type, data);
    }

    public void setAllItem(int size) {
        allItem = size;
    }

    public int getSelPos() {
        return selPos;
    }

    public void setSelPos(int pos) {
        selPos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsTypeEntity item) {

        int width;
        // For example, on a 1080-pixel screen three tabs get 360 pixels each and ten tabs get 270
        // each.
        if (allItem <= 4) {
            width = DeviceInfo.createInstance(mContext).getmScreenWidth() / allItem;
        } else {
            width = DeviceInfo.createInstance(mContext).getmScreenWidth() / 4;
        }
        TextView tvSelectSubject = helper.getView(R.id.tv_type);
        ViewGroup.LayoutParams params = tvSelectSubject.getLayoutParams();
        params.width = width;
        tvSelectSubject.setLayoutParams(params);
        helper.setText(R.id.tv_type, item.getName());
        helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext,
                selPos == helper.getLayoutPosition() ? R.color.btn_theme_color :
                        R.color.black));
    }
}
