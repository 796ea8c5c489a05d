/*
 * Switches between an XListView and a placeholder view after each load. flush(size) picks the
 * list, no-data or error state and sets the footer visibility. Tapping the placeholder text calls
 * the retry listener only while it shows the error text. attListView must run first; until then
 * flush does nothing.
 */
package com.dallerio.xiamen.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import lit.android.view.refresh.XListView;

public class ListManager extends FrameLayout {

    /**
     * When set, an empty result shows the placeholder even if the list already has rows; flush
     * clears it after every call.
     */
    boolean isFirst; // 是否为首次刷新

    public int id = -1;
    private View noSizeView;
    private View errorView;
    private XListView list;
    public TextView content;
    public String noSize = "暂时没有数据哦~";
    public String error = "网络错误，点我刷新下";
    public boolean more = true;
    public boolean flush = true;

    /**
     * Size passed to flush to report a failed load.
     */
    public static int ERROR = -1;

    public ListManager(Context context) {
        super(context);
    }

    public ListManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绑定
     *
     * @param list   需要设置的list
     * @param ll     需要设置的无数据页面
     * @param textid 无数据页面的 textViewId
     */
    public void attListView(XListView list, View ll, int textid) {
        this.list = list;
        this.noSizeView = ll;
        this.id = textid;
        // The footer stays hidden until a load returns a full page.
        this.list.showFootView(false);
        content = (TextView) noSizeView.findViewById(textid);
        content.setOnClickListener(v -> {
            if (dataChangeAginListener == null)
                return;
            // Retry fires only when the displayed text equals error, not for the no-data message.
            if (content.getText().equals(error)) {
                // 点击重试
                dataChangeAginListener.onClick(content);
            }
        });
    }

    public void setMore(boolean m) {
        more = m;
    }

    public void setIsFirst(boolean m) {
        isFirst = m;
    }

    /**
     * 刷新状态
     *
     * @param size 数据集大小  , error = -1 .
     */
    public void flush(int size) {
        if (list == null || noSizeView == null)
            return;

        // True when the list's adapter reports exactly 2 items.
        boolean isNoData = list.getAdapter().getCount() == 2;

        // A result smaller than normalNum hides the footer. A full page shows it only while more
        // is true; otherwise the footer keeps its current state.
        if (size < normalNum) {
            // 数据不足一页时隐藏footView
            list.showFootView(false);
        } else if (more) {
            list.showFootView(true);
        }

        if (size == 0) {
            // An empty result on a later page leaves the list as it is.
            if (isNoData || isFirst) {
                list.setVisibility(View.GONE);
                noSizeView.setVisibility(View.VISIBLE);
                content.setText(noSize);
                content.setTextColor(Color.GRAY);
                content.setClickable(false);
            }
        }else if (size == ERROR){
            list.setVisibility(View.GONE);
            noSizeView.setVisibility(View.VISIBLE);
            content.setText(error);
            content.setTextColor(Color.RED);
            // 只有加载失败才能够重试
            content.setClickable(true);
        }  else {
            list.setVisibility(View.VISIBLE);
            noSizeView.setVisibility(View.GONE);
            content.setClickable(true);
        }

        isFirst = false;
    }

    /**
     * Page size that decides footer visibility, 10 by default.
     */
    int normalNum = 10;

    public void setNormalNum(int nom) {
        normalNum = nom;
    }


    onDataChangeAginListener dataChangeAginListener;

    public void setDataChangeAginListener(onDataChangeAginListener listener) {
        dataChangeAginListener = listener;

    }

    public interface onDataChangeAginListener {

        void onClick(View v);
    }

}
