/*
 * Draws one dot per colour in mColors, spaced evenly on a ring around the centre of the bounds.
 * setProgress scales the dot size and the ring's spread with the pull, and turns the ring by up to
 * 180 degrees. start fixes the scale at full and sets mRunning. While mRunning is set, each draw
 * adds to the angle and invalidates itself, so the ring keeps spinning until stop clears the flag.
 */
package com.selbemex.library.ui.widget.refreshlayout.header.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 四个彩色圆点: 下拉时随进度张开, 刷新时旋转
 */
public class CirclesDrawable extends BaseRefreshDrawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mPercent;
    private float mAngle;
    private boolean mRunning;

    public CirclesDrawable(View view) {
        super(view);
    }

    @Override
    public void setProgress(int distance, float percent) {
        // Capped at 1, so pulling past the header height keeps the dots at full size; a percent of
        // 0.5 gives an angle of 90 degrees.
        mPercent = Math.min(1f, percent);
        mAngle = 180 * mPercent;
        invalidateSelf();
    }

    @Override
    public void reset() {
        // There is no invalidateSelf here, so the reset state shows only on the next draw.
        mPercent = 0;
        mAngle = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // At density 2 and full progress, the radius is 10 px and the spread is 24 px.
        float radius = 5 * metrics.density * mPercent;
        float spread = 12 * metrics.density * mPercent;
        canvas.save();
        canvas.rotate(mAngle, bounds.exactCenterX(), bounds.exactCenterY());
        for (int i = 0; i < mColors.length; i++) {
            // With four colours, the dots sit at 0, 90, 180 and 270 degrees before the canvas
            // rotation is applied.
            double a = 2 * Math.PI * i / mColors.length;
            mPaint.setColor(mColors[i]);
            canvas.drawCircle(bounds.exactCenterX() + (float) Math.cos(a) * spread,
                    bounds.exactCenterY() + (float) Math.sin(a) * spread, radius, mPaint);
        }
        canvas.restore();
        // Each running draw adds 6 degrees and schedules the next draw, so the spin speed follows
        // the frame rate.
        if (mRunning) {
            mAngle += 6;
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        mPercent = 1;
        mRunning = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        mRunning = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }
}
