/*
 * A TextView that always reports itself as focused, so behaviour TextView runs only for focused
 * views, such as marquee scrolling, keeps going without real focus.
 */
package com.dallerio.xiamen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Description 滚动文本视图
 */

public class MarqueeText extends TextView {

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
    }

    // 始终视为获得焦点，使跑马灯持续滚动
    @Override
    public boolean isFocused() {
        return true;
    }

}
