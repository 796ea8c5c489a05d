/*
 * Adds no behaviour of its own: the constructor passes the context and XML attributes straight to
 * FluidLayout.
 */
package com.dallerio.xiamen.FlowLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.dallerio.xiamen.view.FluidLayout;

/**
 * 搜索历史/热门标签的流式布局
 */
public class FlowLayout extends FluidLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
