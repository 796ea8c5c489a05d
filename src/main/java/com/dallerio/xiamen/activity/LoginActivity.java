/*
 * Runs the login screen, where the user signs in with a phone number and SMS code or with a
 * username and password; one link switches between the two input groups. A login click checks the
 * inputs, gets a token through AppDataManager and stores it as a bearer token. It then fetches the
 * user, and on success saves the credentials, posts a UserInfo event and closes with RESULT_OK.
 * The send-code button requests an SMS and starts a 60-second countdown on the button that
 * getSmsCodeView returns.
 */
package com.dallerio.xiamen.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.KeyBoardUtils;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.StringUtils;
import com.selbemex.library.util.WebkitUtil;
import com.selbemex.library.util.android.EditTextUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.TokenResponse;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.bean.UserState;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.AuthInfo;
import com.dallerio.xiamen.model.vo.UserInfo;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.downtimer.DownTimerHelper;
import com.dallerio.xiamen.view.downtimer.IVerificationCodeView;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 描述: 登录页面
 * <p>
 * 注释: 登录页面
 */
public class LoginActivity extends BaseActivity implements IVerificationCodeView {
    /**
     * Starts in SMS mode and is read by both onClick and refreshLoginUiStatus, so changing it
     * without calling refreshLoginUiStatus leaves the visible inputs out of step with the login
     * path that runs.
     */
    private boolean isSmsLogin = true;
    /**
     * Set only in initView from the intent action; when true, finish and onBackPressed use a
     * slide-down exit animation.
     */
    private boolean noAuth;//权限过期后跳到登录页面

    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.wx_login)
    TextView wx_login;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_seeIcon)
    ImageView imgSeeIcon;
    @BindView(R.id.llSms)
    LinearLayout llSms;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.sendCode)
    Button sendCode;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.tvSmsLogin)
    TextView tvSmsLogin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Created lazily on the first successful SMS send and reused afterwards, so later sends
     * restart the same countdown object.
     */
    private DownTimerHelper downTimerHelper;
    //添加用户类型供页面使用
    private String userType;


    /**
     * False while the password is masked; onClick() flips it and copies it into the eye icon's
     * selected state.
     */
    private boolean mbDisplayFlg = false;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView so ButterKnife can find the inflated views; every
        // field access below depends on it.
        ButterKnife.bind(this);
        TAG = "登录";

        // A launch with exactly this action means the session has expired, so the stored session
        // is cleared through logout before the form is shown.
        noAuth = TextUtils.equals(getIntent().getAction(), "com.lqty.zhty.ACTION.NoAuth.login");
        if (noAuth) {
            showToast("登录过期，请重新登录");
            AppDataManager.getInst().logout();
        }
        // Applies the default SMS mode to the layout before the screen first appears.
        refreshLoginUiStatus();
    }


    @Override
    protected void initData() {
        // Prefills the account with the phone saved after the last successful login, or an empty
        // string when none is stored.
        account.setText((String) SPUtils.get(App.INSTANCE, "phone", ""));

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("登录即代表同意《隐私政策》和《用户协议》");
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementShowActivity.Launch(mContext, "1");
            }
        };

        ClickableSpan clickableSpan5 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementShowActivity.Launch(mContext, "2");
            }
        };

        // Span offsets count characters in the text above: 7 to 13 covers the first bracketed
        // title with its brackets, 14 to 20 the second, and index 13, the joining character, stays
        // plain.
        ssb.setSpan(clickableSpan4, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan5, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#04C6D6")), 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#04C6D6")), 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(ssb);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the two
        // titles would only be coloured.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(ssb);
    }

    @OnClick({R.id.login, R.id.register, R.id.back, R.id.wx_login, R.id.qq_login, R.id.weibo_login, R.id.forget, R.id.tvSmsLogin, R.id.sendCode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.forget: //忘记密码
                startActivity(ForgetPassWordActivity.class);
                break;
            case R.id.login: //登录
                if (EditTextUtil.isEmpty(account, "请输入用户名")) {
                    return;
                }

                // The account must have at least 4 characters after trimming, so "abc" is rejected
                // here in both login modes.
                if (account.getText().toString().trim().length() < 4) {
                    EditTextUtil.showError(account, "请输入正确的用户名");
                    return;
                }
                String username = EditTextUtil.getText(account);
                Observable<BaseResult<TokenResponse>> originObservable;

                // The password is read in both modes because success stores it in preferences
                // whichever mode was used; in SMS mode this is whatever the hidden password field
                // holds.
                final String password = EditTextUtil.getText(pwd);
                if (isSmsLogin) {
                    if (EditTextUtil.isEmpty(code, "请输入验证码")) {
                        return;
                    }

                    // Codes shorter than 6 trimmed characters are rejected locally, for example
                    // "12345"; longer input is passed on.
                    if (code.getText().toString().trim().length() < 6) {
                        EditTextUtil.showError(code, "请输入正确的验证码");
                        return;
                    }

                    String smsCode = EditTextUtil.getText(code);
                    originObservable = AppDataManager.getInst().getSmsToken(new AuthInfo(username, smsCode, true));
                } else {
                    if (EditTextUtil.isEmpty(pwd, "请输入密码")) {
                        return;
                    }

                    if (pwd.getText().toString().trim().length() < 4) {
                        EditTextUtil.showError(pwd, "请输入正确的密码");
                        return;
                    }

                    // If hiding the keyboard through the account field returns false, the password
                    // field is tried instead.
                    if (!KeyBoardUtils.hideKeyboard(account)) {
                        KeyBoardUtils.hideKeyboard(pwd);
                    }
                    originObservable = AppDataManager.getInst().getToken(
                            new AuthInfo(username, password, true, true));
                }
                showProgressDialog("请稍候", false, null);
                // Order matters here: doOnNext stores the token with the "Bearer " prefix before
                // flatMap issues getUser, so the user request is made after the token is set. The
                // combined result is then delivered through RxTransformer.ioMain(this).
                originObservable
                        .map(new BaseRefFunc1<>())
                        .doOnNext(tokenResponse -> AppDataManager.getInst().setToken("Bearer " + tokenResponse.getAccess_token()))
                        .flatMap(tokenResponse ->
                                ApiService.getService(UacFacade.class).getUser().map(new BaseRefFunc1<>())
                        ).compose(RxTransformer.ioMain(this))
                        .subscribe(new RetrofitSubscriber<User>() {
                            @Override
                            public void success(User user) {
                                // getUserState starts a separate request. The credentials are
                                // saved, AppDataManager gets the user and the interceptor, and the
                                // UserInfo event notifies subscribers. Then the token read back
                                // from AppDataManager is written as the nativeToken cookie for the
                                // WX host before the activity closes with RESULT_OK.
                                showToast("登录成功！");
                                getUserState();
                                SPUtils.put(App.INSTANCE, "phone", username);
                                SPUtils.put(App.INSTANCE, "pwd", password);
                                AppDataManager.getInst().setCurrentUser(user);
                                AppDataManager.getInst().setInterceptor();
                                EventBus.getDefault().post(new UserInfo());
                                WebkitUtil.setCookie(ApiService.getHostUrl("WX"),"nativeToken",AppDataManager.getInst().getCurrentUserInfo().getToken());
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void failure(Throwable e) {
                                // Any failure in the token or user step clears the session, so a
                                // token stored by doOnNext is not left without a user.
                                AppDataManager.getInst().logout();
                                dismissProgressDialog();
                            }
                        });
                break;
            case R.id.register: //注册
                startActivity(RegistertActivity.class);
                break;
            case R.id.sendCode: //获取验证码
                if (EditTextUtil.isEmpty(account, "请输入手机号")) {
                    return;
                }

                // Sending a code needs a number that passes StringUtils.isMobileNo, which is
                // stricter than the 4-character check used for login.
                if (!StringUtils.isMobileNo(account.getText().toString().trim())) {
                    EditTextUtil.showError(account, "请输入正确的手机号");
                    return;
                }

                KeyBoardUtils.hideKeyboard(account);
                showProgressDialog("请稍候");
                AppDataManager.getInst().sendSmsCode(this, this, new AuthInfo(EditTextUtil.getText(account), 1))
                        .map(new BaseRefFunc1<>())
                        .compose(RxTransformer.ioMain(this))
                        .subscribe(new RetrofitSubscriber<Void>() {
                            @Override
                            public void success(Void response) {
                                showToast("短信发送成功");
                                // The helper is built once with 60 and this activity as
                                // IVerificationCodeView; each later success calls startDownTime
                                // again on the same instance.
                                if (downTimerHelper == null) {
                                    downTimerHelper = new DownTimerHelper(LoginActivity.this, 60);
                                }
                                downTimerHelper.startDownTime();
                            }

                            @Override
                            protected void finalized() {
                                // The progress dialog is dismissed only in this hook; neither
                                // success nor onError closes it.
                                dismissProgressDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // super.onError runs for every error, and only an error whose
                                // message exactly matches this text also gets a blocking dialog.
                                if ("用户不存在, 请先注册!".equals(e.getMessage())) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getRcContext());
                                    builder.setTitle("提示");
                                    builder.setMessage(e.getMessage());
                                    builder.setPositiveButton("确定", (dialog, which) -> {
                                    });
                                    builder.setCancelable(false).create().show();
                                }
                            }
                        });
                break;
            case R.id.tvSmsLogin:
                // Each tap flips between SMS and password login; the label then names the mode the
                // next tap switches to.
                isSmsLogin = !isSmsLogin;
                refreshLoginUiStatus();
                break;
            case R.id.wx_login: // 微信登录
                showProgressDialog("请稍候", false, null);
                IWXAPI api = WXAPIFactory.createWXAPI(this, "wx", false);
                api.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                boolean success = api.sendReq(req);
                // The progress dialog is closed here only when sendReq returns false; on true this
                // handler leaves it showing.
                if (!success) {
                    dismissProgressDialog();
                    ToastUtil.toast("登录失败");
                }
                break;
        }
    }

    /**
     * Started from login success without waiting for it; on success it only keeps the user type in
     * userType and in preferences under USER_TYPE, and it has no failure handling of its own.
     */
    public void getUserState() {
        ApiService.getService(TrainFacade.class)
                .getUserState()
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this)).subscribe(new RetrofitSubscriber<UserState>() {
            @Override
            public void success(UserState userState) {
                userType = userState.getUserType();
                SPUtils.put(App.INSTANCE, "USER_TYPE", userType);
            }
        });
    }


    @OnClick({R.id.img_seeIcon})
    public void onClick() {

        // When masked, the password switches to plain text; otherwise it is masked again.
        if (!mbDisplayFlg) {
            pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        mbDisplayFlg = !mbDisplayFlg;
        imgSeeIcon.setSelected(mbDisplayFlg);
        // Puts the cursor at the end of the password after the transformation changes.
        pwd.setSelection(pwd.getText().length());
    }

    private void refreshLoginUiStatus() {
        // Exactly one input group is visible at a time, and the toggle text names the other mode.
        llSms.setVisibility(isSmsLogin ? View.VISIBLE : View.GONE);
        llPassword.setVisibility(isSmsLogin ? View.GONE : View.VISIBLE);
        tvSmsLogin.setText(isSmsLogin ? "密码登录" : "验证码登录");
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so that only expired-session launches swap the default
        // exit for the slide-down animation.
        if (noAuth) overridePendingTransition(0, R.anim.base_slide_bottom_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back presses get the same slide-down exit as finish when noAuth is set.
        if (noAuth) overridePendingTransition(0, R.anim.base_slide_bottom_out);
    }

    @Override
    public TextView getSmsCodeView() {
        // DownTimerHelper is given this activity as IVerificationCodeView, and this returns the
        // send-code button for it.
        return sendCode;
    }
}
