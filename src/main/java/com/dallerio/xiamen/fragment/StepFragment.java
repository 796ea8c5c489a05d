/*
 * Shows today's step count against a target on a StepArcView, along with the points earned, and
 * switches between logged-in and logged-out panels. initView registers with EventBus, and initData
 * binds and starts StepService, whose callback adds increments to currentStep. initData then calls
 * getStep, which loads the server count while logged in. While logged in, a Handler runnable sends
 * currentStep to the server every stepUpdateDelayMillis through saveStep, and each reply sets the
 * next target and the points text. A UserInfo event resets everything on logout or reloads on
 * login, and onDestroyView undoes the binding, the timer and the EventBus registration.
 */
package com.dallerio.xiamen.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.LoginActivity;
import com.dallerio.xiamen.model.bean.DateStep;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.UserInfo;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.service.StepService;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.StepArcView;

import lit.android.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class StepFragment extends BaseFragment {

    @BindView(R.id.tvGianIntegral)
    TextView tvGianIntegral;
    @BindView(R.id.tvNextTarget)
    TextView tvNextTarget;
    @BindView(R.id.cc)
    StepArcView cc;
    @BindView(R.id.llLoginOutStatus)
    LinearLayout llLoginOutStatus;
    @BindView(R.id.llLoginStatus)
    LinearLayout llLoginStatus;
    private StepService stepService;
    /**
     * Steps shown on the arc. The value starts from the service count, grows with each service
     * increment, and is raised to the server's count when that is larger.
     */
    private Integer currentStep = 0;
    /**
     * Target for the arc until a saveStep reply replaces it with getNextStepCount; it goes back to
     * 3000 on logout.
     */
    private int targetStep = 3000;
    /**
     * 20000 ms, so a logged-in user's steps are reported every 20 seconds.
     */
    private long stepUpdateDelayMillis = 20000;
    /**
     * Bound to the Looper of the thread that constructs the fragment; both the runnable and the
     * removals in onDestroyView and loginStatusUpdate use it.
     */
    private Handler handler = new Handler();
    // 登录状态下定时上报步数，退出登录后停止
    private Runnable startUpdateStepRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting before saveStep keeps the cycle going even when a request fails; the login
            // check on each tick is what ends the cycle.
            if (AppDataManager.getInst().isLogin()) {
                handler.postDelayed(this, stepUpdateDelayMillis);
                saveStep();
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Result of bindService; onDestroyView unbinds only when this is true.
     */
    private boolean isBind = false;

    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = View.inflate(getRcContext(), R.layout.fragment_step, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        // Tapping the logged-out panel opens the login screen.
        llLoginOutStatus.setOnClickListener(view -> {
            startActivity(LoginActivity.class);
        });
        setupService();
        getStep();
    }

    private void setupService() {
        Intent intent = new Intent(getActivity(), StepService.class);
        // Binds with BIND_AUTO_CREATE and also starts the service, so the service keeps running
        // after this fragment unbinds.
        isBind = getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
        getActivity().startService(intent);
    }

    /**
     * When logged in, shows the step panel, schedules the first report 20 seconds ahead, and
     * fetches today's count from the server.
     */
    public void getStep() {
        if (AppDataManager.getInst().isLogin()) {
            llLoginStatus.setVisibility(View.VISIBLE);
            llLoginOutStatus.setVisibility(View.GONE);
            handler.postDelayed(startUpdateStepRunnable, stepUpdateDelayMillis);
            ApiService.getService(TenFacade.class).getStep()
                    .map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(new RetrofitSubscriber<DateStep>() {
                        @Override
                        public void success(DateStep dateStep) {
                            // The server count only raises currentStep: local 120 with server 500
                            // gives 500, while local 800 with server 500 keeps 800. The result is
                            // then reported back at once.
                            if (dateStep != null && dateStep.getStepcount() > currentStep) {
                                currentStep = dateStep.getStepcount();
                            }
                            saveStep();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        } else {
            llLoginStatus.setVisibility(View.GONE);
            llLoginOutStatus.setVisibility(View.VISIBLE);
            // When logged out, the arc shows the current values of currentStep and targetStep
            // without any server call.
            cc.setCurrentCount(targetStep, currentStep);
        }
    }

    /**
     * Sends a body of stepcount = currentStep and reportChannel 0; a JSONException from put is
     * only printed.
     */
    public void saveStep() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("stepcount", currentStep);
            jsonObject.put("reportChannel", 0);
            ApiService.getService(TenFacade.class).saveStep(jsonObject)
                    .map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain())
                    .subscribe(new RetrofitSubscriber<DateStep>() {
                        @Override
                        public void success(DateStep dateStep) {
                            // The field is set first and read below through StepFragment.this,
                            // because the local String named targetStep shadows it in this method.
                            targetStep = dateStep.getNextStepCount();
                            String step = "今日已经获得积分 " + dateStep.getIntegral() + "分";
                            String targetStep = "完成当前目标可获得" + dateStep.getNextIntegral() + "积分";
                            cc.setCurrentCount(StepFragment.this.targetStep, currentStep);
                            tvGianIntegral.setText(step);
                            tvNextTarget.setText(targetStep);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This connection is shared by setupService, onDestroyView and loginStatusUpdate.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            stepService = ((StepService.StepBinder) service).getService();
            stepService = ((StepService.StepBinder) service).getService();
            // On connect, the service's count replaces currentStep. Each callback increment is
            // then added and the arc redrawn, so 100 plus an increment of 1 shows 101.
            currentStep = stepService.getStepCount();
            cc.setCurrentCount(targetStep, currentStep);
            stepService.registerCallback(increment -> {
                currentStep += increment;
                cc.setCurrentCount(targetStep, currentStep);
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            stepService = null;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending report ticks are removed and the EventBus registration made in initView is
        // undone, matching the registration made on each view creation.
        if (isBind) {
            getActivity().unbindService(conn);
        }
        handler.removeCallbacks(startUpdateStepRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusUpdate(UserInfo userInfo) {
        // On logout this unbinds and rebinds the service, resets the count to 0 and the target to
        // 3000, stops reporting and shows the logged-out panel. The rebind connects later, and
        // onServiceConnected then replaces that 0 with the service's count. On login, getStep
        // reloads the count and restarts reporting.
        if (!AppDataManager.getInst().isLogin()) {
            getActivity().unbindService(conn);
            setupService();
            currentStep = 0;
            targetStep = 3000;
            handler.removeCallbacks(startUpdateStepRunnable);
            llLoginStatus.setVisibility(View.GONE);
            llLoginOutStatus.setVisibility(View.VISIBLE);
        } else {
            getStep();
        }
    }
}
