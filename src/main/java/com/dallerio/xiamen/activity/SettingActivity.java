/*
 * Settings screen that shows the login state, the installed version and whether a newer version is
 * cached. It also handles taps for going back, account cancellation, cache clearing, feedback,
 * login or logout, rating in an app market, a version check and an about page. initView binds the
 * views first; initData and onResume both read the login state into isLogined, which onClick then
 * uses to choose between the login and logout paths. The isClick flag, reset on every onResume,
 * stops some taps from opening a screen twice before the user returns. On Android M and later the
 * version check first needs both storage permissions, then fetches version info and passes it to
 * UpdateManager.
 */
package com.dallerio.xiamen.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.util.VersionUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.AdviseActivity;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.UserInfo;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.server.AppInfoInvoker;
import com.dallerio.xiamen.v3.DebugSwitch;
import com.dallerio.xiamen.v3.model.bean.VersionInfo;
import com.dallerio.xiamen.v3.model.domain.UpdateManager;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import lit.android.base.BaseActivity;
import lit.android.util.DataCleanManager;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.loginout)
    TextView loginout;
    @BindView(R.id.version_info)
    TextView version_info;
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.cachSize)
    TextView cachSize;
    @BindView(R.id.news)
    TextView news;
    @BindView(R.id.version)
    LinearLayout version;
    @BindView(R.id.cleanCache)
    LinearLayout cleanCache;
    @BindView(R.id.about)
    LinearLayout about;
    @BindView(R.id.xmdebug)
    RadioButton xmdebug;
    @BindView(R.id.debug)
    RadioButton debug;
    @BindView(R.id.release)
    RadioButton release;
    @BindView(R.id.local)
    RadioButton local;
    @BindView(R.id.change_api)
    RadioGroup changeApi;
    @BindView(R.id.api_edit_text)
    EditText apiEditText;
    @BindView(R.id.selectApi)
    Button selectApi;
    @BindView(R.id.ll_local_api)
    LinearLayout llLocalApi;
    @BindView(R.id.ll_change_api)
    LinearLayout llChangeApi;
    @BindView(R.id.cancel_account)
    LinearLayout cancelAccount;
    /**
     * Both storage permissions must be granted before the version check runs; checkPermission
     * tests this array and requests an equal list.
     */
    private static String[] permissionsREAD = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Cached login state, refreshed in initData and onResume so it follows logins and logouts made
     * on other screens while this one was paused.
     */
    private boolean isLogined;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind, and bind has to run before
        // switchDebug, which reads the llChangeApi field that bind injects.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        switchDebug();
        TAG = "设置页面";
    }

    @Override
    protected void initData() {
        isLogined = AppInfoInvoker.serverAPI.isLogined();
        // Only the logged-out label is set here; onResume sets the label for both states.
        if (!isLogined) {
            loginout.setText("登录");
            cancelAccount.setVisibility(View.GONE);
        } else {
            cancelAccount.setVisibility(View.VISIBLE);
        }
        // If the version name cannot be read, the error is printed and skipped, leaving
        // version_info as the layout defined it.
        try {
            String string = "当前版本: " + VersionUtil.getVersionName();
            version_info.setText(string);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Guards the comment, about and logged-out login taps against opening a second screen; it is
     * set after a screen starts and cleared in onResume when the user comes back.
     */
    boolean isClick = false;

    @Override
    protected void onResume() {
        super.onResume();
        isClick = false;
        VersionInfo versionInfos1 = UpdateManager.getInst().getVersionInfo();
        // The news marker shows only when the cached version info has a last version whose code
        // exceeds the installed one: 25 against 24 shows it, while 24 against 24, or no cached
        // info, hides it.
        if (versionInfos1 != null && versionInfos1.getLastVersion() != null && versionInfos1.getLastVersion().getAppVersionCode() > VersionUtil.getVersionCode()) {
            news.setVisibility(View.VISIBLE);
        } else {
            news.setVisibility(View.GONE);
        }
        isLogined = AppInfoInvoker.serverAPI.isLogined();
        if (!isLogined) {
            loginout.setText("登录");
            cancelAccount.setVisibility(View.GONE);
        } else {
            loginout.setText("退出登录");
            cancelAccount.setVisibility(View.VISIBLE);

        }
    }

    // Handlers for the API switcher; switchDebug keeps that panel hidden and attaches neither.
    private void onSelectApiClick(View view) {
        // loginOutAndIn runs before the switch values are set, and ApiService.init runs last,
        // after DebugSwitch holds the custom address and type 2.
        String customApi = apiEditText.getText().toString();
        loginOutAndIn();
        DebugSwitch.setCustomApi(customApi);
        DebugSwitch.setApiType(2);
        ApiService.init();
    }

    /**
     * Radio ids map to API types as release 0, debug 1 and xmdebug 3; local only reveals the
     * address panel, and type 2 is applied later by onSelectApiClick.
     */
    private void onApiTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.debug) {
            llLocalApi.setVisibility(View.GONE);
            loginOutAndIn();
            DebugSwitch.setApiType(1);
            ApiService.init();
        } else if (checkedId == R.id.local) {
            llLocalApi.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.release) {
            llLocalApi.setVisibility(View.GONE);
            loginOutAndIn();
            DebugSwitch.setApiType(0);
            ApiService.init();
        } else if (checkedId == R.id.xmdebug) {
            llLocalApi.setVisibility(View.GONE);
            loginOutAndIn();
            DebugSwitch.setApiType(3);
            ApiService.init();
        }
    }

    private void switchDebug() {
        llChangeApi.setVisibility(View.GONE);
    }

    /**
     * loginOut calls finish, which only takes effect after this method returns, so the login
     * screen still starts from here.
     */
    private void loginOutAndIn() {
        loginOut();
        startActivity(LoginActivity.class);
    }

    @OnClick({R.id.back, R.id.cancel_account, R.id.cleanCache, R.id.comment, R.id.loginout, R.id.mark, R.id.version, R.id.about})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel_account:
                CancelAccountActivity.Launch(mContext);
                break;
            case R.id.cleanCache:
                // Only the external cache is cleaned, and only after the user confirms; the cancel
                // button has no listener and just closes the dialog.
                AlertDialogUtils.alert(this, "提示", "确定清空缓存？", "确定", (dialog, which) -> {
                    DataCleanManager.cleanExternalCache(this);
                }, "取消", null);
                break;
            case R.id.comment:
                // Further taps are ignored until onResume clears isClick.
                if (isClick) {
                    return;
                }
                if (isLogined) {
                    startActivity(AdviseActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                isClick = true;

                break;
            case R.id.loginout:
                // When logged in, the user confirms and then loginOut runs; when logged out, the
                // login screen opens once and this screen closes.
                if (isLogined) {
                    AlertDialogUtils.alert(this, "提示", "确定退出登录？", "确定", (dialog, which) -> loginOut(), "取消", null);
                } else {
                    if (isClick) {
                        return;
                    }
                    startActivity(LoginActivity.class);
                    isClick = true;
                    finish();
                }
                break;
            case R.id.mark:
                try {
                    // The market URI names this app's own package; if no app handles it,
                    // startActivity throws ActivityNotFoundException and a toast is shown instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } catch (ActivityNotFoundException e) {
                    showToast("您的手机没有安装应用市场哦!");
                }
                break;
            case R.id.version:
                checkPermission();
                break;
            case R.id.about:
                if (isClick) {
                    return;
                }
                startActivity(AboutWeActivity.class);
                isClick = true;

                break;
        }
    }

    private void loginOut() {
        AppDataManager.getInst().logout();
        // Posting an empty UserInfo on the default EventBus tells subscribers to that type that
        // the user has changed; the screen then closes.
        EventBus.getDefault().post(new UserInfo());
        finish();
    }

    /**
     * Returns true as soon as any permission is denied; an empty array yields false.
     */
    private boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    private void checkPermission() {
        // Below Android M, runtime permissions do not apply, so the check goes straight to
        // checkVersion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lacksPermissions(getRcContext(), permissionsREAD)) {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The request is sent, with request code 1, only when WRITE_EXTERNAL_STORAGE is
                // not granted; this path does not call checkVersion.
                int checkCallPhonePermission = ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SettingActivity.this, permissions, 1);
                }
            } else {
                checkVersion();
            }
        } else {
            checkVersion();
        }
    }


    private void checkVersion() {
        // The progress dialog is dismissed on both success and failure, so it does not stay up
        // after the request ends.
        showProgressDialog();
        ApiService.getService(DdFacade.class)
                .getVersionInfo(String.valueOf(20), 179)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<VersionInfo>() {

                    @Override
                    public void success(VersionInfo versionInfo) {
                        SettingActivity.this.dismissProgressDialog();
                        // The fetched info is handed to UpdateManager.checkNewVersion, with this
                        // activity as the context.
                        UpdateManager.checkNewVersion(SettingActivity.this, versionInfo);
                    }

                    @Override
                    public void failure(Throwable e) {
                        SettingActivity.this.dismissProgressDialog();
                    }
                });
    }

}
