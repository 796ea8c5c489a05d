/*
 * Resets a password using a phone number and an SMS code. The send button validates the number,
 * requests a code through AppDataManager and, on success, starts a 60-second countdown in
 * DownTimerHelper, which gets the button to update through getSmsCodeView. Commit validates the
 * phone, the code and both password fields in that order, stopping at the first failure, then
 * posts mobile, code and password as JSON to UacFacade.resetPassword. On success it remembers the
 * phone number under "phone" and closes the screen; both requests dismiss their progress dialog in
 * finalized.
 */
package com.dallerio.xiamen.activity;

import android.os.Bundle;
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
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.StringUtils;
import com.selbemex.library.util.android.EditTextUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.AuthInfo;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.util.CommonUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.downtimer.DownTimerHelper;
import com.dallerio.xiamen.view.downtimer.IVerificationCodeView;

import lit.android.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记/修改密码：手机号 + 短信验证码 + 新密码
 */
public class ForgetPassWordActivity extends BaseActivity implements IVerificationCodeView {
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

    /**
     * Created on the first successful send and reused after that, so later sends call
     * startDownTime on the same helper instead of creating another.
     */
    private DownTimerHelper downTimerHelper;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        TAG = "忘记密码";
    }

    @OnClick({R.id.sendCode, R.id.commit, R.id.back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sendCode:
                // checkPhone has already marked the field with its own error, so a failed check
                // just returns without sending a request.
                if (!checkPhone()) return;
                showProgressDialog("请稍候");
                AppDataManager.getInst().sendSmsCode(this, this, new AuthInfo(EditTextUtil.getText(phoneNum), 2))
                        .map(new BaseRefFunc1<Void>())
                        .compose(RxTransformer.ioMain(this))
                        .subscribe(new RetrofitSubscriber<Void>() {
                            @Override
                            public void success(Void result) {
                                showToast("短信发送成功");
                                if (downTimerHelper == null) {
                                    downTimerHelper = new DownTimerHelper(ForgetPassWordActivity.this, 60);
                                }
                                downTimerHelper.startDownTime();
                            }

                            @Override
                            protected void finalized() {
                                dismissProgressDialog();
                            }
                        });
                break;
            case R.id.commit:
                if (!checkPhone()) return;
                if (EditTextUtil.isEmpty(code, "请输入验证码")) return;
                // The format is checked before the match with passwordAgin, so an invalid password
                // shows only this toast even if the two fields also differ.
                if (!CommonUtils.checkedPassword(password.getText().toString())) {
                    showToast("密码格式不正确");
                    return;
                }
                // Both fields are compared as read by EditTextUtil.getText, while the format check
                // above reads password.getText() directly.
                if (!EditTextUtil.getText(password).equals(EditTextUtil.getText(passwordAgin))) {
                    EditTextUtil.showError(passwordAgin, "两次输入密码不一致");
                    return;
                }
                // Captured as final before the request so the success callback stores exactly the
                // number that was submitted, even if the field is edited while the request runs.
                final String mobile = EditTextUtil.getText(phoneNum);
                JSONObject params = new JSONObject();
                // A JSONException ends the commit with a toast before any dialog is shown, so no
                // request is sent.
                try {
                    params.put("mobile", mobile);
                    params.put("code", EditTextUtil.getText(code));
                    params.put("password", EditTextUtil.getText(password));
                } catch (JSONException e) {
                    showToast("非法参数!");
                    return;
                }
                showProgressDialog("请稍候", false, null);
                ApiService.getService(UacFacade.class).resetPassword(params)
                        .map(new BaseRefFunc1<Void>())
                        .compose(RxTransformer.ioMain(this))
                        .subscribe(new RetrofitSubscriber<Void>() {
                            @Override
                            public void success(Void result) {
                                showToast("密码修改成功");
                                // Saved through SPUtils with the application instance, so the
                                // value is written even though this activity finishes on the next
                                // line.
                                SPUtils.put(App.INSTANCE, "phone", mobile);
                                finish();
                            }

                            @Override
                            protected void finalized() {
                                dismissProgressDialog();
                            }
                        });
                break;
        }
    }

    /**
     * Returns false after marking the field: an empty field gets the prompt passed to isEmpty, and
     * a non-empty but malformed number gets showError.
     */
    private boolean checkPhone() {
        if (EditTextUtil.isEmpty(phoneNum, "请输入手机号")) return false;
        if (!StringUtils.isMobileNo(EditTextUtil.getText(phoneNum))) {
            EditTextUtil.showError(phoneNum, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Gives the countdown helper the send button; the helper receives this activity as its
     * IVerificationCodeView.
     */
    @Override
    public TextView getSmsCodeView() {
        return sendCode;
    }
}
