/*
 * Collects a free-text feedback message and posts it to the server as a JSON object with one
 * "message" field. ButterKnife binds the text field and sends taps on back and commit to a single
 * click handler. commit checks the text, builds the JSON, and subscribes to the request, closing
 * the screen only on success.
 */
package com.dallerio.xiamen.activity.about_user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.bean.AdviseBean;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import lit.android.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviseActivity extends BaseActivity {


    @BindView(R.id.content)
    EditText contents;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_advise);
        ButterKnife.bind(this);
        TAG = "意见反馈";
    }

    @OnClick({R.id.back, R.id.commit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                commit();
                break;
        }
    }

    private void commit() {
        String str = contents.getText().toString();
        // Blank input shows a toast and returns before any request is built.
        if (str.isEmpty() || TextUtils.isEmpty(str)) {
            showToast("请输入内容");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("message", str);
            ApiService.getService(TenFacade.class)
                    .postAdvise(jsonObject)
                    .map(new BaseRefFunc1<>())
                    .compose(RxTransformer.<AdviseBean>ioMain())
                    .subscribe(new RetrofitSubscriber<AdviseBean>() {
                        // Only a successful response closes the screen. failure is not overridden
                        // here, so on error the screen stays open and the typed text is kept.
                        @Override
                        public void success(AdviseBean adviseBean) {
                            showToast("提交成功");
                            finish();
                        }
                    });
        } catch (JSONException e) {
            // If put fails, the error is only logged, and no request is sent.
            e.printStackTrace();
        }
    }
}
