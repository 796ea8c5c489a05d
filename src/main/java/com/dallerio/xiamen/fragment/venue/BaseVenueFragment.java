package com.dallerio.xiamen.fragment.venue;

import lit.android.base.BaseFragment;

/**
 * 场馆服务选项卡fragment的基类，定义提交和刷新数据的抽象方法
 */

public abstract class BaseVenueFragment extends BaseFragment {

    //刷新数据
    public abstract void refreshDate();

    //提交数据
    public abstract void commitDate();
}
