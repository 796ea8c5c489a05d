/*
 * Pull-to-refresh header that shows one of three stacked animation views beside a status label and
 * slides the whole row vertically. Callers drive it through the four setState methods: each
 * records mState, lets changeHeaderByState swap which view is visible and start or stop the frame
 * animations, and the pull, release and done paths then call requestLayout. onLayout places every
 * child at mCurrentTop, which pull and release accumulate from drag deltas and done resets.
 * Entering the release state schedules a hand-off from the second animation to the third once the
 * second's frames have played.
 */
package com.selbemex.library.ui.widget.refreshlayout.header.meituan;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbemex.library.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MeiTuanRefreshView extends ViewGroup {
    /** 松开刷新 */
    public static final int RELEASE_TO_REFRESH = 2;
    /** 下拉刷新 */
    public static final int PULL_TO_REFRESH = 1;
    /** 刷新完成 */
    public static final int DONE = 0;
    /** 正在刷新 */
    public static final int REFRESHING = 3;

    /**
     * Retained only in source, so it leaves no trace in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MEITUAN_STATE {
    }

    //定义三个子View，分别表示下拉时的动画、放开时的动画、正在刷新时的动画
    private MeiTuanRefreshFirstStepView mFirstView;
    private MeiTuanRefreshSecondStepView mSecondView;
    private MeiTuanRefreshThirdStepView mThirdView;
    //刷新提示，下拉刷新或者释放刷新
    private TextView mPullTextView;
    //当前状态
    private int mState;
    // 执行第二阶段动画
    private AnimationDrawable secondAnim;
    // 执行第三阶段动画
    private AnimationDrawable thirdAnim;

    /**
     * Sizes derive from density; at density 2 the header is 140 px, the animation square 84 px and
     * the text gap 20 px.
     */
    private int headerViewHeight;
    private final int animTextMargin;
    private final int mAnimHeight;
    /**
     * Shared top edge for all four children in this view's coordinates; starting at -mAnimHeight
     * puts the row fully above the visible area.
     */
    private int mCurrentTop;

    private Context mContext;
    //构造方法，初始化数据
    public MeiTuanRefreshView(Context context) {
        super(context);
        mContext = context;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        //获取HeaderView高度
        headerViewHeight = (int) (displayMetrics.density * 70);
        //刷新文字与动画间隔
        animTextMargin = (int) (displayMetrics.density * 10);
        //动画View高度
        mAnimHeight = headerViewHeight * 3 / 5;
        mCurrentTop = -mAnimHeight;
        //三个子View初始化，同时为第二、三阶段View施加动画背景
        mFirstView = new MeiTuanRefreshFirstStepView(context);
        mSecondView = new MeiTuanRefreshSecondStepView(context);
        mSecondView.setBackgroundResource(R.drawable.pull_to_refresh_second_anim);
        // The cast holds only if the resource is an animation-list; any other drawable type throws
        // ClassCastException here.
        secondAnim = (AnimationDrawable) mSecondView.getBackground();
        mThirdView = new MeiTuanRefreshThirdStepView(context);
        mThirdView.setBackgroundResource(R.drawable.pull_to_refresh_third_anim);
        thirdAnim = (AnimationDrawable) mThirdView.getBackground();
        //提示TextView初始化
        mPullTextView = new TextView(context);
        mPullTextView.setTextSize(12);
        mPullTextView.setText("下拉刷新");
        //子View添加到容器内
        addView(mFirstView);
        addView(mSecondView);
        addView(mThirdView);
        addView(mPullTextView);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // All three animation views get the same exact square so they overlap pixel for pixel when
        // laid out in the same rectangle.
        int iconMeasureSpec = MeasureSpec.makeMeasureSpec(mAnimHeight, MeasureSpec.EXACTLY);
        mFirstView.measure(iconMeasureSpec, iconMeasureSpec);
        mSecondView.measure(iconMeasureSpec, iconMeasureSpec);
        mThirdView.measure(iconMeasureSpec, iconMeasureSpec);

        // AT_MOST lets the label take its natural size but never more than this view's width or
        // the animation height.
        int iconTextWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST);
        int iconTextHeightSpec = MeasureSpec.makeMeasureSpec(mAnimHeight, MeasureSpec.AT_MOST);
        mPullTextView.measure(iconTextWidthSpec, iconTextHeightSpec);

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        //获取子View的计算高度及宽度
        int animHeight = mSecondView.getMeasuredHeight();//第二阶段View作为参考
        int animWidth = mSecondView.getMeasuredWidth();
        int textWidth = mPullTextView.getMeasuredWidth();
        int textHeight = mPullTextView.getMeasuredHeight();
        //计算左右边界
        int left = (getMeasuredWidth() - animWidth - textWidth - animTextMargin) / 2;
        int right = getMeasuredWidth() - left;
        //选择一个较大的高度
        int maxHeight = Math.max(animHeight, textHeight);

        // Children are positioned only when the animation is at least as tall as the label;
        // otherwise this pass leaves them where they were.
        if (maxHeight == animHeight) {
            // Vertically centers the label against the animation, e.g. (84 - 30) / 2 = 27 px below
            // mCurrentTop.
            int textTopHelp = (maxHeight - textHeight) / 2;
            mFirstView.layout(left, mCurrentTop, left + animWidth,  mCurrentTop+ animHeight);
            mSecondView.layout(left, mCurrentTop, left + animWidth,mCurrentTop + animHeight);
            mThirdView.layout(left, mCurrentTop, left + animWidth, mCurrentTop+animHeight);
            mPullTextView.layout(left + animWidth + animTextMargin,
                    textTopHelp + mCurrentTop, right, textTopHelp + textHeight + mCurrentTop);
        }
    }

    /**
     * 重置MeiTuanRefreshView
     */
    public void setStateDone() {
        mState = DONE;
        changeHeaderByState();
        // The offset is reset after the view swap, and requestLayout moves the row back above the
        // visible area.
        mCurrentTop = -mAnimHeight;
        requestLayout();
    }

    /**
     * 下拉动画
     *
     * @param deltaY
     */
    public void setStatePull(int deltaY, float currentProgress) {
        // Visibility and text change only on entering the state, while progress and offset update
        // on every call.
        if (mState != PULL_TO_REFRESH) {
            mState = PULL_TO_REFRESH;
            changeHeaderByState();
        }
        mFirstView.setCurrentProgress(currentProgress);
        // The delta is added, not assigned, so callers must pass increments since the previous
        // call.
        mCurrentTop += deltaY;
        requestLayout();
    }

    /**
     * 放手动画
     *
     * @param deltaY
     */
    public void setStateRelease(int deltaY) {
        if (mState != RELEASE_TO_REFRESH) {
            mState = RELEASE_TO_REFRESH;
            changeHeaderByState();
        }
        mCurrentTop += deltaY;
        requestLayout();
    }

    /**
     * 正在刷新
     */
    public void setStateRefreshing() {
        // No requestLayout here, so the row keeps whatever offset the last pull or release left it
        // at.
        mState = REFRESHING;
        changeHeaderByState();
    }

    /**
     * 根据状态改变视图
     */
    private void changeHeaderByState() {

        switch (mState) {
            case DONE:
                mFirstView.setVisibility(View.VISIBLE);
                mSecondView.setVisibility(INVISIBLE);
                secondAnim.stop();
                mThirdView.setVisibility(INVISIBLE);
                thirdAnim.stop();
                break;
            case PULL_TO_REFRESH:
                mPullTextView.setText("下拉刷新");
                mFirstView.setVisibility(View.VISIBLE);
                mSecondView.setVisibility(INVISIBLE);
                secondAnim.stop();
                mThirdView.setVisibility(INVISIBLE);
                thirdAnim.stop();

                break;
            case RELEASE_TO_REFRESH:
                mPullTextView.setText("放开刷新");
                mFirstView.setVisibility(INVISIBLE);
                mSecondView.setVisibility(View.VISIBLE);

                secondAnim.start();
                mThirdView.setVisibility(View.INVISIBLE);
                thirdAnim.stop();
                // Total playback time of the second animation, e.g. five 100 ms frames give 500
                // ms.
                int mAnimTime = 0;
                int mAnimFrameCount = secondAnim.getNumberOfFrames();
                // 获得第二阶段动画时长
                for (int i = 0; i < mAnimFrameCount; ++i) {
                    mAnimTime += secondAnim.getDuration(i);
                }
                // 第二阶段动画播放完后切换到第三阶段动画
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (mState != RELEASE_TO_REFRESH && mState != REFRESHING) {
                            return;
                        }
                        // 显示第三阶段动画View,隐藏第二阶段View
                        mThirdView.setVisibility(View.VISIBLE);
                        mSecondView.setVisibility(View.INVISIBLE);
                        secondAnim.stop();
                        // The check keeps a third animation that REFRESHING already started from
                        // being restarted.
                        if (!thirdAnim.isRunning()) {
                            thirdAnim.start();
                        }
                    }
                }, mAnimTime);
                break;
            case REFRESHING:
                mPullTextView.setText("正在刷新");
                mFirstView.setVisibility(INVISIBLE);
                mThirdView.setVisibility(View.VISIBLE);
                mSecondView.setVisibility(View.INVISIBLE);
                secondAnim.stop();
                if (!thirdAnim.isRunning()) {
                    thirdAnim.start();
                }
                break;
            default:
                break;
        }
    }


}
