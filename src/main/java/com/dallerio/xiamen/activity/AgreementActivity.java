/*
 * Shows a title and an HTML body passed in through the Intent; showContent is also the hook that
 * subclasses use to fill the body later.
 */
package com.dallerio.xiamen.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;

import lit.android.base.BaseActivity;

/**
 * 须知：显示调用方传来的 agreement 文本（入场须知、办卡须知、培训报名需知）
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        String t = getIntent().getStringExtra("title");
        // A missing title extra falls back to the generic heading.
        title.setText(t == null ? "须知" : t);
        showContent(getIntent().getStringExtra("agreement"));
    }

    void showContent(String html) {
        // A null string gives an empty body instead of being parsed; any other string is rendered
        // from HTML markup into styled text.
        content.setText(html == null ? "" : Html.fromHtml(html));
    }

    @OnClick(R.id.back)
    void onClick() {
        finish();
    }
}
