/*
 * Wraps a click listener and drops clicks that arrive within intervalClick milliseconds of the
 * last delivered click. lastClick is static, so every instance shares it, and a click delivered on
 * one view suppresses quick clicks on others.
 */
package com.selbemex.library.ui;

import android.view.View;

/**
 * 防止重复点击
 */
public class RcClickOnClickListener implements View.OnClickListener {

    private long intervalClick;
    private View.OnClickListener listener;
    private static long lastClick;

    public RcClickOnClickListener(View.OnClickListener listener, long intervalClick) {
        this.intervalClick = intervalClick;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Example: lastClick 1000 and interval 500 drop a click at 1400 and pass one at 1600; a
        // clock reading earlier than lastClick also passes.
        if (System.currentTimeMillis() > (lastClick) && (System.currentTimeMillis() - lastClick) <= intervalClick) {
            //不点击
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onClick(v);
        // Stamped only after a delivered click, once the listener has returned.
        lastClick = System.currentTimeMillis();
    }
}
