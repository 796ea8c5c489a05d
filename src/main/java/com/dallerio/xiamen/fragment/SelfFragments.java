/*
 * Shows the user's own profile page. It inflates and binds the layout, then shows or hides the
 * coach entry based on the stored user type. It fills the header from the current user whenever
 * the fragment resumes or a User event arrives on the main thread. While logged in, it also
 * requests card and message counts from the server and shows them as badges. Every menu tap goes
 * through onClick, which mostly routes through openAc, and openAc sends logged-out users to the
 * login screen instead. The isClick flag is shared by openAc and the setting case and blocks
 * further navigation until onResume clears it.
 */
package com.dallerio.xiamen.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.SPUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.AboutWeActivity;
import com.dallerio.xiamen.activity.LoginActivity;
import com.dallerio.xiamen.activity.SettingActivity;
import com.dallerio.xiamen.activity.about_order.MatchOrderListActivity;
import com.dallerio.xiamen.activity.about_order.OrderListActivity;
import com.dallerio.xiamen.activity.about_user.AdviseActivity;
import com.dallerio.xiamen.activity.about_user.CardActivity;
import com.dallerio.xiamen.activity.about_user.CoachTrainActivity;
import com.dallerio.xiamen.activity.about_user.CollectActivity;
import com.dallerio.xiamen.activity.about_user.CouponActivity;
import com.dallerio.xiamen.activity.about_user.MyIntegralActivity;
import com.dallerio.xiamen.activity.about_user.MyTrainActivity;
import com.dallerio.xiamen.activity.about_user.NewsActivity;
import com.dallerio.xiamen.activity.about_user.UserInfoActivity;
import com.dallerio.xiamen.activity.about_user.XiehuiActivity;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.MsgAndCardNumEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc2;

import de.hdodenhof.circleimageview.CircleImageView;

import lit.android.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfFragments extends  BaseFragment{


    /**
     * Records which branch updateLocalUserInfo last took: true after showing the user, false after
     * showing the login prompt.
     */
    public boolean isLogin;


    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.login_tip)
    TextView loginTip;
    @BindView(R.id.image_head)
    CircleImageView imageHead;
    @BindView(R.id.CoachTrain)
    RelativeLayout coachTrain;
    @BindView(R.id.coachView)
    View coachView;
    @BindView(R.id.tvCardNum)
    TextView tvCardNum;
    @BindView(R.id.tvMsgNum)
    TextView tvMsgNum;
    @BindView(R.id.myTrain)
    RelativeLayout myTrain;
    /**
     * Holds the "USER_TYPE" preference as read in initData.
     */
    String userType;

    private boolean isClick = false; // 防止重复点击标记，onResume 时重置

    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        // ButterKnife.bind fills every @BindView field from this view, and the other methods here
        // use those fields, so they must not run before this step.
        View view = View.inflate(getRcContext(), R.layout.fragment_selfs, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing preference yields the default "", which hides the coach entry; only the exact,
        // case-sensitive string "COACH" shows it.
        userType = SPUtils.get(App.INSTANCE, "USER_TYPE", "");
        if (userType.equals("COACH")) {
            // The coachView element is shown and hidden together with the CoachTrain row.
            coachTrain.setVisibility(View.VISIBLE);
            coachView.setVisibility(View.VISIBLE);
        } else {
            coachTrain.setVisibility(View.GONE);
            coachView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables navigation after returning from any screen opened by onClick, then refreshes
        // the header from the cached current user.
        isClick = false;
        updateLocalUserInfo(AppDataManager.getInst().getCurrentUserInfo().getUser());
    }

    /**
     * Runs on the main thread for each posted User event and is also called directly from
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLocalUserInfo(User user) {
        try {
            // The user branch runs when the app reports a login or when a non-null user is passed
            // in; the avatar URL gets a fixed resize query appended before Glide loads it.
            if (AppDataManager.getInst().isLogin() || user != null) {
                username.setText(user.getName());
                username.setTextColor(ContextCompat.getColor(getRcContext(), R.color.black));
                Glide.with(getActivity())
                        .load(user.getAvatar() + "?imageView2/0/w/100/h/100")
                        .centerCrop()
                        .dontAnimate()
                        .error(R.drawable.ic_lancher)
                        .placeholder(R.drawable.ic_lancher)
                        .into(imageHead);
                loginTip.setText("欢迎使用Ai运动");
                isLogin = true;
                // Badge counts are fetched only in this branch; the logged-out branch hides both
                // badges instead.
                getCardAndMsgNum();
            } else {
                username.setText("立即登录");
                username.setTextColor(ContextCompat.getColor(getRcContext(), R.color.btn_theme_color));
                tvCardNum.setVisibility(View.INVISIBLE);
                tvMsgNum.setVisibility(View.INVISIBLE);
                loginTip.setText("解锁更多实用功能");
                // With no avatar URL the request is only the query string, and both the
                // placeholder and the error image use R.drawable.ic_lancher.
                Glide.with(getActivity())
                        .load("?imageView2/0/w/100/h/100")
                        .centerCrop()
                        .dontAnimate()
                        .error(R.drawable.ic_lancher)
                        .placeholder(R.drawable.ic_lancher)
                        .into(imageHead);
                isLogin = false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the counts through TenFacade.getCardAndMsg, maps the response with BaseRefFunc2,
     * applies RxTransformer.ioMain, and updates the badges in the subscriber.
     */
    private void getCardAndMsgNum() {
        ApiService.getService(TenFacade.class).getCardAndMsg()
                .map(new BaseRefFunc2<>())
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<BaseResult<MsgAndCardNumEntity>>() {
                    @Override
                    public void success(BaseResult<MsgAndCardNumEntity> msgAndCardNumEntity) {
                        // A null result or null data hides both badges and returns early.
                        // Otherwise the message badge shows only a nonzero count: msgNum 3 shows
                        // "3", and 0 hides it.
                        if (msgAndCardNumEntity != null && msgAndCardNumEntity.data != null) {
                            if (msgAndCardNumEntity.data.getMsgNum() != 0) {
                                tvMsgNum.setVisibility(View.VISIBLE);
                                tvMsgNum.setText(String.valueOf(msgAndCardNumEntity.data.getMsgNum()));
                            } else {
                                tvMsgNum.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            tvMsgNum.setVisibility(View.INVISIBLE);
                            tvCardNum.setVisibility(View.INVISIBLE);
                            return;
                        }
                        // The card badge is shown even when the card count is 0, unlike the
                        // message badge.
                        tvCardNum.setVisibility(View.VISIBLE);
                        tvCardNum.setText(String.valueOf(msgAndCardNumEntity.data.getCardNum()));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure both badges are hidden, so counts from an earlier load do not
                        // stay on screen.
                        super.onError(t);
                        tvCardNum.setVisibility(View.INVISIBLE);
                        tvMsgNum.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @OnClick({R.id.about, R.id.setting, R.id.order, R.id.collect, R.id.info, R.id.username,
            R.id.coupon, R.id.advise, R.id.card, R.id.image_head, R.id.myEvent, R.id.img_click
            , R.id.login_tip, R.id.myXiehui, R.id.ll_my_integral, R.id.myTrain, R.id.CoachTrain})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.about:
                openAc(AboutWeActivity.class);
                break;
            case R.id.order:
                openAc(OrderListActivity.class);
                break;
            case R.id.myXiehui:
                openAc(XiehuiActivity.class);
                break;
            case R.id.coupon:
                openAc(CouponActivity.class);
                break;
            case R.id.setting:
                // Setting skips the login check and opens SettingActivity even when logged out,
                // but it still respects and sets isClick.
                if (isClick) {
                    return;
                }
                isClick = true;
                startActivity(SettingActivity.class);
                break;
            case R.id.advise:
                openAc(AdviseActivity.class);
                break;
            case R.id.card:
                openAc(CardActivity.class);
                break;
            case R.id.collect:
                openAc(CollectActivity.class);
                break;
            case R.id.ll_my_integral:
                openAc(MyIntegralActivity.class);
                break;
            case R.id.info:
            case R.id.username:
            case R.id.login_tip:
            case R.id.image_head:
                openAc(UserInfoActivity.class);
                break;
            case R.id.myEvent:
                openAc(MatchOrderListActivity.class);
                break;
            case R.id.myTrain:
                openAc(MyTrainActivity.class);
                break;
            case R.id.CoachTrain:
                openAc(CoachTrainActivity.class);
                break;
            case R.id.img_click:
                openAc(NewsActivity.class);
                break;
        }
    }

    /**
     * Returns at once while isClick is set. Otherwise it opens LoginActivity when logged out, or
     * clazz when logged in, and sets isClick in both cases, so further taps do nothing until
     * onResume.
     */
    private void openAc(Class clazz) {
        if (isClick) {
            return;
        }

        if (!AppDataManager.getInst().isLogin()) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(clazz);
        }
        isClick = true;
    }
}
