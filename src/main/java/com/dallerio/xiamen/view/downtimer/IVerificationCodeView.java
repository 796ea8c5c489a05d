package com.dallerio.xiamen.view.downtimer;

import android.widget.TextView;

/**
 * 提供发送验证码按钮给倒计时使用
 */
public interface IVerificationCodeView {

    TextView getSmsCodeView();
}
