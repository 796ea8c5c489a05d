/*
 * A centered payment-failure dialog built from dialog_pay_failure. Its cancel view dismisses it,
 * and its ok view runs the listener passed to setOKListener. show sizes the window to 80% of
 * screen width and 60% of screen height before displaying it.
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

import com.dallerio.xiamen.R;

public class PayFiledDialog extends Dialog {
    public PayFiledDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_pay_failure);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
                // For example, a 1440×2560 display gives 1152 wide and 1536 tall, truncated by the
                // int cast.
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
     * Returns nothing, unlike the other setters in these dialogs, so it can't be chained. It also
     * does not dismiss the dialog itself.
     */
    public void setOKListener(View.OnClickListener listener) {
        findViewById(R.id.ok).setOnClickListener(listener);
    }

}
