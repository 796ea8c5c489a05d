/*
 * A View that fills a centred dot whose radius is the progress fraction of half the View's smaller
 * side. setCurrentProgress clamps the value and redraws; at 0 the dot has zero radius.
 */
package com.selbemex.library.ui.widget.refreshlayout.header.meituan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 下拉第一阶段: 圆点随下拉进度变大
 */
public class MeiTuanRefreshFirstStepView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCurrentProgress;

    public MeiTuanRefreshFirstStepView(Context context) {
        super(context);
        mPaint.setColor(Color.rgb(6, 193, 174));
    }

    public void setCurrentProgress(float currentProgress) {
        // Clamped both ways: 1.5 draws the same as 1, and -0.2 draws the same as 0.
        mCurrentProgress = Math.max(0f, Math.min(1f, currentProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100 x 60 view at progress 0.5, the radius is 30 / 2... that is, 60 / 2 * 0.5 = 15
        // px.
        float radius = Math.min(getWidth(), getHeight()) / 2f * mCurrentProgress;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
