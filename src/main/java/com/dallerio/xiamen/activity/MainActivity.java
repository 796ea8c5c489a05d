/*
 * Hosts the app's main tabbed screen and starts the work that follows launch. initView sets up the
 * status bar and finds the pager and tab bar, then initData builds the tabs, checks runtime
 * permissions, restores the signed-in user and may show the user agreement dialog. Location
 * fetching and a version check delayed by 2000 ms start at once when permissions are already held,
 * or later from the permission result callback. The back key is intercepted so that two presses
 * within 2000 ms are needed to leave.
 */
package com.dallerio.xiamen.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.NoScrollViewPager;
import com.selbemex.library.util.ScreenUtils;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.AppConstants;
import com.dallerio.xiamen.BaseApplication;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.MainTabAdapter;
import com.dallerio.xiamen.dialog.UserAgreementDialog;
import com.dallerio.xiamen.fragment.SelfFragments;
import com.dallerio.xiamen.model.bean.Location;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.UserInfo;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.util.GetGps;
import com.dallerio.xiamen.util.GetMd5;
import com.dallerio.xiamen.util.SPUtil;
import com.dallerio.xiamen.v3.model.bean.VersionInfo;
import com.dallerio.xiamen.v3.model.domain.UpdateManager;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

public class MainActivity extends BaseActivity {
    private TabLayout tabLayout;
    private NoScrollViewPager viewpager;
    private MainTabAdapter mainAdapter;
    /**
     * Permissions that checkPermission found not granted, sent together in one request; the list
     * is only ever added to.
     */
    private List<String> mPermissionList = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Posted with a 2000 ms delay from every path that schedules the version check.
     */
    private Runnable runnable = this::checkVersion;
    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //v23 类全屏
        ScreenUtils.setTranslucentStatus(this, R.color.white);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 and gives dark icons on the
        // white bar, so older versions get only the layout flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The layout must be set before the findViewById calls below can find the pager and tab
        // bar.
        setContentView(R.layout.activity_main);
        setSwipeBackEnable(false);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
    }

    @Override
    protected void initData() {
        // initFragment uses the views found in initView, so initView must already have run.
        initFragment();
        checkPermission();
        login();

        //用户协议弹框
        showUserAgreement();
    }

    private void showUserAgreement() {
        String isAgreeUserAgreement = SPUtil.newInstance(mContext).getString("isAgreeUserAgreement", AppConstants.STRING_EMPTY);
        // The dialog is built only when the stored flag equals the fallback value passed to
        // getString.
        if (AppConstants.STRING_EMPTY.equals(isAgreeUserAgreement)) {
            new UserAgreementDialog(mContext, R.style.Dialog);
        }
    }

    public void login() {
        UserInfo userInfo = AppDataManager.getInst().getCurrentUserInfo();
        String token = userInfo.getToken();
        // Without a token nothing happens here: no user fetch and no push alias.
        if (!TextUtils.isEmpty(token)) {
            // The cached user is set at once, so it is usable before the network call returns.
            AppDataManager.getInst().setToken(token);
            AppDataManager.getInst().setCurrentUser(userInfo.getUser());
            // The fresh user from the server replaces the cached one on success; any error clears
            // the current user to null.
            ApiService.getService(UacFacade.class)
                    .getUser()
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(baseResult -> AppDataManager.getInst().setCurrentUser((User) baseResult.data),
                            throwable -> AppDataManager.getInst().setCurrentUser(null));
            //极光别名
            JPushInterface.setAlias(this, "" + GetMd5.getMD5(userInfo.getUser().getMobile()), (i, s, set) ->
                    LogUtils.e("position", i + "注册别名为：" + s));
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mainAdapter = new MainTabAdapter(getSupportFragmentManager(), this);
        viewpager.setAdapter(mainAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom views below must be
        // set after it.
        tabLayout.setupWithViewPager(viewpager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mainAdapter.getTabView(i));
            }
        }
        // Keeping as many offscreen pages as the adapter holds means no page is destroyed while
        // swiping.
        viewpager.setOffscreenPageLimit(mainAdapter.getCount());
        //监听Viewpager切换，刷新我的页面的用户信息
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The cast requires the adapter's page at index 3 to be a SelfFragments. Its user
                // info is refreshed on any page change while the app is logged in but the fragment
                // still reports not logged in.
                SelfFragments selfFragment = (SelfFragments) mainAdapter.getItem(3);
                if (AppDataManager.getInst().isLogin() && !selfFragment.isLogin) {
                    selfFragment.updateLocalUserInfo(AppDataManager.getInst().getCurrentUserInfo().getUser());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            //String[]需要动态获取的权限
            String permissions[] = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            };
            for (String permission : permissions) {
                // Only permissions not yet granted are requested; with all granted, the else
                // branch starts the work directly.
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }
            if (mPermissionList.size() > 0) {
                // Request code 1 is the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
            } else {
                handler.postDelayed(runnable, 2000);
                // The callback gets longitude first while Location takes latitude first, so the
                // order is swapped on purpose here.
                new GetGps((longitude, latitude) -> AppDataManager.getInst().setCurrentLocation(new Location(latitude, longitude)));
            }
        } else {
            // Below API 23 permissions are granted at install, so the work starts without asking.
            handler.postDelayed(runnable, 2000);
            new GetGps((longitude, latitude) -> AppDataManager.getInst().setCurrentLocation(new Location(latitude, longitude)));
        }
    }

    private void checkVersion() {
        ApiService.getService(DdFacade.class).getVersionInfo(String.valueOf(20), 179)
                .map(new BaseRefFunc1<VersionInfo>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<VersionInfo>() {
                    @Override
                    public void success(VersionInfo versionInfo) {
                        // The new version is stored and offered only when processNewVersion
                        // accepts it; errors go to RetrofitSubscriber's own handling.
                        if (UpdateManager.processNewVersion(versionInfo)) {
                            UpdateManager.getInst().setVersionInfo(versionInfo);
                            UpdateManager.checkNewVersion(MainActivity.this, versionInfo);
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Every requested permission and its result are checked. A granted location
                // permission starts GPS; a granted storage or phone-state permission schedules
                // the version check. Each action runs at most once.
                boolean startGps = false;
                boolean scheduleCheck = false;
                // Bounding by both array lengths covers an interrupted request, where both arrays
                // are empty and nothing starts. For example, fine location granted and storage
                // denied starts GPS but schedules no version check.
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }
                    switch (permissions[i]) {
                        case Manifest.permission.ACCESS_COARSE_LOCATION:
                        case Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS:
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            startGps = true;
                            break;
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        case Manifest.permission.READ_PHONE_STATE:
                            scheduleCheck = true;
                            break;
                    }
                }
                if (startGps) {
                    new GetGps((longitude, latitude) -> AppDataManager.getInst().setCurrentLocation(new Location(latitude, longitude)));
                }
                if (scheduleCheck) {
                    handler.postDelayed(runnable, 2000);
                }
                break;
            default:
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键，再按一次退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning here skips super, so the default back handling that would close the screen
            // never runs.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at time T with exitTime 0 shows the toast and sets exitTime to T; a
        // press at T+1500 is within 2000 ms and exits, while one at T+2500 shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次返回键退出");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
            BaseApplication.getRcApplication().exit();
        }
    }

    public void setCurrentItem(int index) {
        // Passing false jumps to the page without the smooth scroll animation.
        viewpager.setCurrentItem(index, false);
    }

    @Override
    public boolean isSetStatusBarColorEnable() {
        // Returning false opts out of the base class's status bar coloring, since initView sets
        // the status bar itself.
        return false;
    }
}
