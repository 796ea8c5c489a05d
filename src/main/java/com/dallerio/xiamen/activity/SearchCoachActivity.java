/*
 * Coach search screen that keeps two fragments in one container and switches between them: a
 * history view shown at start and a result list hidden at start. A search from the Enter key or
 * the search button trims the text, rejects it if empty, hands the keyword to the history
 * fragment, swaps to the list and asks the list to search. Picking a history entry fills the text
 * box and goes straight to the list search. Emptying the text box swaps back to history and calls
 * its initSearchView.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dallerio.xiamen.fragment.SearchCoachHistoryFragment;
import com.dallerio.xiamen.fragment.SearchCoachListFragment;

import lit.android.base.BaseActivity;

public class SearchCoachActivity extends BaseActivity{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.search)
    TextView search;
    public SearchCoachActivity instance;

    private FragmentManager fragmentManager;
    /**
     * These fields share their class names; in expressions Java resolves such a name to the field,
     * so SearchCoachListFragment.search(...) below calls the instance, while new
     * SearchCoachListFragment() still names the class.
     */
    private SearchCoachListFragment SearchCoachListFragment;
    private SearchCoachHistoryFragment SearchCoachHistoryFragment;

    public static void Launch(Activity mContext) {
        mContext.startActivity(new Intent(mContext, SearchCoachActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_coach);
        ButterKnife.bind(this);
        instance = this;
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // The restored fragments have no callback; fresh ones are added below.
            removeRestoredFragments(R.id.container);
        }
        SearchCoachListFragment = new SearchCoachListFragment();
        // The callback reads the fields when it runs, long after this assignment; unlike search(),
        // it does not call the history fragment's own search.
        SearchCoachHistoryFragment = new SearchCoachHistoryFragment(keyWord -> {
            searchText.setText(keyWord);
            searchText.setSelection(searchText.getText().length());
            fragmentManager.beginTransaction().hide(SearchCoachHistoryFragment).commit();
            fragmentManager.beginTransaction().show(SearchCoachListFragment).commit();
            SearchCoachListFragment.search(keyWord);
        });
        // Committed transactions run in commit order, so both fragments are added before the list
        // is hidden, which leaves history visible.
        fragmentManager.beginTransaction().add(R.id.container, SearchCoachHistoryFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, SearchCoachListFragment).commit();
        fragmentManager.beginTransaction().hide(SearchCoachListFragment).commit();
    }

    @Override
    protected void initListen() {


        /*回车键监听*/
        searchText.setOnKeyListener((v, keyCode, event) -> {
            // Only the key code is checked, not the action, and search runs only when the input
            // method service is available; returning false leaves the key event to the EditText's
            // default handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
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
                // Only a truly empty box counts: text made only of spaces, such as " ", keeps the
                // list showing, even though search() would reject it after trimming.
                if("".equals(searchText.getText().toString())){
                    fragmentManager.beginTransaction().hide(SearchCoachListFragment).commit();
                    fragmentManager.beginTransaction().show(SearchCoachHistoryFragment).commit();

                    SearchCoachHistoryFragment.initSearchView();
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

    private void search() {
        String keyWord = searchText.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)){
            showToast("关键字不能为空!");
            return;
        }
        SearchCoachHistoryFragment.search(keyWord);
        fragmentManager.beginTransaction().hide(SearchCoachHistoryFragment).commit();
        fragmentManager.beginTransaction().show(SearchCoachListFragment).commit();
        SearchCoachListFragment.search(keyWord);
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                search();
                break;
        }
    }
}
