package com.dallerio.xiamen.activity;

/**
 * 推荐/广告链接页：打开 push_bundle 里的 url
 */
public class RecommendActivity extends WebActivity {
}
