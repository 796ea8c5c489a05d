/*
 * Reuses AgreementActivity's screen but replaces its initData: the title comes from a fixed table
 * indexed by the type extra, and the body is fetched from the server off the main thread and
 * handed to showContent on the main thread.
 */
package com.dallerio.xiamen.activity;

import android.content.Context;
import android.content.Intent;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.model.bean.Agreement;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

/**
 * 协议：type "1" 隐私政策，"2" 用户协议，"3" 注销须知，正文取自 Dd.agreement
 */
public class AgreementShowActivity extends AgreementActivity {

    private static final String[] TITLES = {"隐私政策", "用户协议", "注销须知"};

    public static void Launch(Context context, String type) {
        Intent intent = new Intent(context, AgreementShowActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        // type must be "1" to "3": "2" gives index 1, the second title. A null or non-numeric type
        // throws NumberFormatException, and any other number falls outside TITLES.
        title.setText(TITLES[Integer.parseInt(type) - 1]);
        ApiService.getService(DdFacade.class).agreement(type)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<Agreement>() {
                    @Override
                    public void success(Agreement agreement) {
                        showContent(agreement.getContent());
                    }
                });
    }
}
