/*
 * Plays the video whose URL arrives as the "path" intent extra, with standard MediaController
 * controls. Playback goes through the application's HttpProxyCacheServer rather than straight to
 * the network URL. Tapping the bg layout closes the screen. initData uses videoView, so it depends
 * on initView having bound the layout first.
 */
package com.dallerio.xiamen.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dallerio.xiamen.BaseApplication;
import com.dallerio.xiamen.R;

import lit.android.base.BaseActivity;

public class MatchVideoPlayActivity extends BaseActivity{
    @BindView(R.id.videoPlayView)
    VideoView videoView;
    @BindView(R.id.bg)
    LinearLayout bg;
    private MediaController mc;
    private HttpProxyCacheServer proxy;
    private String proxyUrl;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_match_video_paly);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String netUrl = getIntent().getStringExtra("path");
        mc = new MediaController(MatchVideoPlayActivity.this);
        videoView.setMediaController(mc);
        //http请求代理
        proxy = BaseApplication.getProxy(getApplicationContext());
        //设置要播放的视频Url
        proxyUrl = proxy.getProxyUrl(netUrl);
        videoView.setVideoPath(proxyUrl);
        videoView.requestFocus();
        // Playback is requested right after setting the path. VideoView begins once the media is
        // prepared.
        videoView.start(); // 播放视频

    }

    @OnClick(R.id.bg)
    public void onViewClicked() {
        finish();
    }
}
