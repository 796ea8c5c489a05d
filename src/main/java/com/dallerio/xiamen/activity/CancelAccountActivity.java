/*
 * Shows the account-cancellation screen: it tells the user which mobile number will become
 * unusable, links to the cancellation notice, and on the cancel button asks the server to write
 * off the account. initData writes into views that ButterKnife binds in initView, so initView has
 * to run first. A successful write-off opens a dialog that can only be closed with its button.
 * That button logs out locally, posts an empty UserInfo on the default EventBus and closes the
 * screen.
 */
package com.dallerio.xiamen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.UserInfo;
import com.dallerio.xiamen.net.facade.UacFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class CancelAccountActivity extends BaseActivity {
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static void Launch(Context context) {
        Intent intent = new Intent(context, CancelAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cancel_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The mobile number is read from the current user held by AppDataManager, so a loaded user
        // profile is required here. The message says that account cannot be used after
        // cancellation and its data cannot be recovered.
        tvContent.setText("点击下方按钮即开始注销，注销成功后，您将无法使用账号：" + AppDataManager.getInst().getCurrentUserInfo().getUser().getMobile() + "，相关数据也无法找回");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String content = "注销具体影响请查看《账户注销须知》";
        spannableStringBuilder.append(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementShowActivity.Launch(mContext, "3");
            }
        };
        // Indices 9 to 17, end exclusive, cover the last eight characters of the 17-character
        // text, which is the bracketed notice title, so only that title is tappable.
        spannableStringBuilder.setSpan(clickableSpan, 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置点击字体
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#04C6D6"));
        spannableStringBuilder.setSpan(foregroundColorSpan, 9, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置变色字体
        // LinkMovementMethod lets the TextView deliver taps to the ClickableSpan; without it the
        // span is drawn but does nothing when tapped.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableStringBuilder);

    }

    @OnClick({R.id.back, R.id.cancel_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The write-off response goes through BaseRefFunc1 and RxTransformer.ioMain(this)
            // before the subscriber's success, finalized and onError callbacks run.
            case R.id.cancel_account:
                //注销当前账号
                ApiService.getService(UacFacade.class).accoutWriteOff()
                        .map(new BaseRefFunc1<>())
                        .compose(RxTransformer.ioMain(this))
                        .subscribe(new RetrofitSubscriber<String>() {
                            @Override
                            public void success(String ss) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getRcContext());
                                builder.setTitle("提示");
                                builder.setMessage("帐号注销成功！");
                                builder.setPositiveButton("确定", (dialog, i) -> {
                                    // Order: clear the local session, notify EventBus subscribers
                                    // with an empty UserInfo, then close this screen.
                                    AppDataManager.getInst().logout();
                                    EventBus.getDefault().post(new UserInfo());
                                    finish();
                                });
                                // A non-cancelable dialog cannot be closed by back or by an
                                // outside tap, so the only way out is the button that logs out.
                                builder.setCancelable(false).create().show();
                            }

                            @Override
                            protected void finalized() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                break;
            default:
                break;
        }
    }

}
