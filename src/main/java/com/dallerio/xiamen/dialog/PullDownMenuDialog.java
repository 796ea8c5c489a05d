/*
 * A bottom-anchored dialog that lists PullDownInfo rows in a vertical RecyclerView, with a cancel
 * view that dismisses it. The constructor inflates dialog_apply_venue, binds that view and
 * installs an empty PullDownAdapter. setData then supplies the rows, registers the item click
 * listener and sizes the window. The window size is set only in setData, not in show.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.PullDownAdapter;
import com.dallerio.xiamen.model.bean.PullDownInfo;
import com.dallerio.xiamen.util.UIUtils;

import java.util.List;

public class PullDownMenuDialog extends Dialog {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private Context context;
    private PullDownAdapter adapter;
    public PullDownMenuDialog(Context context,int themeResId) {
        super(context,themeResId);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_apply_venue, null);
        // Binds against the inflated view because the content view is only set on the next line.
        ButterKnife.bind(this,view);
        setContentView(view);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        init();
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PullDownAdapter(null);
        recyclerView.setAdapter(adapter);

    }

    public void setData(List<PullDownInfo> data,OnItemClickListener listener){
        adapter.setNewData(data);
        recyclerView.addOnItemTouchListener(listener);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);


        // Integer division runs first: 1920 / 3 * 2 = 640 * 2 = 1280, so the cap is two thirds of
        // the screen height.
        int maxHight = displayMetrics.heightPixels / 3 * 2;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;


        // Estimates the list height as UIUtils.dip2px(44) per row times the row count, so data
        // must be non-null. Above the cap the window is held at maxHight, otherwise it wraps its
        // content.
        int dip2px = UIUtils.dip2px(44, context)*  data.size();
        if(dip2px >maxHight){
            params.height = maxHight;
        }else{
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
       window.setAttributes(params);
    }
}
