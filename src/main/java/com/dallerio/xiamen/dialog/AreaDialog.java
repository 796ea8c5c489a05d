/*
 * Shows a list of AreaBean rows in a dialog pinned to the bottom of the screen, at full width and
 * half the screen height. Callers chain setTitleName and setData, register a handler with
 * setCallBack, then show the dialog. Tapping a row hands that row's AreaBean to the handler, if
 * one is set, and closes the dialog. The cancel view closes it without any callback.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.AreasAdapter;
import com.dallerio.xiamen.model.bean.AreaBean;

import java.util.List;

import rx.functions.Action1;

/**
 * 底部弹出的国家/省份/城市选择列表，选中后回调并关闭
 */
public class AreaDialog extends Dialog {

    private TextView title;
    private RecyclerView recyclerview;
    private Action1<AreaBean> callBack;

    public AreaDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_area);
        title = findViewById(R.id.title);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams param = win.getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is half the display height in pixels, so 960 on a screen 1920 pixels
            // tall.
            param.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            win.setAttributes(param);
        }
    }

    public AreaDialog setTitleName(String titleName) {
        title.setText(titleName);
        return this;
    }

    /**
     * @param selName 当前已选的名称，在列表中高亮
     */
    public AreaDialog setData(List<AreaBean> areas, String selName) {
        recyclerview.setAdapter(new AreasAdapter(areas, selName));
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback is read at tap time, so setCallBack may come after setData. With no
                // callback, a tap only closes the dialog.
                if (callBack != null) {
                    // The item comes from the adapter's current data at the tapped position, so it
                    // matches the row the user saw.
                    callBack.call((AreaBean) adapter.getData().get(position));
                }
                dismiss();
            }
        });
        return this;
    }

    public void setCallBack(Action1<AreaBean> callBack) {
        this.callBack = callBack;
    }
}
