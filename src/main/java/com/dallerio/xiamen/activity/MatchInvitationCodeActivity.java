/*
 * Screen where the user enters an invitation code for a match whose id arrives in the intent extra
 * "matchId". Tapping the pay button checks that the field is not empty, shows a progress dialog,
 * and sends the code and match id to the server. On success it hands the code back to the caller
 * in the result intent and closes. On failure it only dismisses the dialog, so the user can edit
 * the code and retry.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import lit.android.base.BaseActivity;

import org.json.JSONObject;

public class MatchInvitationCodeActivity extends BaseActivity {


    @BindView(R.id.evInvitationCode)
    EditText evInvitationCode;
    private String matchId;

    @Override
    protected void initView(Bundle savedIntanceState) {
        super.initView(savedIntanceState);
        setContentView(R.layout.activity_match_invitation_code);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Read from the launching intent; the value is null if the caller did not supply it, and
        // it is sent unchanged with the code.
        matchId = getIntent().getStringExtra("matchId");
    }

    @OnClick({R.id.back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_pay:
                verifyCode();

                break;
        }


    }

    /**
     * Empty input is rejected locally with a toast and focus on the field; whitespace-only input
     * is not empty and goes to the server.
     */
    private void verifyCode() {
        if (evInvitationCode.getText().toString().isEmpty()) {
            showToast("请输入邀请码");
            evInvitationCode.requestFocus();
            return;
        }
        // The dialog is dismissed in both the success and the error callback, so every request
        // path closes it.
        showProgressDialog();
        ApiService.getService(MatchFacade.class).verifyCode(evInvitationCode.getText().toString(), matchId)

                .map(new BaseRefFunc1<JSONObject>())
                .compose(RxTransformer.<JSONObject>ioMain(this))
                .subscribe(new RetrofitSubscriber<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject) {
                        dismissProgressDialog();
                        LogUtils.e(jsonObject);
                        showToast("添加成功");
                        // Reuses the launching intent, so the caller gets back its own extras plus
                        // the new "invitationCode".
                        Intent intent = getIntent();
                        intent.putExtra("invitationCode", evInvitationCode.getText().toString());
                        // The result code is the literal 200, not RESULT_OK, so the calling
                        // activity must compare against 200 to pick up the code.
                        setResult(200, intent);
                        finish();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // The screen stays open after the base error handling, leaving the typed
                        // code in place for another attempt.
                        super.onError(e);
                        dismissProgressDialog();

                    }
                });
    }


}
