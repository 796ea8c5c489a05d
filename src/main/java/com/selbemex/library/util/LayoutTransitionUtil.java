/*
 * Installs a new default LayoutTransition on the given ViewGroup, replacing any transition already
 * set on it.
 */
package com.selbemex.library.util;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.ViewGroup;

public class LayoutTransitionUtil {

    /**
     * 子View的添加, 移除与显隐带默认动画
     */
    public static void transition(Context context, ViewGroup viewGroup) {
        viewGroup.setLayoutTransition(new LayoutTransition());
    }
}
