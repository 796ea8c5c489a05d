/*
 * Holds no state and draws nothing itself. With only a Context constructor, it is created in code
 * rather than inflated from XML.
 */
package com.selbemex.library.ui.widget.refreshlayout.header.meituan;

import android.content.Context;
import android.view.View;

/**
 * 松手后的第二阶段动画, 由背景的AnimationDrawable播放
 */
public class MeiTuanRefreshSecondStepView extends View {

    public MeiTuanRefreshSecondStepView(Context context) {
        super(context);
    }
}
