package com.selbemex.library.ui.page;

/**
 * 一页: 标题, 页面View, 附加数据
 */
public class Page<V extends PageView, T> {
    private CharSequence title;
    private V pageView;
    private T extra;

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public V getPageView() {
        return pageView;
    }

    public void setPageView(V pageView) {
        this.pageView = pageView;
    }

    public void setExtra(T extra) {
        this.extra = extra;
    }
}
