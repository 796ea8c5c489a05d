/*
 * Shows the user's collections as three tabbed pages: venues, matches and trainings. initData
 * builds the three fragments, wraps them in TabAdapter and connects the pager to the TabLayout,
 * which takes its tab titles from the adapter. The back button closes the screen.
 */
package com.dallerio.xiamen.activity.about_user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.fragment.MatchCollectionFragment;
import com.dallerio.xiamen.fragment.TrainCollectionFragment;
import com.dallerio.xiamen.fragment.VenueCollectionFragment;

import lit.android.base.BaseActivity;
import lit.android.base.BaseFragment;

public class CollectActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    protected void initView(Bundle saveInstanceState) {
        setContentView(R.layout.activity_collect_list);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    void onClick() {
        finish();
    }

    @Override
    protected void initData() {
        // The order of this array sets the tab order and must line up with TabAdapter's titles
        // array.
        BaseFragment[] collectBaseFragments = {
                new VenueCollectionFragment()
                , new MatchCollectionFragment()
                , new TrainCollectionFragment()};
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), collectBaseFragments);
        viewpager.setAdapter(tabAdapter);
        // setupWithViewPager builds one tab per adapter page, labelled by getPageTitle, and keeps
        // the tab and page selection in sync.
        tabLayout.setupWithViewPager(viewpager);
        // With the limit at 3, all three fragments stay alive while the user switches tabs.
        viewpager.setOffscreenPageLimit(tabAdapter.getCount());
    }

    /**
     * Serves a fixed fragment array, with titles looked up by the same index.
     */
    private static class TabAdapter extends FragmentPagerAdapter {
        private BaseFragment[] collectBaseFragments;
        /**
         * Indexed by position in getPageTitle, so it needs at least as many entries as the
         * fragment array; three entries here for three fragments.
         */
        private String[] titles = {"场馆", "赛事", "培训"};

        TabAdapter(FragmentManager fm, BaseFragment[] collectBaseFragments) {
            super(fm);
            this.collectBaseFragments = collectBaseFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return collectBaseFragments[position];
        }

        @Override
        public int getCount() {
            return collectBaseFragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
