/*
 * Places a fixed number of inflated step items in one row with equal gaps between them. Only the
 * two-argument constructor adds the children and sets the padding. onMeasure measures the first
 * child and derives the item size and gap from it. onLayout, which runs afterwards, places every
 * child with those values.
 */
package com.dallerio.xiamen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dallerio.xiamen.R;

public class MatchStepLayout extends LinearLayout {

    /**
     * Must stay above 1, since the gap is divided by stepNum - 1.
     */
    private int stepNum = 4;
    /**
     * These hold color resource ids, not color values.
     */
    private int normalColor = R.color.match_time_text_normal;
    private int selectedColor = R.color.white;
    private int itemHeight;
    private int itemWidth;
    private int itemCireleMaxWidth;
    private int padding;
    private int minRadius;
    private int maxRadius;
    private int itemTopHeight;

    public MatchStepLayout(Context context) {
        super(context);
    }

    public MatchStepLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            LinearLayout baseLayout = child.findViewById(R.id.base);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Read after measureChild, so the measured height is current.
            itemTopHeight = baseLayout.getChildAt(0).getMeasuredHeight();
            itemWidth = child.getMeasuredWidth();
            itemHeight = child.getMeasuredHeight();
            // Gap between steps: (width - 4*itemWidth - 2*padding)/3, from the width this measure
            // offers. For example, 1080 wide, 200 per item and 30 padding give (1080 - 800 - 60)/3 = 73.
            itemCireleMaxWidth = (MeasureSpec.getSize(widthMeasureSpec) - (itemWidth * stepNum) - padding * 2) / (stepNum - 1);
        }
        // Measures all children again and sets this layout's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
        for (int i = 0; i < stepNum; i++) {
            addView(View.inflate(getContext(), R.layout.layout_match_step, null));
        }
        padding = dip2px(10);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    private void drawDotted(Canvas canvas) {

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = padding;
        int right = 0;
        int bottom = itemHeight;

        for (int i = 0; i < getChildCount(); i++) {
            if (i != 0) {
                // With the numbers above, the items span 30–230, 303–503, 576–776 and 849–1049.
                left = right + itemCireleMaxWidth;
                right = left + itemWidth;
            } else {
                right = left + itemWidth;
            }
            View child = getChildAt(i);
            // Every child takes the first child's size and sits at the top.
            child.layout(left, 0, right, bottom);
        }
    }

    private int dip2px(float dipValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dipValue * scale + 0.5f);
    }

    public void updateStatus() {

    }
}
