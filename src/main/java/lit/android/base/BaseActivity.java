/*
 * Base for the app's screens. onCreate stores the activity as mContext, tints the status bar, then
 * runs the three subclass hooks in a fixed order, so views exist before data loads and data before
 * listeners attach. Subclasses also get a login check through the shared AppDataManager instance,
 * a helper that ends both XListView spinners and stamps the time, and a way to clear restored
 * fragments from a container.
 */
package lit.android.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.selbemex.library.rx.base.RcRxLifeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lit.android.view.refresh.XListView;

/**
 * 页面基类: onCreate 依次调用 initView, initData, initListen
 */
public abstract class BaseActivity extends RcRxLifeActivity {

    /**
     * Simple name of the runtime subclass, so a subclass named LoginActivity gets "LoginActivity"
     * rather than "BaseActivity".
     */
    protected String TAG = getClass().getSimpleName();
    protected Activity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks run, so initView and the later hooks can already use it.
        mContext = this;
        // The tint is applied only on Lollipop and later, where Window.setStatusBarColor exists.
        // Subclasses turn it off by overriding isSetStatusBarColorEnable, or change it by
        // overriding getStatusBarColor.
        if (isSetStatusBarColorEnable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getStatusBarColor());
        }
        initView(savedInstanceState);
        initData();
        initListen();
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListen() {
    }

    public int getStatusBarColor() {
        return getResources().getColor(R.color.theme_color);
    }

    public boolean isSetStatusBarColorEnable() {
        return true;
    }

    public boolean isLogin() {
        return AppDataManager.getInst().isLogin();
    }

    /**
     * 结束XListView的刷新和加载, 刷新时间显示为现在
     */
    public void onLoad(XListView listView) {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Two-digit month-day and 24-hour time with no year; XListView shows it under its header
        // text.
        listView.setRefreshTime(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
    }

    /**
     * Drops the fragments the system restored into containerId, so that fresh ones, built with
     * their callbacks, take their place.
     */
    protected void removeRestoredFragments(int containerId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only fragments whose container id matches are removed, and null entries in the list are
        // skipped. The one commit comes after the loop, so all removals apply together.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getId() == containerId) {
                transaction.remove(fragment);
            }
        }
        transaction.commit();
    }
}
