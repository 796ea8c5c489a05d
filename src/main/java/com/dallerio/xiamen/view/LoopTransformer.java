package com.dallerio.xiamen.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播卡片切换效果：两侧的页面缩小
 */
public class LoopTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleY(scale);
    }
}
