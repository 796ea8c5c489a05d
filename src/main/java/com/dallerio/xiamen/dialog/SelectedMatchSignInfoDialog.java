/*
 * Bottom-aligned picker for MatchSignInfo entries. It reports the tapped entry to an optional
 * callback, then closes. Construction inflates the layout, sets a vertical layout manager and
 * makes cancel dismiss. setData then sizes the window against half the screen height and installs
 * the adapter and tap handling. setData returns the dialog, so it can be chained into show().
 */
package com.dallerio.xiamen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.SelectedMatchSignInfoAdapter;
import com.dallerio.xiamen.model.bean.MatchSignInfo;

import java.util.List;

public class SelectedMatchSignInfoDialog extends Dialog {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cancel)
    TextView cancel;

    private OnItemClickCallBack callBack;

    public SelectedMatchSignInfoDialog(@NonNull Context context) {
        this(context, R.style.Dialog);

    }

    /**
     * The theme is fixed by the public constructor, so this one stays private.
     */
    private SelectedMatchSignInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_selected_match_sign_info);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        cancel.setOnClickListener(view -> dismiss());
    }

    public SelectedMatchSignInfoDialog setData(List<MatchSignInfo> data) {
        Window win = getWindow();
        // Without a window, the sizing step is skipped, but the list is still filled and wired.
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            //获取window的WindowManager
            WindowManager manager = (WindowManager) getContext().getSystemService(Activity.WINDOW_SERVICE);
            //用于获取屏幕属性
            DisplayMetrics metrics = new DisplayMetrics();
            if (manager != null) {
                manager.getDefaultDisplay().getMetrics(metrics);
            }
            int heightPixelsMax = metrics.heightPixels / 2;
            //获取window属性的布局
            WindowManager.LayoutParams param = win.getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;

            // This is the same rule as the match picker: 60dp per row against half the screen
            // minus 120dp. At density 2 on a 1280px screen, the limit is 640-240=400px. Seven rows
            // need 840px, so the list is capped at 400px and the window at 640px.
            if (dip2px(60) * data.size() > heightPixelsMax - dip2px(120)) {
                int heightPixelsPx = heightPixelsMax - dip2px(120);
                LinearLayout.LayoutParams linearParams;
                linearParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, heightPixelsPx);
                recyclerview.setLayoutParams(linearParams);
                param.height = heightPixelsMax;
            } else {
                param.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            //window在全屏中底部
            win.setAttributes(param);
        }

        SelectedMatchSignInfoAdapter adapter = new SelectedMatchSignInfoAdapter(data);
        recyclerview.setAdapter(adapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no callback set, a tap just closes the dialog.
                if (callBack != null) {
                    callBack.callBack((MatchSignInfo) adapter.getData().get(position));
                }
                dismiss();
            }
        });

        return this;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    private int dip2px(float dipValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public void setCallBack(OnItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the entry the user tapped, just before the dialog dismisses.
     */
    public interface OnItemClickCallBack {
        void callBack(MatchSignInfo info);
    }

}
