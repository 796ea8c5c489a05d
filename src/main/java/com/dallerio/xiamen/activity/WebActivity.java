/*
 * Shows a web page in a WebView under a title bar. The URL is the "url" entry of a "push_bundle"
 * extra if that bundle is present, otherwise a fixed guide page on the host from
 * ApiService.getHostUrl("WX"). The title comes from the "title" extra when given; otherwise it
 * starts as a fixed label and is replaced by the page's own title once that title arrives.
 * onViewClicked steps back through the WebView history before closing.
 */
package com.dallerio.xiamen.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.v3.net.ApiService;

import lit.android.base.BaseActivity;

/**
 * 网页：报名表里视频链接的填写指南；带 push_bundle 时打开其中的 url
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("push_bundle");
        // If push_bundle exists but has no "url" entry, getString returns null and that null is
        // what reaches loadUrl.
        String url = bundle == null ? ApiService.getHostUrl("WX") + "main.html#/match/videoGuide" : bundle.getString("url");
        title.setText(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "指南");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                // An explicit title extra always wins; only without it does the page title
                // overwrite the default label.
                if (!getIntent().hasExtra("title")) {
                    title.setText(t);
                }
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * Each call goes back one history entry, and the activity finishes only when the WebView has
     * nothing left to go back to.
     */
    void onViewClicked() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
