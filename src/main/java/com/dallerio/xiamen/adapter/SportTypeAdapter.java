/*
 * Shows sport type names and highlights the selected one in the theme color and bold. All other
 * names use the normal tab color and regular weight.
 */
package com.dallerio.xiamen.adapter;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.SportType;

import java.util.List;

public class SportTypeAdapter extends BaseQuickAdapter<SportType, BaseViewHolder> {

    /**
     * -1 means nothing is selected, so every row is drawn unhighlighted until setSelPos is called.
     */
    private int selPos = -1;

    public SportTypeAdapter(List<SportType> data) {
        super(R.layout.item_sport_type, data);
    }

    public int getSelPos() {
        return selPos;
    }

    public void setSelPos(int pos) {
        // All rows are rebound so that the previously selected row also loses its highlight.
        selPos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SportType item) {
        TextView tv = helper.getView(R.id.tv_type);
        tv.setText(item.getCodeName());
        tv.setTextColor(selPos == helper.getLayoutPosition() ? ContextCompat.getColor(mContext, R.color.btn_theme_color) : ContextCompat.getColor(mContext, R.color.title_tab_normal));
        tv.setTypeface(Typeface.defaultFromStyle(selPos == helper.getLayoutPosition() ? Typeface.BOLD : Typeface.NORMAL));
    }
}
