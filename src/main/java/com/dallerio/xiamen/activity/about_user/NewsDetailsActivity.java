/*
 * Shows one message's title and HTML content, which NewsActivity passes under "title" and
 * "content". The content scrolls inside its TextView, and the back button closes the screen.
 */
package com.dallerio.xiamen.activity.about_user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;

import lit.android.base.BaseActivity;

public class NewsDetailsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    String title;
    String content;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");

        tvTitle.setText(title);
        // Html.fromHtml turns the content's markup into styled text.
        tvContent.setText(Html.fromHtml(content));
        //设置textview可以拖动
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.back)
    void onclick(View view) {
        finish();
    }
}
