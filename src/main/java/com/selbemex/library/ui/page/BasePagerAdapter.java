package com.selbemex.library.ui.page;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 由Page列表组成的PagerAdapter, 标题即Page的标题
 */
public class BasePagerAdapter<V extends PageView, T> extends PagerAdapter {
    private List<Page<V, T>> pages = new ArrayList<>();

    public BasePagerAdapter() {
    }

    public BasePagerAdapter(List<Page<V, T>> pages) {
        this.pages = pages;
    }

    public List<Page<V, T>> getPages() {
        return pages;
    }

    public void setPages(List<Page<V, T>> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position).getPageView().getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
