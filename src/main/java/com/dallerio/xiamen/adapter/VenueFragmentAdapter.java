/*
 * Serves a fixed list of fragments to a ViewPager by index, and the page count is the list's size.
 */
package com.dallerio.xiamen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组Fragment页面（场馆详情的项目/门票页、优惠券页）
 */
public class VenueFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The caller creates these pages. FragmentPagerAdapter keeps fragments it has already added in
     * the FragmentManager, so it may not call getItem again for those pages.
     */
    private List<Fragment> fragments;

    public VenueFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
