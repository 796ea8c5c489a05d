/*
 * A single-line TextView that cycles through a list of strings. setList replaces the list and
 * resets the index. startScroll shows the current entry and, when there is more than one, posts
 * nextTask every 3 seconds; each run advances position, wrapping at the list size, and slides the
 * new text up from below. Callbacks are removed on restart and on detach, so no loop outlives the
 * view.
 */
package com.dallerio.xiamen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 首页资讯头条：逐条向上滚动显示
 */
public class AutoScrollTextView extends TextView {

    private static final int INTERVAL = 3000;

    private ArrayList<String> list = new ArrayList<>();
    private int position;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            if (list.isEmpty()) return;
            // The index wraps around: with 3 items, position goes 0, 1, 2, 0.
            position = (position + 1) % list.size();
            showCurrent();
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
        position = 0;
    }

    public void startScroll() {
        removeCallbacks(nextTask);
        if (list.isEmpty()) return;
        showCurrent();
        if (list.size() > 1) postDelayed(nextTask, INTERVAL);
    }

    /**
     * 当前显示的条目在列表中的位置
     */
    public int getPosition() {
        return position;
    }

    private void showCurrent() {
        setText(list.get(position));
        // The text starts one view height below its place and slides up into it over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, getHeight(), 0);
        animation.setDuration(300);
        startAnimation(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(nextTask);
    }
}
