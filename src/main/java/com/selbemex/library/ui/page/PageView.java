package com.selbemex.library.ui.page;

import android.view.View;

/**
 * ViewPager中的一页
 */
public interface PageView {
    View getView();
}
