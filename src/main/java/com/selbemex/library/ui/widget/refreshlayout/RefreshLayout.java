package com.selbemex.library.ui.widget.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.selbemex.library.ui.widget.refreshlayout.header.BaseRefreshHeader;
import com.selbemex.library.ui.widget.refreshlayout.header.DrawableRefreshHeader;

/**
 * 下拉刷新布局: 头部固定在顶部, 内容(第一个子View)随手指下移; 拉过头部高度松手即刷新
 */
public class RefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final float DRAG_RATE = 0.5f;

    private final BaseRefreshHeader mHeader;
    private final View mHeaderView;
    private final int mRefreshDistance;
    private final int mTouchSlop;
    private View mTarget;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;
    private int mOffset;
    private ValueAnimator mAnimator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new DrawableRefreshHeader(context);
        mHeaderView = mHeader.getHeaderView();
        addView(mHeaderView);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Shows or hides the refreshing state without calling the listener.
     */
    public void setRefreshing(boolean refreshing) {
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            mHeader.onBegin(this);
            animateTo(mRefreshDistance);
            mHeader.onRefreshing(this);
        } else {
            animateTo(0);
        }
    }

    private View getTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeaderView) {
                    mTarget = getChildAt(i);
                    break;
                }
            }
        }
        return mTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mRefreshDistance, MeasureSpec.EXACTLY));
        if (getTarget() != null) {
            mTarget.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mRefreshDistance);
        if (getTarget() != null) {
            mTarget.layout(left, top + mOffset, left + mTarget.getMeasuredWidth(),
                    top + mOffset + mTarget.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || getTarget() == null || ViewCompat.canScrollVertically(mTarget, -1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mInitialY > mTouchSlop) {
                    mBeingDragged = true;
                    mHeader.onBegin(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mBeingDragged) {
                    moveTo((int) Math.max(0, (ev.getY() - mInitialY - mTouchSlop) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (mOffset >= mRefreshDistance) {
                        mRefreshing = true;
                        animateTo(mRefreshDistance);
                        mHeader.onRefreshing(this);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        animateTo(0);
                    }
                }
                return false;
        }
        return super.onTouchEvent(ev);
    }

    private void moveTo(int offset) {
        int delta = offset - mOffset;
        mOffset = offset;
        mHeader.onPull(this, delta, offset / (float) mRefreshDistance);
        requestLayout();
    }

    private void animateTo(int offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        if (offset == 0) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mHeader.onEnd(RefreshLayout.this);
                }
            });
        }
        mAnimator.start();
    }
}
