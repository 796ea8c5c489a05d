/*
 * Draws a circular outline 12 dp in radius with a 2 dp stroke, in the first colour of mColors.
 * When not running, the arc starts at the top and sweeps clockwise in proportion to the pull.
 * start switches draw to a fixed 300-degree arc, whose start angle grows by 8 degrees each frame.
 * Every draw while running invalidates itself until stop clears mRunning.
 */
package com.selbemex.library.ui.widget.refreshlayout.header.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * 圆弧: 下拉时随进度画满一圈, 刷新时缺口圆弧旋转
 */
public class SmartisanDrawable extends BaseRefreshDrawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private float mPercent;
    private float mAngle;
    private boolean mRunning;

    public SmartisanDrawable(View view) {
        super(view);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * metrics.density);
    }

    @Override
    public void setProgress(int distance, float percent) {
        // Capped at 1, so the sweep in draw stays at most 360 degrees.
        mPercent = Math.min(1f, percent);
        invalidateSelf();
    }

    @Override
    public void reset() {
        mPercent = 0;
        // With mAngle at 0, the next run starts its arc at the right-hand side of the circle.
        mAngle = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = 12 * metrics.density;
        mArcBounds.set(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
                bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
        mPaint.setColor(mColors[0]);
        if (mRunning) {
            // The fixed 300-degree sweep leaves a 60-degree gap that travels round with mAngle.
            canvas.drawArc(mArcBounds, mAngle, 300, false, mPaint);
            mAngle += 8;
            invalidateSelf();
        } else {
            // -90 degrees is the top of the circle; a percent of 0.25 sweeps 90 degrees and ends
            // at the right-hand side.
            canvas.drawArc(mArcBounds, -90, 360 * mPercent, false, mPaint);
        }
    }

    @Override
    public void start() {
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
