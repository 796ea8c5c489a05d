/*
 * Decides at startup between a first-run guide flow and a splash/ad flow, then hands off to
 * GuideActivity or MainActivity and forwards the incoming push_bundle extra. onCreate fetches
 * sport types in the background and checks storage and phone-state permissions. Once those are
 * settled, initNeedLoadDate reads the firstCome preference. On a first run it downloads the module
 * 9 guide images to external storage while a Timer falls back to MainActivity after three ticks.
 * Otherwise it fetches the module 10 ad and runs a one-second Handler loop that shows a countdown
 * or goes straight to MainActivity.
 */
package com.dallerio.xiamen.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selbemex.library.rx.base.RcRxLifeActivity;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.ScreenUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.RecommendAd;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.SportType;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends RcRxLifeActivity {
    @BindView(R.id.imgAd)
    ImageView imgAd;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.imgSplash)
    ImageView imgSplash;
    /**
     * Saved file path for each guide image, indexed by its position in the comma-separated URL
     * list, so URL order survives downloads finishing out of order.
     */
    String[] imgPath = null;
    /**
     * Number of guide URLs; saveBitmap compares its running count against this to detect the last
     * save.
     */
    private int imgPathListSize = 0;
    /**
     * Tick counter for runnable on the splash path, and saved-image counter on the guide path;
     * initNeedLoadDate starts only one of these paths.
     */
    private int loadTime = 0;
    /**
     * Run count of the first-run fallback TimerTask.
     */
    private int loadTimer = 0;
    private ArrayList<String> imgPathList;
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Seconds left on the ad countdown, decremented once per tick from the fifth tick on.
     */
    private int recLen = 3;//倒计时
    private Timer timer = new Timer();
    private Handler handler = new Handler();

    /**
     * One-second loop started by initNeedLoadDate on the returning-user path. Ticks 1 to 3 only
     * count, tick 4 decides between ad and MainActivity, and later ticks run the countdown.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            loadTime++;
            // Reposted before the checks, so the loop keeps ticking until onDestroy removes the
            // callback.
            handler.postDelayed(this, 1000);
            // At about four seconds the ad is shown only if the module 10 request has already
            // returned a non-empty list. A late or empty response sends the user to MainActivity.
            if (loadTime == 4) {
                if (isShowAdPage) {
                    tvCountDown.setVisibility(View.VISIBLE);
                    imgSplash.setVisibility(View.GONE);
                } else {
                    toMain();
                }
            } else if (loadTime > 4) {
                recLen--;
                String countDownTime = recLen + "秒";
                tvCountDown.setText(countDownTime);
                if (recLen == 0) {
                    toMain();
                }
            }
        }
    };
    private boolean isShowAdPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Status bar setup runs before super.onCreate. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only
        // from API 23, hence the version split.
        ScreenUtils.setTranslucentStatus(this, R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Sport types load asynchronously alongside the permission check; navigation does not wait
        // for them.
        initSportTypes();
        checkPermission();
    }

    /**
     * First-run fallback, scheduled with a 1 s delay and a 1 s period. Its third run, about three
     * seconds in, cancels the Timer and opens MainActivity unless loadImageList cancelled the
     * Timer first. It runs on the Timer's own thread.
     */
    private TimerTask getTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                loadTimer++;
                if (loadTimer == 3) {
                    timer.cancel();
                    Intent intent = new Intent();
                    intent.putExtra("push_bundle", getIntent().getBundleExtra("push_bundle"));
                    intent.setClass(getRcContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
    }

    private void toMain() {
        Intent intent = new Intent();
        intent.putExtra("push_bundle", getIntent().getBundleExtra("push_bundle"));
        intent.setClass(getRcContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Below API 23 permissions come with installation, so loading starts at once. Otherwise only
     * the missing permissions are requested under request code 1, and initNeedLoadDate then waits
     * for onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            };
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限，加入权限列表
                    mPermissionList.add(permission);
                }
            }
            if (mPermissionList.size() > 0) { //有权限没有通过，去申请
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
            } else {
                initNeedLoadDate();
            }
        } else {
            initNeedLoadDate();
        }
    }

    private void initNeedLoadDate() {
        // A missing preference reads as false, so a fresh install takes the guide path.
        boolean firstCome = (boolean) SPUtils.get(getRcContext(), "firstCome", false);
        if (!firstCome) {//第一次进，加载引导页数据
            imgPathList = new ArrayList<>();
            getGuideImgList(9);
            // The fallback timer starts together with the guide image request and races it.
            timer.schedule(getTimerTask(), 1000, 1000);
        } else {//不是第一次进来，加载闪屏页数据
            handler.postDelayed(runnable, 1000);
            getGuideImgList(10);
        }
    }

    /**
     * Sorts the first response's sport types by ascending orderNo and stores them in the
     * AppDataManager singleton for other screens.
     */
    private void initSportTypes() {
        DdFacade ddFacade = ApiService.getService(DdFacade.class);
        ddFacade.getSportTypes(1)
                .map(new BaseRefFunc1<>()).map(pagination -> {
                    List<SportType> results = pagination.getDataList();
                    Collections.sort(results, (o1, o2) -> o1.getOrderNo() - o2.getOrderNo());
                    return results;
                })
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<SportType>>() {
                    @Override
                    public void success(List<SportType> results) {
                        AppDataManager.getInst().setSportTypes(results);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (permissions.length == 0) {
                    break;
                }
                switch (permissions[0]) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_PHONE_STATE:
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            initNeedLoadDate();
                        } else {
                            boolean firstCome = (boolean) SPUtils.get(getRcContext(), "firstCome", false);
                            // A denied returning user goes straight to MainActivity.
                            if (!firstCome) {//第一次进，跳转引导页
                                Intent intent = new Intent();
                                intent.putExtra("push_bundle", getIntent().getBundleExtra("push_bundle"));
                                intent.setClass(getRcContext(), GuideActivity.class);
                                jump(intent);
                            } else {
                                toMain();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * modules 9 asks for guide images and feeds loadImageList; any other value, here 10, asks for
     * the splash ad and sets isShowAdPage.
     */
    private void getGuideImgList(final int modules) {
        DdFacade ddFacade = ApiService.getService(DdFacade.class);
        ddFacade.getCommendPic("ANDROID_USER", modules)
                .map(new BaseRefFunc1<>()).compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<RecommendAd>>() {
                    @Override
                    public void success(List<RecommendAd> recommendAdList) {
                        if (modules == 9) {
                            if (recommendAdList.size() > 0) {
                                // Only the first item is used; its pictureUrl holds every guide
                                // URL separated by commas, so "a,b,c" gives three downloads and
                                // imgPathListSize 3.
                                List<String> urlList = Arrays.asList(recommendAdList.get(0).getPictureUrl().split(","));
                                imgPath = new String[urlList.size()];
                                imgPathListSize = urlList.size();
                                if (imgPathListSize > 0) {
                                    loadImageList(urlList);
                                }
                            }
                        } else {
                            // Read by runnable at its fourth tick; if this arrives later, the ad
                            // is skipped.
                            isShowAdPage = recommendAdList.size() > 0;
                            if (isShowAdPage) {
                                Glide.with(getRcContext()).load(recommendAdList.get(0).getPictureUrl()).into(imgAd);
                            }
                        }
                    }
                });
    }

    /**
     * Starts one Glide byte download per URL, all in parallel. finalI pins each callback to its
     * URL index. The save that completes the count cancels the fallback Timer and passes the
     * ordered paths to GuideActivity after jump's 2 s delay. If any download never reaches
     * onResourceReady, the count stays short and the Timer sends the user to MainActivity.
     */
    private void loadImageList(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            final int finalI = i;
            Glide.with(getRcContext()).load(list.get(i)).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                @Override
                public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                    try {
                        if (saveBitmap(finalI, resource)) {
                            timer.cancel();
                            imgPathList.addAll(Arrays.asList(imgPath));
                            Intent intent = new Intent();
                            intent.putExtra("push_bundle", getIntent().getBundleExtra("push_bundle"));
                            intent.putExtra("imgPathList", imgPathList);
                            intent.setClass(getRcContext(), GuideActivity.class);
                            jump(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Writes one image under /splash on external storage and reports whether it was the last
     * expected save. loadTime counts calls that reach the directory step, and the call that brings
     * it to imgPathListSize returns true. With 3 URLs, the third save in completion order returns
     * true, whatever its index. If storage is not mounted, it returns false without counting.
     */
    private boolean saveBitmap(int i, byte[] datas) {
        boolean flag = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fileOutputStream = null;
            try {
                String path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/splash";
                File desDir = new File(path);
                if (desDir.exists()) {
                    desDir.delete();
                }
                desDir.mkdirs();
                loadTime++;
                if (loadTime == imgPathListSize) {
                    flag = true;
                }
                // The timestamp plus index keeps names distinct per run; imgPath[i] records the
                // path in URL order.
                String filepath = path + "/guide" + System.currentTimeMillis() + "-" + i + ".jpg";
                fileOutputStream = new FileOutputStream(filepath);
                fileOutputStream.write(datas);
                imgPath[i] = filepath;
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * Starts the target and closes the splash 2 s later on a Handler created on the calling
     * thread.
     */
    private void jump(final Intent intent) {
        Handler handler1 = new Handler();
        handler1.postDelayed(() -> {
            startActivity(intent);
            finish();
        }, 2000);
    }

    /**
     * Removing runnable stops the self-reposting countdown loop; Glide's memory cache is also
     * cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.get(this).clearMemory();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacks(runnable);
    }
}
