package com.selbemex.library.ui.widget.refreshlayout.header;

import android.view.View;

import com.selbemex.library.ui.widget.refreshlayout.PullCallback;

/**
 * Header. Use with {@link DrawableRefreshHeader} and {@link com.selbemex.library.ui.widget.refreshlayout.header.MeiTuanRefreshHeader} together
 */
public abstract class BaseRefreshHeader implements PullCallback {

    /**
     * The view that represents this header; the PullCallback methods below update what it shows.
     */
    public abstract View getHeaderView();
}
