/*
 * Hosts a single NewsListFragment under a search bar. The text field stays non-focusable until
 * tapped, so the keyboard opens only on demand. The search button hands the typed text to the
 * fragment. Back and search both drop focusability and hide the keyboard before acting.
 */
package com.dallerio.xiamen.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.fragment.news.NewsListFragment;

import lit.android.base.BaseActivity;
import lit.android.base.BaseFragment;

/**
 * 全部新闻
 */

public class NewsListActivity extends BaseActivity {

    /**
     * Set only in the branch that adds the fragment; while it is null the search button has no
     * effect.
     */
    private BaseFragment currentFragment;
    private NewsListFragment newsListFragment;

    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.search)
    TextView search;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // With focus off, the first tap reaches onViewClicked as a click instead of raising the
        // keyboard.
        searchText.setFocusable(false);
        searchText.setFocusableInTouchMode(false);

        if (newsListFragment == null) {
            newsListFragment = new NewsListFragment();
        }
        // The isAdded check keeps the same fragment from being added to contentV twice if initData
        // runs again.
        if (!newsListFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentV, newsListFragment).commit();
            currentFragment = newsListFragment;
        }
    }


    @OnClick({R.id.back, R.id.search, R.id.search_text})
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.back:
                searchText.setFocusable(false);
                searchText.setFocusableInTouchMode(false);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.search://搜索
                searchText.setFocusable(false);
                searchText.setFocusableInTouchMode(false);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // The raw text, empty string included, goes to the fragment unchanged.
                if (currentFragment instanceof NewsListFragment) {
                    String _searchText = searchText.getText().toString();
                    ((NewsListFragment) currentFragment).setSearchData(_searchText);
                }
                break;
            case R.id.search_text:
                // A tap on the field turns focusability back on, requests focus and forces the
                // soft keyboard open, undoing the state set in initData.
                searchText.setFocusable(true);
                searchText.setFocusableInTouchMode(true);
                searchText.requestFocus();
                searchText.findFocus();
                if (imm != null) {
                    imm.showSoftInput(searchText, InputMethodManager.SHOW_FORCED);
                }
                break;
        }
    }
}
