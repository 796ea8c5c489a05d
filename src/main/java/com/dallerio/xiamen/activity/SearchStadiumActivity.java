/*
 * Stadium search screen built like the coach search screen: a history fragment and a result-list
 * fragment share one container, with history showing first. search(), reached by Enter or the
 * search button, trims the keyword, rejects it when empty, records it in the history fragment,
 * shows the list and starts the list search. A tapped history entry is copied into the text box
 * and searched in the list directly, and clearing the text box returns to history and calls its
 * initSearchView.
 */
package com.dallerio.xiamen.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.fragment.SearchHistoryFragment;
import com.dallerio.xiamen.fragment.SearchListFragment;

import lit.android.base.BaseActivity;

public class SearchStadiumActivity extends BaseActivity{


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.search)
    TextView search;
    public SearchStadiumActivity instance;

    private FragmentManager fragmentManager;
    private SearchListFragment searchListFragment;
    private SearchHistoryFragment searchHistoryFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        instance = this;
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // The restored fragments have no callback; fresh ones are added below.
            removeRestoredFragments(R.id.container);
        }
        searchListFragment = new SearchListFragment();
        // The lambda looks up searchHistoryFragment and searchListFragment only when an entry is
        // picked, so both are assigned by then; it does not call searchHistoryFragment.search.
        searchHistoryFragment = new SearchHistoryFragment(keyWord -> {
            searchText.setText(keyWord);
            searchText.setSelection(searchText.getText().length());
            fragmentManager.beginTransaction().hide(searchHistoryFragment).commit();
            fragmentManager.beginTransaction().show(searchListFragment).commit();
            searchListFragment.search(keyWord);
        });
        // Each change is its own commit; the commits run in order, so the list exists before it is
        // hidden.
        fragmentManager.beginTransaction().add(R.id.container, searchHistoryFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, searchListFragment).commit();
        fragmentManager.beginTransaction().hide(searchListFragment).commit();
    }

    @Override
    protected void initListen() {

        /*回车键监听*/
        searchText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // getCurrentFocus() supplies the window token for closing the keyboard; the
                    // search only happens inside the input-method null check.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
            }
            return false;
        });


        /*搜索框输入内容变化监听*/
        searchText.addTextChangedListener(new TextWatcher(){

            public void afterTextChanged(Editable arg0) {
                // The text is compared untrimmed, so the history view returns only when the box
                // has no characters at all.
                if("".equals(searchText.getText().toString())){
                    fragmentManager.beginTransaction().hide(searchListFragment).commit();
                    fragmentManager.beginTransaction().show(searchHistoryFragment).commit();

                    searchHistoryFragment.initSearchView();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                search();
                break;
        }
    }

    /**
     * Because of trimming, "  gym " is searched as "gym", and whitespace-only input gets the
     * empty-keyword toast.
     */
    private void search() {
        String keyWord = searchText.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)){
            showToast("关键字不能为空!");
            return;
        }
        // History is updated first, then the list is shown and asked to search.
        searchHistoryFragment.search(keyWord);
        fragmentManager.beginTransaction().hide(searchHistoryFragment).commit();
        fragmentManager.beginTransaction().show(searchListFragment).commit();
        searchListFragment.search(keyWord);
    }
}
