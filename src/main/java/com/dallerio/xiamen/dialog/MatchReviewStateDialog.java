/*
 * A centered dialog built from dialog_review_state_remake that reports a registration review
 * result. setData picks between two messages: an approval that asks the user to watch for the
 * event's start time, or a rejection that asks them to edit and resubmit. The cancel view
 * dismisses it. show sizes the window to 90% of screen width, and the content sets the height.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallerio.xiamen.R;

public class MatchReviewStateDialog extends Dialog {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.content)
    TextView content;
    public MatchReviewStateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_review_state_remake);
        ButterKnife.bind(this);
        cancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Returns this so it can be chained with show. Without this call, content keeps the layout's
     * text.
     */
    public MatchReviewStateDialog setData(boolean isPass){
       if (isPass){
           content.setText("您提交的报名信息审核通过，请留意当前赛事比赛开始时间。");
       }else {
           content.setText("您提交的报名信息审核未通过，请修改信息后重新提交。");
       }
        return this;
    }


    @Override
    public void show() {
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(outMetrics);
                    // For example, a display 1080 pixels wide gives 972. The height wraps the
                    // message instead of taking a share of the screen.
                    int dialogWidth = (int) (outMetrics.widthPixels * 0.9);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = dialogWidth;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
            super.show();
    }
}
