/*
 * Arranges inflated tag items left to right and starts a new row when an item's right edge reaches
 * the width minus the outer padding. In one-line mode, items past that edge are not laid out.
 * setData appends one item per string to the existing children. setColor and showOneLines only set
 * fields that the next measure or layout pass reads. onMeasure and onLayout each walk the children
 * with their own running right edge, so the measured height matches the layout only while both
 * walks wrap at the same points.
 */
package com.dallerio.xiamen.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.xiamen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 类似于 流式布局  , 当排到边界的时候自动增加一行.
 */

public class FluidLayout extends ViewGroup {

    /**
     * Static, so it is shared by every instance; each constructor resets it to 10dp.
     */
    private static int groupPadding = 20; //外边界值
    private static int itemPadding = 20; //内部间隔
    private int bg;
    private int color;
    /**
     * Set by showOneLines and never cleared.
     */
    private boolean isShowOneLines = false;
    public FluidLayout(Context context) {
        this(context, null);
    }

    public FluidLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FluidLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        groupPadding = dip2px();
    }

    public void setData (List<String> datas){
        if (datas == null)
            datas = new ArrayList<>();
        for (int index = 0;index <datas.size(); index++){
            View view = View.inflate(getContext(), R.layout.item_tickets_service,null);
            ((TextView) view.findViewById(R.id.service)).setText(datas.get(index));
            addView(view);
        }
        invalidate();
    }

    public void setColor(int bg,int color) {
        this.bg = bg;
        // onLayout applies these only when both ids are non-zero.
        this.color = color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int groupLayoutWidth = width - groupPadding * 2;
        int thisChildRight = 0;
        int groupHeight = 0;

        // Children are measured with this view's own specs before their sizes are read below.
        measureChildren(widthMeasureSpec,heightMeasureSpec);

        for (int idx = 0; idx < getChildCount(); idx++) {
            View thisView = getChildAt(idx);
            if (idx == 0) {
                // First row: the child's height plus the top padding.
                groupHeight = thisView.getMeasuredHeight() + groupPadding;
                thisChildRight = thisView.getMeasuredWidth() + groupPadding;
            } else {
                thisChildRight = thisChildRight + thisView.getMeasuredWidth() + itemPadding;
            }
            // Example: 1000px wide with 30px groupPadding leaves 940. 300px items reach 330, then
            // 650, then 970 >= 940, so the third starts a new row at 330. With 80px items the
            // height goes 110, then 110+80+20 = 210, and the bottom padding makes it 240.
            if (thisChildRight >= groupLayoutWidth && !isShowOneLines) {
                //另起一行
                groupHeight = groupHeight + thisView.getMeasuredHeight() + itemPadding;
                thisChildRight = thisView.getMeasuredWidth() + groupPadding;
            }
        }

        // With no children the height is just groupPadding; in one-line mode only one row is
        // counted.
        setMeasuredDimension(width, groupHeight + groupPadding);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right;
        int left = 0;
        int top = groupPadding;
        int bottom = 0;
        right = groupPadding;
        for (int idx = 0; idx < getChildCount(); idx++) {
            View thisView = getChildAt(idx);
            // The colors are applied again to every child on each layout pass.
            if (color != 0 && bg != 0){
                TextView service = thisView.findViewById(R.id.service);
                service.setBackground(ContextCompat.getDrawable(getContext(),bg));
                service.setTextColor(ContextCompat.getColor(getContext(),color));
            }
            if (idx == 0) {
                left = groupPadding;
                top = groupPadding;
                right = left + thisView.getMeasuredWidth();
                bottom = groupPadding + thisView.getMeasuredHeight();
            } else {
                left = right + itemPadding;
                right  = left + thisView.getMeasuredWidth();
                // The limit is this view's width minus groupPadding.
                if (right >= r - l - groupPadding){
                    if (isShowOneLines){
                        // right has already moved past the limit and only grows, so every later
                        // child is skipped in this pass too.
                        continue;
                    }else {
                        left = groupPadding;
                        // A new row starts itemPadding below the previous row's bottom.
                        top = bottom + itemPadding;
                        right = left + thisView.getMeasuredWidth();
                        bottom = top + thisView.getMeasuredHeight();
                    }
                }
            }
            thisView.layout(left, top, right, bottom);
        }
    }

    public void showOneLines (){
        isShowOneLines = true;
    }

    private int dip2px() {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Fixed at 10dp, rounded to the nearest pixel.
        return (int) (10f * scale + 0.5f);
    }
}
