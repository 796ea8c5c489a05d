/*
 * A centered dialog built from dialog_hint. setHintMsg sets its message, its cancel view dismisses
 * it, and its ok view runs the listener passed to setOKListener. Both setters return this, so
 * calls can be chained before show.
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

import com.dallerio.xiamen.R;

public class HintDialog extends Dialog {
    private TextView tvHint;

    public HintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_hint);
        tvHint = findViewById(R.id.tvHint);

        findViewById(R.id.cancel).setOnClickListener(view -> dismiss());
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
                // Sizes come from the current display and the int cast truncates them. For
                // example, a 1080×1920 screen gives a dialog 864 wide by 1152 tall.
                int dialogHeight = (int) (outMetrics.heightPixels * 0.6);
                int dialogWidth = (int) (outMetrics.widthPixels * 0.8);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = dialogWidth;
                layoutParams.height = dialogHeight;
            }
        }

        // The size goes into the window attributes before the window is shown. Without a
        // WindowManager the default size stays.
        super.show();
    }

    public HintDialog setOKListener(View.OnClickListener listener) {
        findViewById(R.id.ok).setOnClickListener(listener);
        return this;
    }

    public HintDialog setHintMsg(String msg) {
        tvHint.setText(msg);
        return this;
    }
}
