/*
 * Modal consent dialog that displays itself as soon as the two-argument constructor runs. Agreeing
 * stores a flag through SPUtil and closes it. Cancelling exits the app through BaseApplication.
 * Two tappable ranges in the text open AgreementShowActivity with "1" or "2". Outside touches,
 * cancel and the back key cannot close it, so one of the two buttons must be pressed.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dallerio.xiamen.BaseApplication;
import com.dallerio.xiamen.AppConstants;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.AgreementShowActivity;
import com.dallerio.xiamen.util.SPUtil;

public class UserAgreementDialog extends Dialog {

    private TextView tvAgree;
    private TextView tvCancel;
    private TextView tvContent;

    /**
     * This constructor inflates nothing, binds nothing and does not show the dialog.
     */
    public UserAgreementDialog(@NonNull Context context) {
        super(context);
    }

    public UserAgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_user_agreement);
        tvAgree = findViewById(R.id.tv_agree);
        tvCancel = findViewById(R.id.tv_cancel);
        tvContent = findViewById(R.id.tv_content);

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is a non-empty constant under this key, so readers can test
                // whether the key is non-empty.
                SPUtil.newInstance(context).putString("isAgreeUserAgreement", AppConstants.STRING_NOT_EMPTY);
                UserAgreementDialog.this.dismiss();
            }
        });

        tvCancel.setOnClickListener(v -> {
            BaseApplication.getRcApplication().exit();
        });

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("感谢你选择ai运动APP！\n我们非常重视您的个人信息和隐私保护。\n为了更好的保证您的个人权益，在您使用我们的产品前，请您认真阅读《隐私政策》和《用户协议》的全部内容，点击同意表示接受全部条款后开始使用我们的产品和服务。");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementShowActivity.Launch(context, "1");
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementShowActivity.Launch(context, "2");
            }
        };
        // The offsets count characters in the text above: 64 to 70 covers 《隐私政策》 and 71 to 77
        // covers 《用户协议》, with ends exclusive. Any edit to the text before them must move these
        // numbers.
        span.setSpan(clickableSpan1, 64, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableSpan2, 71, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans cover the same ranges as the click spans. Their inclusive flags only
        // matter if text is later inserted at a range edge.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#04C6D6")), 64, 70, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#04C6D6")), 71, 77, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvContent.setText(span);

        // Without LinkMovementMethod, the TextView does not deliver taps to ClickableSpan.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(span);

        // With both set to false, only the two buttons can end the dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super bypasses Dialog's default back handling, so the
        // back key leaves the dialog open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键实现效果
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
