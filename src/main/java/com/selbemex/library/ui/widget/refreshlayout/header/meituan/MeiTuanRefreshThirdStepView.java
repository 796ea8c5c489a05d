/*
 * A stateless View with no drawing of its own. Its single Context constructor means it can't be
 * inflated from layout XML.
 */
package com.selbemex.library.ui.widget.refreshlayout.header.meituan;

import android.content.Context;
import android.view.View;

/**
 * 正在刷新的第三阶段动画, 由背景的AnimationDrawable播放
 */
public class MeiTuanRefreshThirdStepView extends View {

    public MeiTuanRefreshThirdStepView(Context context) {
        super(context);
    }
}
