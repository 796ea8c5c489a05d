/*
 * Registration screen: it shows agreement links, requests an SMS code for the entered phone
 * number, and creates an account from the phone number, the code and a password typed twice.
 * initView binds the views, and initData then builds the tappable agreement text. Clicks on back,
 * sendCode and register all arrive at onClick, which validates the input before making any
 * request. Both requests subscribe with a RetrofitSubscriber that closes the progress dialog in
 * finalized. After a code is sent, a lazily created DownTimerHelper is started and reaches the
 * send button through getSmsCodeView.
 */
package com.dallerio.xiamen.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.KeyBoardUtils;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.StringUtils;
import com.selbemex.library.util.android.EditTextUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.AuthInfo;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.util.AppHelp;
import com.dallerio.xiamen.util.CommonUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.downtimer.DownTimerHelper;
import com.dallerio.xiamen.view.downtimer.IVerificationCodeView;

import lit.android.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IVerificationCodeView so that DownTimerHelper, which is built with this activity, can
 * obtain the send-code button.
 */
public class RegistertActivity extends BaseActivity implements IVerificationCodeView{
    @BindView(R.id.phoneNum)
    EditText phoneNum;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.sendCode)
    Button sendCode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.passwordAgin)
    EditText passwordAgin;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Stays null until the first successful SMS send, then is kept and restarted on later sends.
     */
    private DownTimerHelper downTimerHelper;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up every required
        // view in it.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        TAG = "注册";
    }

    @Override
    protected void initData() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span offsets below index this exact 20-character string: 7..13 covers the first
        // bracketed title (characters 7 to 12) and 14..20 covers the second, ending at the
        // string's length, so any change to the wording means recomputing them.
        String agreement = "登录即代表同意《隐私政策》和《用户协议》";
        spannableStringBuilder.append(agreement);
        // The two spans open AgreementShowActivity with different document keys, "1" and "2".
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementShowActivity.Launch(mContext, "1");
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementShowActivity.Launch(mContext, "2");
            }
        };
        spannableStringBuilder.setSpan(clickableSpan1, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#04C6D6")), 7, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#04C6D6")), 14, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvAgreement.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableStringBuilder);
    }

    /**
     * back finishes the screen, sendCode requests a code and register creates the account; each
     * branch returns early with an inline error or a toast at the first failed check.
     */
    @OnClick({R.id.sendCode, R.id.register, R.id.back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sendCode: {
                // Checks run in order: empty field first, then the StringUtils mobile format on
                // the trimmed text.
                if (EditTextUtil.isEmpty(phoneNum, "请输入手机号"))
                    return;
                if (!StringUtils.isMobileNo(phoneNum.getText().toString().trim())) {
                    EditTextUtil.showError(phoneNum, "请输入正确的手机号");
                    return;
                }
                KeyBoardUtils.hideKeyboard(phoneNum);
                // 获取验证码
                showProgressDialog("请稍候");
                AppDataManager.getInst().sendSmsCode(this, this, new AuthInfo(EditTextUtil.getText(phoneNum), 6))
                        .map(new BaseRefFunc1<Void>())
                        .compose(RxTransformer.ioMain(this))
                        .subscribe(new RetrofitSubscriber<Void>() {
                            @Override
                            public void success(Void result) {
                                showToast("短信发送成功");

                                // Created only on the first success, so later sends restart the
                                // same helper instead of making another.
                                if (downTimerHelper == null) {
                                    downTimerHelper = new DownTimerHelper(RegistertActivity.this, 60);
                                }
                                downTimerHelper.startDownTime();
                            }

                            @Override
                            protected void finalized() {
                                // Closes the dialog opened by showProgressDialog before the
                                // request.
                                dismissProgressDialog();
                            }

                            @Override public void onError(Throwable e) {
                                // The base handler runs first for every error; the dialog below is
                                // added only when the message exactly equals the
                                // user-already-exists text, so any change in that wording on
                                // either side disables it.
                                super.onError(e);
                                if ("用户已存在, 请直接登录".equals(e.getMessage())) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getRcContext());
                                    builder.setTitle("提示");
                                    builder.setMessage("用户已存在,请使用短信验证码登录？");
                                    // Confirming closes the registration screen and cancelling
                                    // only dismisses the dialog; setCancelable(false) means the
                                    // user must pick one of the two buttons.
                                    builder.setPositiveButton("确定", (dialogInterface, i) -> {
                                        RegistertActivity.this.finish();
                                    });
                                    builder.setNegativeButton("取消", (dialogInterface, i) -> {
                                    });
                                    builder.setCancelable(false).create();
                                    builder.show();
                                }
                            }
                        });

                break;
            }
            case R.id.register: {
                if (EditTextUtil.isEmpty(phoneNum, "请输入手机号"))
                    return;
                if (!StringUtils.isMobileNo(phoneNum.getText().toString().trim())) {
                    EditTextUtil.showError(phoneNum, "请输入正确的手机号");
                    return;
                }
                if (EditTextUtil.isEmpty(code, "请输入验证码"))
                    return;
                // A code shorter than 4 characters after trimming, such as "123", is rejected;
                // longer codes pass with no upper limit.
                if (code.getText().toString().trim().length() < 4) {
                    EditTextUtil.showError(code, "请输入正确的验证码");
                    return;
                }
                // The password rule lives in CommonUtils.checkedPassword and is applied to the
                // untrimmed text; a failure shows a toast rather than a field error.
                if (!CommonUtils.checkedPassword(password.getText().toString())) {
                    showToast("密码格式不正确");
                    return;
                }
                if (EditTextUtil.isEmpty(passwordAgin, "请重复密码"))
                    return;

                // These locals shadow the password and passwordAgin fields, so from here on the
                // EditTexts are reached through this.; the same holds for code further down.
                String password = EditTextUtil.getText(this.password);
                String passwordAgin = EditTextUtil.getText(this.passwordAgin);
                // The comparison is exact, so "abc123" against "abc124" is flagged on the first
                // password field.
                if (!password.equals(passwordAgin)) {
                    EditTextUtil.showError(this.password, "两次输入密码不一致");
                    return;
                }
                // hide the keyboard from the first field that holds it
                if (!KeyBoardUtils.hideKeyboard(phoneNum) && !KeyBoardUtils.hideKeyboard(this.code)
                        && !KeyBoardUtils.hideKeyboard(this.password)) {
                    KeyBoardUtils.hideKeyboard(this.passwordAgin);
                }

                // Declared final because the success callback below stores it after registration
                // completes.
                final String mobile = EditTextUtil.getText(phoneNum);
                String code = EditTextUtil.getText(this.code);

                // The request body holds mobile, code, password and a fixed channel value
                // "android"; a JSONException stops registration with a toast before any request is
                // sent.
                JSONObject params = new JSONObject();
                try {
                    params.put("mobile", mobile);
                    params.put("code", code);
                    params.put("password", password);
                    params.put("channel", "android");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("非法参数!");
                    return;
                }
                showProgressDialog("请稍候", false, null);
                ApiService.getService(UacFacade.class).createUser(params)
                        .map(new BaseRefFunc1<Void>())
                        .compose(RxTransformer.ioMain(this))
                        .subscribe(new RetrofitSubscriber<Void>() {
                            @Override
                            public void success(Void result) {
                                showToast("注册成功!");
                                // The registered number is saved under the "phone" key in SPUtils
                                // before the screen closes; the analytics event still runs after
                                // finish(), which only schedules the close.
                                SPUtils.put(App.INSTANCE,"phone", mobile);
                                finish();
                                AppHelp.onTCAgentType("android App注册", "注册人数", RegistertActivity.this);
                            }

                            @Override
                            protected void finalized() {
                                dismissProgressDialog();
                            }
                        });
            }
                break;
        }
    }

    @Override
    public TextView getSmsCodeView() {
        return sendCode;
    }
}
