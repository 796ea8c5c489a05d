/*
 * Wraps one of three animated refresh drawables in an ImageView and forwards the pull callbacks to
 * it. The constructor picks the drawable from the style, gives it the four-color scheme and sets
 * it as the image. onBegin and onEnd reset it, onPull passes the offset and percent straight
 * through, and onRefreshing starts its animation. The drawable and the ImageView are created once
 * and shared by all callbacks, so getHeaderView always returns the same view.
 */
package com.selbemex.library.ui.widget.refreshlayout.header;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IntDef;
import android.view.View;
import android.widget.ImageView;

import com.selbemex.library.ui.widget.refreshlayout.RefreshLayout;
import com.selbemex.library.ui.widget.refreshlayout.header.drawable.BaseRefreshDrawable;
import com.selbemex.library.ui.widget.refreshlayout.header.drawable.BuildDrawable;
import com.selbemex.library.ui.widget.refreshlayout.header.drawable.CirclesDrawable;
import com.selbemex.library.ui.widget.refreshlayout.header.drawable.SmartisanDrawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.InvalidParameterException;

/**
 * Supports three patterns, {@link #STYLE_CIRCLES} {@link #STYLE_SMARTISAN} {@link #STYLE_BUILD}<br/>
 */
public class DrawableRefreshHeader extends BaseRefreshHeader {
    public static final int STYLE_CIRCLES = 1;
    public static final int STYLE_SMARTISAN = 2;
    public static final int STYLE_BUILD = 3;

    private BaseRefreshDrawable mBaseRefreshDrawable;
    private ImageView mImageView;
    /**
     * Palette passed to whichever drawable init creates.
     */
    private int[] mColorSchemeColors = {
            Color.rgb(201, 52, 55),
            Color.rgb(55, 91, 241),
            Color.rgb(247, 210, 62),
            Color.rgb(52, 163, 80),
    };
    /**
     * Circles is the style the one-argument constructor ends up with.
     */
    private int mStyle = STYLE_CIRCLES;
    private Context mContext;

    /**
     * @param context Context used to create the header view
     */
    public DrawableRefreshHeader(Context context) {
        mContext = context;
        init();
    }

    /**
     * @param context Context used to create the header view
     * @param style   Set the style of the refresh
     */
    public DrawableRefreshHeader(Context context, @HEADER_STYLE int style) {
        // The style must be stored before init runs, since init reads it to choose the drawable.
        mStyle = style;
        mContext = context;
        init();
    }

    private void init() {
        mImageView = new ImageView(mContext);
        // HEADER_STYLE is only checked at compile time, so any other int reaches the default
        // branch; for example, style 4 makes the constructor throw InvalidParameterException.
        switch (mStyle) {
            case STYLE_CIRCLES:
                mBaseRefreshDrawable = new CirclesDrawable(mImageView);
                break;
            case STYLE_SMARTISAN:
                mBaseRefreshDrawable = new SmartisanDrawable(mImageView);
                break;
            case STYLE_BUILD:
                mBaseRefreshDrawable = new BuildDrawable(mImageView);
                break;
            default:
                throw new InvalidParameterException("Type does not exist");
        }
        // The drawable is built around the ImageView before it becomes that view's image.
        mBaseRefreshDrawable.setColorSchemeColors(mColorSchemeColors);
        mImageView.setImageDrawable(mBaseRefreshDrawable);
    }

    @Override
    public void onBegin(RefreshLayout refreshLayout) {
        mBaseRefreshDrawable.reset();
        // After the reset, progress is set with zero distance and a full percent of 1.
        mBaseRefreshDrawable.setProgress(0, 1.f);
    }

    @Override
    public void onPull(RefreshLayout refreshLayout, int offset, float percent) {
        mBaseRefreshDrawable.setProgress(offset, percent);
    }

    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {
        mBaseRefreshDrawable.start();
    }

    @Override
    public void onEnd(RefreshLayout refreshLayout) {
        mBaseRefreshDrawable.reset();
        // Resetting before stopping returns the drawable to its starting state when the refresh
        // ends.
        mBaseRefreshDrawable.stop();
    }

    @Override
    public View getHeaderView() {
        return mImageView;
    }

    @IntDef({STYLE_CIRCLES, STYLE_SMARTISAN, STYLE_BUILD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HEADER_STYLE {

    }
}
