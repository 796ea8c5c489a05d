/*
 * Shows one sports news article from Intent extras: title, source and time fill text views, and
 * the HTML body is rewritten so images fit the width, then loaded into a WebView. A
 * comma-separated attachment list fills a RecyclerView whose rows open a download link. The share
 * button passes a page path built from newsId to ShareUtils and sets isSharing, so the next
 * onResume asks the server for share points and may show a reward dialog. BaseResp events arrive
 * over EventBus, so the register in initView must be paired with the unregister in onDestroy.
 */
package com.dallerio.xiamen.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.logger.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.NewsDetailWebAdapter;
import com.dallerio.xiamen.dialog.ShareGainIntegralDialog;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.ShareGianIntegralEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.ShareUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.ArrayList;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 *体育新闻详情
 */

public class NewsDetailWebActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    WebView tvContent;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.tv_file_tip)
    TextView tvFileTip;
    private NewsDetailWebAdapter newsDetailWebAdapter;
    private String attachFile;
    private String newsId;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_show_news_detail_at_webview);
        ButterKnife.bind(this);
        // Registering here lets onHandleEvent receive BaseResp events for as long as the activity
        // lives; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();

        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String time = intent.getStringExtra("time");
        String category = intent.getStringExtra("category");
        newsId = intent.getStringExtra("newsId");
        tvTime.setText(time);
        tvSource.setText(category);
        tvTitle.setText(title);
        initWebSettings();
        // Returning true for every URL cancels all navigation, so tapping a link inside the
        // article does nothing.
        tvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // With a null base URL, relative paths inside the article have no site to resolve against.
        tvContent.loadDataWithBaseURL(null, getNewContent(content), "text/html", "UTF-8", null);
        newsDetailWebAdapter = new NewsDetailWebAdapter(new ArrayList<>());
        attachFile = getIntent().getStringExtra("attachFile");
        // With no attachments the tip is hidden and the list gets no adapter. Otherwise each
        // comma-separated piece becomes a row: "a.pdf,b.doc" gives two rows, and "a,,b" gives
        // three with an empty middle one.
        if (!TextUtils.isEmpty(attachFile)) {
            for (int i = 0; i < attachFile.split(",").length; i++) {
                newsDetailWebAdapter.addData(attachFile.split(",")[i]);
            }
            rvFile.setLayoutManager(new LinearLayoutManager(this));
            rvFile.setAdapter(newsDetailWebAdapter);
        } else {
            tvFileTip.setVisibility(View.GONE);
        }

        rvFile.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's stored file name is appended as the query value of a fixed
                // download address and handed to whichever app handles ACTION_VIEW.
                Uri uri = Uri.parse("https://files.example/dd/dfs/downloadFile?imageUrl=" + newsDetailWebAdapter.getData().get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Turns JavaScript on and zoom controls and pinch zoom off, and uses a wide viewport with
     * overview mode so a page wider than the screen is scaled down to fit.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings setting = tvContent.getSettings();
        //设置不显示缩放按钮
        setting.setDisplayZoomControls(false);
        //设置javascript为true
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        //设置文字缩放比例
        setting.setTextZoom(255);
        setting.setUseWideViewPort(true);
        //不支持缩放
        setting.setSupportZoom(false);
        setting.setLoadWithOverviewMode(true);
    }

    /**
     * Set only when a logged-in user starts a share. onResume clears it before requesting, so
     * returning from the share flow triggers one points request.
     */
    private boolean isSharing = false;


    @Override
    protected void onResume() {
        super.onResume();
        if (isSharing) {
            isSharing = false;
            gianIntegral();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows a progress dialog, which the subscriber's finalized hook dismisses.
     */
    private void gianIntegral() {
        showProgressDialog();
        ApiService.getService(TenFacade.class)
                .shareGianIntegral()
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<ShareGianIntegralEntity>() {
                    @Override
                    public void success(ShareGianIntegralEntity shareGianIntegralEntity) {
                        // A dialog appears only when points were sent and times is positive; its
                        // step is times minus one, so times 1 gives step 0 and times 3 gives step
                        // 2.
                        if (shareGianIntegralEntity.isIsSend()) {
                            if (shareGianIntegralEntity.getTimes() > 0) {
                                new ShareGainIntegralDialog(getRcContext(), R.style.Dialog)
                                        .setStep(shareGianIntegralEntity.getTimes() - 1)
                                        .show();
                            }
                        }
                    }

                    @Override
                    protected void finalized() {
                        super.finalized();
                        dismissProgressDialog();
                    }
                });
    }

    @OnClick({R.id.back, R.id.tvShareGetIntegral})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvShareGetIntegral:
                // Logged-out users go to LoginActivity and isSharing stays false, so no points
                // request follows on resume.
                if (AppDataManager.getInst().isLogin()) {
                    isSharing = true;
                    ShareUtils.share2WxOpenRoutine(getRcContext(), "pages/news/sportNewsDetail?newsId=" + newsId,
                            "搜罗最新最全体育资讯，接轨世界运动步伐");
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }


    /**
     * Jsoup parses the body and every img gets width 100% and height auto, so images scale to the
     * WebView width and keep their aspect ratio. The returned string is the whole re-serialized
     * document with Jsoup's html, head and body wrappers.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }


    /**
     * Runs on the main thread because it shows toasts. ERR_OK, ERR_USER_CANCEL and ERR_AUTH_DENIED
     * each get their own message and any other errCode a generic one. The points request is driven
     * by onResume, not by this result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleEvent(BaseResp baseResp) {
        LogUtils.e(baseResp.getType());
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                showToast("分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showToast("分享取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showToast("分享被拒绝");
                break;
            default:
                showToast("分享返回");
                break;
        }

    }
}
