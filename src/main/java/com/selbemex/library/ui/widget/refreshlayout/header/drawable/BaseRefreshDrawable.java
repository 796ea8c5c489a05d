/*
 * Base for the pull-to-refresh header drawables. A subclass gets setProgress while the header is
 * dragged, reset to return to idle, and start/stop from Animatable while refreshing. The
 * constructor reads the host View's display metrics once, and subclasses size their shapes from
 * metrics. Both shown subclasses read mColors in draw, so setColorSchemeColors has to be called
 * before the first draw.
 */
package com.selbemex.library.ui.widget.refreshlayout.header.drawable;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 刷新头部的Drawable: setProgress 随下拉更新, start/stop 为刷新中的动画
 */
public abstract class BaseRefreshDrawable extends Drawable implements Animatable {
    protected final View mView;
    protected final DisplayMetrics metrics;
    /** 下拉到可刷新的距离, 与RefreshLayout的头部高度相同 **/
    protected final int mOffsetEnd;
    protected int[] mColors;

    public BaseRefreshDrawable(View view) {
        mView = view;
        metrics = view.getResources().getDisplayMetrics();
        // 64 dp in pixels, truncated to an int; at density 3 this is 192 px.
        mOffsetEnd = (int) (64 * metrics.density);
    }

    public Context getContext() {
        return mView.getContext();
    }

    public void setColorSchemeColors(int[] colors) {
        mColors = colors;
    }

    /**
     * @param distance 本次下拉移动的距离
     * @param percent  已下拉距离 / mOffsetEnd
     */
    public abstract void setProgress(int distance, float percent);

    public abstract void reset();

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the subclasses paint only part of their bounds, a few dots or an
        // arc.
        return PixelFormat.TRANSLUCENT;
    }
}
