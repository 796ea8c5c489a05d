package com.dallerio.xiamen.view;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.fragment.MapFragment;
import com.dallerio.xiamen.fragment.SelfFragments;
import com.dallerio.xiamen.fragment.StepFragment;
import com.dallerio.xiamen.fragment.VenueFragments;

import java.io.Serializable;

/**
 * 首页底部标签，顺序即页面顺序
 */
public enum MainTab {

    HOME(R.string.main_tab_home, R.drawable.ic_main_tab, VenueFragments.class, null),
    MAP(R.string.main_tab_map, R.drawable.ic_main_tab, MapFragment.class, null),
    STEP(R.string.main_tab_step, R.drawable.ic_main_tab, StepFragment.class, null),
    SELF(R.string.main_tab_self, R.drawable.ic_main_tab, SelfFragments.class, null);

    private final int nameRes;
    private final int iconRes;
    private final Class<? extends Fragment> clz;
    private final Serializable extra;

    MainTab(@StringRes int nameRes, @DrawableRes int iconRes, Class<? extends Fragment> clz, Serializable extra) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.clz = clz;
        this.extra = extra;
    }

    @StringRes
    public int getNameRes() {
        return nameRes;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public Class<? extends Fragment> getClz() {
        return clz;
    }

    public Serializable getExtra() {
        return extra;
    }
}
