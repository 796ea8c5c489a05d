package com.dallerio.xiamen.view.downtimer;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码按钮倒计时
 */
public class DownTimerHelper {

    private IVerificationCodeView codeView;
    private CountDownTimer timer;

    public DownTimerHelper(IVerificationCodeView codeView, int seconds) {
        this.codeView = codeView;
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeView.getSmsCodeView().setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                TextView view = codeView.getSmsCodeView();
                view.setText("重新获取");
                view.setEnabled(true);
            }
        };
    }

    public void startDownTime() {
        codeView.getSmsCodeView().setEnabled(false);
        timer.cancel();
        timer.start();
    }
}
