/*
 * Lists a match's subjects in a dialog anchored to the bottom of the screen, spanning its full
 * width and half its height. setListData fills the list from a MatchEntity, and the caller
 * supplies all tap handling through setItemClickLIstener. The dialog never closes on a tap, only
 * through the cancel view.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.CheckedMatchSubjectAdapter;
import com.dallerio.xiamen.model.entity.MatchEntity;

/**
 * 底部弹出的赛事项目列表（成绩查询时选择项目），点击由调用方处理
 */
public class CheckedMatchDialog extends Dialog {

    private RecyclerView recyclerview;

    public CheckedMatchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_selected_match);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams param = win.getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Half the display height, so 1200 pixels on a screen 2400 pixels tall.
            param.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            win.setAttributes(param);
        }
    }

    public void setListData(MatchEntity info) {
        // info must not be null. Its subject list goes straight to CheckedMatchSubjectAdapter.
        recyclerview.setAdapter(new CheckedMatchSubjectAdapter(info.getSubjectList()));
    }

    public void setItemClickLIstener(OnItemClickListener listener) {
        // Each call adds another touch listener and does not replace the previous one, so register
        // only once.
        recyclerview.addOnItemTouchListener(listener);
    }
}
