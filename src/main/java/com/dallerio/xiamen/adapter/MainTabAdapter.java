/*
 * Backs a tabbed pager with one fragment per MainTab constant, in declaration order. The
 * constructor creates every fragment eagerly through its no-argument constructor, attaches the
 * tab's extra under the key fragment_extra when one exists, and keeps them in fragmentList;
 * getItem returns those same instances. getPageTitle and getTabView read name and icon resources
 * from the MainTab array by position, so list and array indexes must stay aligned.
 */
package com.dallerio.xiamen.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.view.MainTab;

import java.util.ArrayList;
import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    private final LayoutInflater mInflater;

    private Context mContext;

    /**
     * Result of MainTab.values(), indexed in the same order as fragmentList.
     */
    private MainTab[] mainTabs;

    public MainTabAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mainTabs = MainTab.values();
        fragmentList = new ArrayList<>();
        fragmentList.clear();
        // Any failure to create a fragment, such as a missing public empty constructor, is
        // rethrown as a RuntimeException, so the adapter is never built with fewer fragments than
        // tabs.
        try {
            for (MainTab tab : mainTabs) {
                Fragment fragment = tab.getClz().newInstance();
                if (tab.getExtra() != null) {
                    Bundle bundle = new Bundle();
                    // Fragments read their extra under this key; tabs without an extra get no
                    // arguments bundle.
                    bundle.putSerializable("fragment_extra", tab.getExtra());
                    fragment.setArguments(bundle);
                }
                fragmentList.add(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Unable to instantiate fragment : " +
                    "make sure class name exists, is public, and has an empty constructor" +
                    " that is public", e);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the pre-built instance rather than making a new fragment on each call.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mainTabs[position].getNameRes());
    }

    public View getTabView(int position) {
        // Inflated without a parent, so layout params on the root of layout_main_tab are not
        // applied; each call makes a new view.
        View view = mInflater.inflate(R.layout.layout_main_tab, null);

        TextView tv = view.findViewById(R.id.tab_text);
        tv.setText(mContext.getString(mainTabs[position].getNameRes()));
        ImageView img = view.findViewById(R.id.tab_icon);
        img.setImageResource(mainTabs[position].getIconRes());
        return view;
    }
}
