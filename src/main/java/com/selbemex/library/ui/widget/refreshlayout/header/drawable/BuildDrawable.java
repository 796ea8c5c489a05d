/*
 * Draws a pull-to-refresh scene of a background, a sun and a cloud, each a scaled bitmap
 * positioned from the pull percent. Bitmaps and offsets are built in initiateDimens, which the
 * constructor posts to the view so that it runs once the view has a width; until then draw does
 * nothing. setProgress accumulates the vertical offset and stores the percent. draw translates and
 * clips the canvas and paints the three layers in order, and start and stop drive a repeating
 * rotation through an Animation on the host view.
 */
package com.selbemex.library.ui.widget.refreshlayout.header.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.selbemex.library.R;

public class BuildDrawable extends BaseRefreshDrawable implements Animatable{
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private static final float SUN_INITIAL_ROTATE_GROWTH = 1.2f;
    private static final float SUN_FINAL_ROTATE_GROWTH = 1.5f;
    private static final float SUN_FINAL_SCALE = 0.75f;
    private static final float SCALE_START_PERCENT = 0.5f;
    /**
     * Length of one rotation cycle in milliseconds.
     */
    private static final int ANIMATION_DURATION = 1000;

    private Bitmap mSun;
    private Bitmap mBg;
    private Bitmap mCloud;

    private float mSunLeftOffset;
    private float mSunTopOffset;
    private float mCloudInitialTopOffset;
    private float mCloudFinalTopOffset;
    private float mCloudMoveOffset;
    private float mBgMoveOffset;
    private int mViewWidth;
    /**
     * Side of the square sun bitmap in pixels.
     */
    private int mSunSize = 100;
    private Animation mAnimation;
    private int mTop;
    private float mPercent = 0;
    private float mRotate = 0;
    /**
     * Shared by the three draw helpers, each of which resets it first so that transforms from the
     * previous layer do not carry over.
     */
    private Matrix mMatrix;
    private boolean isRefreshing = false;
    private int mBgOffsetX;
    private int mCloudOffsetX;

    public BuildDrawable(final View view) {
        super(view);
        mMatrix = new Matrix();
        setupAnimations();
        // Posting defers sizing until the view has been laid out, so getWidth returns its real
        // width rather than zero.
        view.post(new Runnable() {

            @Override
            public void run() {
                initiateDimens(view.getWidth());
            }
        });
    }

    private void initiateDimens(int viewWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 decodes without an alpha channel and uses half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        mViewWidth = viewWidth;

        /*build background*/
        mBg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pull_bg, options);
        int expectedWidth = (int) (mViewWidth * 0.9);
        int expectedHeight = expectedWidth * mBg.getHeight() / mBg.getWidth();
        mBgMoveOffset = metrics.density * 5;
        // For example, a 1000 px view gives a 900 px background centred with 50 px on each side;
        // the cloud is then 855 px wide, with an offset of 72 after integer division.
        mBgOffsetX = (mViewWidth - expectedWidth) / 2;
        mBg = Bitmap.createScaledBitmap(mBg, expectedWidth, expectedHeight, true);

        /*build cloud*/
        mCloud = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pull_cloud_colorful, options);
        expectedWidth = (int) (expectedWidth * 0.95f);
        int cloudHeight = expectedWidth * mCloud.getHeight() / mCloud.getWidth();
        // cloud offsets are measured against the background height
        mCloudInitialTopOffset = mOffsetEnd - expectedHeight;
        mCloudFinalTopOffset = mOffsetEnd - expectedHeight * 1.05f;
        mCloudMoveOffset = metrics.density * 8;
        mCloudOffsetX = (mViewWidth - expectedWidth) / 2;
        mCloud = Bitmap.createScaledBitmap(mCloud, expectedWidth, cloudHeight, true);

        /*build sun*/
        mSun = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pull_sun, options);
        mSunLeftOffset = mViewWidth * 0.8f;
        mSunTopOffset = mOffsetEnd * 0.10f;
        mSun = Bitmap.createScaledBitmap(mSun, mSunSize, mSunSize, true);

        // The scene starts one full header height above its drawn position.
        mTop = -mOffsetEnd;
    }

    @Override
    public void setProgress(int distance, float percent) {
        // distance is added, not assigned, so each call moves the scene relative to where it
        // already is; only reset restores the start value.
        mTop += distance;
        mPercent = percent;
        mRotate = percent;
        invalidateSelf();
    }

    @Override
    public void reset() {
        mTop = -mOffsetEnd;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Zero until the posted initiateDimens runs, and the bitmaps are null until then.
        if (mViewWidth <= 0) {
            return;
        }

        final int restoreCount = canvas.save();
        canvas.translate(0, mTop);
        // After the translation, a clip top of -mTop is the view's top edge, so nothing is drawn
        // above it.
        canvas.clipRect(0, -mTop, mViewWidth, mOffsetEnd);
        drawBg(canvas);
        drawSun(canvas);
        drawCloud(canvas);
        canvas.restoreToCount(restoreCount);
    }

    private void drawBg(Canvas canvas) {
        Matrix matrix = mMatrix;
        matrix.reset();
        float translateYAmount;
        float percent = Math.min(1.f, Math.abs(mPercent));
        // At percent 0 the background sits a full mOffsetEnd lower, and at 1 it sits at
        // mBgMoveOffset; values beyond 1 are clamped.
        translateYAmount = (1f - percent) * mOffsetEnd + mBgMoveOffset * percent;
        matrix.postTranslate(mBgOffsetX, translateYAmount);
        canvas.drawBitmap(mBg, matrix, null);
    }

    private void drawCloud(Canvas canvas) {
        Matrix matrix = mMatrix;
        matrix.reset();
        float translateYAmount;
        float percent = Math.min(1.f, Math.abs(mPercent));
        // The cloud moves in two phases split at 0.5. Below it, the offset from the background
        // grows linearly, so percent 0.25 gives half of mCloudMoveOffset. Above it, progress is
        // rescaled to the range 0 to 1, so percent 0.75 gives 0.5, and that offset shrinks back to
        // zero at percent 1.
        float pullGoodCloudPercent = (percent - SCALE_START_PERCENT);
        float moveRelatedToBgOffset;
        if (pullGoodCloudPercent > 0) {
            pullGoodCloudPercent = pullGoodCloudPercent / (1 - SCALE_START_PERCENT);
            translateYAmount = mCloudInitialTopOffset - (mCloudFinalTopOffset - mCloudInitialTopOffset) * pullGoodCloudPercent;
            moveRelatedToBgOffset = mCloudMoveOffset * (1 - pullGoodCloudPercent);
        } else {
            translateYAmount = mCloudInitialTopOffset;
            moveRelatedToBgOffset = mCloudMoveOffset * (percent / SCALE_START_PERCENT);
        }
        translateYAmount += moveRelatedToBgOffset + mOffsetEnd * (1f - percent);
        matrix.postTranslate(mCloudOffsetX, translateYAmount);
        canvas.drawBitmap(mCloud, matrix, null);
    }

    private void drawSun(Canvas canvas) {
        Matrix matrix = mMatrix;
        matrix.reset();
        float percent = mPercent;
        // Overpull is damped to a tenth, so a percent of 2 becomes 1.1.
        if (percent > 1f) {
            percent = (percent + 9f) / 10;
        }
        // In the unscaled branch, subtracting mTop cancels the canvas translation from draw, so
        // the sun's height depends only on the percent.
        float offsetDelta = mSunTopOffset + mOffsetEnd / 2 * (1 - percent) - mTop;
        float translateXAmount = mSunLeftOffset;
        float translateYAmount = offsetDelta;
        float pivotX = mSunLeftOffset + mSunSize / 2.0f;
        float pivotY = offsetDelta + mSunSize / 2.0f;
        float rotateGrowth = SUN_INITIAL_ROTATE_GROWTH;
        float sunPercent = percent - SCALE_START_PERCENT;
        // Past half a pull the sun shrinks and spins faster. At percent 1 the scale is 0.75 and
        // the rotate growth is 1.5, and for a 100 px sun the x shift of 12.5 px keeps it centred
        // horizontally.
        if (sunPercent > 0f) {
            sunPercent = sunPercent / (1 - SCALE_START_PERCENT);
            float scale = 1f - (1f - SUN_FINAL_SCALE) * sunPercent;
            rotateGrowth += (SUN_FINAL_ROTATE_GROWTH - SUN_INITIAL_ROTATE_GROWTH) * sunPercent;
            translateXAmount += mSunSize / 2.0f - mSunSize / 2.0f * scale;
            translateYAmount = offsetDelta * (2-scale);
            matrix.preTranslate(translateXAmount, translateYAmount);
            matrix.preScale(scale, scale);
            pivotX = mSunLeftOffset + mSunSize / 2.0f;
            pivotY = translateYAmount + mSunSize / 2.0f * scale;
        } else {
            matrix.postTranslate(translateXAmount, translateYAmount);
        }
        // While refreshing, the angle is -360 times mRotate, which the animation runs from 0 to 1
        // each cycle. Otherwise it is 360 times mRotate times the growth, where setProgress sets
        // mRotate to the percent; for example, percent 0.5 gives 216 degrees.
        matrix.postRotate(360 * mRotate * (isRefreshing ? -1 : rotateGrowth), pivotX, pivotY);
        canvas.drawBitmap(mSun, matrix, null);
    }

    @Override
    public void start() {
        // Resetting the animation makes each start begin from time zero.
        mAnimation.reset();
        isRefreshing = true;
        mView.startAnimation(mAnimation);
    }

    @Override
    public void stop() {
        mView.clearAnimation();
        isRefreshing = false;
        // With zero distance mTop is unchanged, while percent and rotation drop to zero and a
        // redraw is requested.
        setProgress(0,0);
    }

    private void setupAnimations() {
        mAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                mRotate = interpolatedTime;
                invalidateSelf();
            }
        };
        // Infinite linear restarts loop mRotate from 0 to 1 every ANIMATION_DURATION milliseconds
        // until stop clears the animation.
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(LINEAR_INTERPOLATOR);
        mAnimation.setDuration(ANIMATION_DURATION);
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
