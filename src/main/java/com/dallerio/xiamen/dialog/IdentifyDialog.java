/*
 * A centered dialog built from dialog_identify that shows a tip text set by setTips. When shown,
 * it is sized to 80% of screen width and 60% of screen height. It wires no dismissal of its own.
 * setOKListener attaches one listener to both tv_cancel and tv_identify, so the caller's listener
 * receives taps on both and can tell them apart by the clicked view's id.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallerio.xiamen.R;

public class IdentifyDialog extends Dialog {
    @BindView(R.id.tv_tips)
    TextView tvTips;

    public IdentifyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_identify);
        ButterKnife.bind(this);
    }


    @Override
    public void show() {
        if (getWindow() != null) {
            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                // For example, a 720×1280 display gives 576 by 768 pixels.
                int dialogHeight = (int) (outMetrics.heightPixels * 0.6);
                int dialogWidth = (int) (outMetrics.widthPixels * 0.8);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = dialogWidth;
                layoutParams.height = dialogHeight;
            }
        }

        super.show();
    }

    /**
     * Calling this again replaces the listener on both views.
     */
    public IdentifyDialog setOKListener(View.OnClickListener listener) {
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
        findViewById(R.id.tv_identify).setOnClickListener(listener);
        return this;
    }


    public IdentifyDialog setTips(String msg){
        tvTips.setText(msg);
        return this;
    }

}
