/*
 * Shows the user's saved search words and a fixed set of hot keywords as tappable labels, and
 * keeps the saved words in shared preferences under the key "history" as one comma-separated
 * string. initData must run after initView has bound the views: it creates the inflater, then
 * builds the history labels and the hot labels. Tapping any label first records its word through
 * search and then passes it to the listener given at construction. The clear button asks for
 * confirmation before wiping the stored string and the history labels.
 */
package com.dallerio.xiamen.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.util.SPUtils;
import com.dallerio.xiamen.FlowLayout.FlowLayout;
import com.dallerio.xiamen.R;

import lit.android.base.BaseFragment;

/**
 * 搜索历史
 */
@SuppressLint("ValidFragment")
public class SearchHistoryFragment extends BaseFragment {

    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.clear_history_btn)
    ImageView clearHistoryBtn;
    @BindView(R.id.layout_notice)
    LinearLayout layoutNotice;
    @BindView(R.id.ifnone)
    LinearLayout ifnone;
    @BindView(R.id.layout_hot)
    LinearLayout layoutHot;
    @BindView(R.id.hot_layout)
    FlowLayout hotLayout;
    @BindView(R.id.content_text)
    TextView contentText;

    /**
     * Created in initData and used to inflate every label, so initSearchView and initHotTag fail
     * if called before initData.
     */
    private LayoutInflater mInflater;
    /**
     * Null when the fragment was built with the empty constructor; every use checks for null
     * first.
     */
    private OnHistorySelected onHistorySelccted;

    public SearchHistoryFragment() {}

    /**
     * Lint's check for non-default fragment constructors is suppressed on the class because the
     * listener arrives here. An instance made through the empty constructor has no listener, so
     * label clicks then only record the word.
     */
    public SearchHistoryFragment(OnHistorySelected onHistorySelccted) {
        this.onHistorySelccted = onHistorySelccted;
    }

    @Override protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = View.inflate(getRcContext(), R.layout.activity_search_history, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The inflater must be assigned before the two label builders run, because both inflate their
     * labels with it.
     */
    @Override protected void initData() {
        mInflater = LayoutInflater.from(getActivity());
        initSearchView();
        initHotTag();
    }

    //初始化历史搜索
    public void initSearchView() {
        String history = SPUtils.get(getActivity(), "history", "");
        if (TextUtils.isEmpty(history)) {
            ifnone.setVisibility(View.VISIBLE);
        } else {
            ifnone.setVisibility(View.GONE);
            // A stored value of "a,b,c," splits into three words, because split drops the trailing
            // empty string left by the final comma.
            String[] historyArr = history.split(",");

            // Existing labels are removed so that calling this again rebuilds the list instead of
            // appending duplicates.
            flowlayout.removeAllViews();
            // Words are appended to the end of the string when searched, so walking backwards puts
            // the newest first: "a,b,c," shows c, b, a.
            for (int i = historyArr.length - 1; i >= 0; i--) {
                TextView tv = (TextView) mInflater.inflate(R.layout.search_lable, flowlayout, false);
                tv.setText(historyArr[i]);
                final String keyword = tv.getText().toString();
                tv.setOnClickListener(v -> {
                    //将该关键字记入搜索历史
                    search(keyword);
                    if (onHistorySelccted != null) {
                        onHistorySelccted.onHistoryClick(keyword);
                    }
                });
                flowlayout.addView(tv);
            }
        }
    }

    /**
     * 初始化热门搜索
     */
    private void initHotTag() {
        // A fixed keyword list; these labels are built once and are not kept in storage.
        String[] hotKeyword = {"羽毛球", "足球", "篮球", "乒乓球", "游泳"
        };
        for (String s : hotKeyword) {
            TextView tv = (TextView) mInflater.inflate(R.layout.search_lable, hotLayout, false);
            tv.setText(s);
            final String keyword = tv.getText().toString();
            tv.setOnClickListener(v -> {
                //将该关键字记入搜索历史
                search(keyword);
                if (onHistorySelccted != null) {
                    onHistorySelccted.onHistoryClick(keyword);
                }
            });
            hotLayout.addView(tv);
        }
    }

    /**
     * Wired to the button by the generated binding class, which debounces the clicks.
     */
    @OnClick(R.id.clear_history_btn) public void onClick() {
        cleanHistory();
    }

    // 搜索历史以逗号分隔保存，最多保留10条，超出时去掉最早的一条
    public void search(String word) {
        String history = SPUtils.get(getActivity(), "history", "");
        // The word count decides whether the oldest entry must be dropped before appending.
        String[] words = history.split(",");

        StringBuilder hisSb = new StringBuilder(history);

        if (words.length >= 10) {
            // With ten stored words "w1,...,w10,", taking everything after the first comma leaves
            // "w2,...,w10,", and the append below brings the count back to ten.
            hisSb = new StringBuilder(hisSb.substring(hisSb.indexOf(",") + 1, hisSb.length()));
        } else if (words.length == 0) {
            layoutNotice.setVisibility(View.GONE);
        }
        // Each word is followed by a comma, so the stored string always ends with one unless it is
        // empty.
        hisSb.append(word).append(",");

        SPUtils.put(getActivity(), "history", hisSb.toString());
    }

    public interface OnHistorySelected {
        void onHistoryClick(String history);
    }

    //清除搜索历史
    public void cleanHistory() {
        // Only the confirm button acts; it empties the stored string, removes the history labels
        // and shows the empty-state layout, while cancel has no listener.
        AlertDialogUtils.alert(getActivity(), "提示", "是否要清除记录", "确定", (dialog, which) -> {
            SPUtils.put(getActivity(), "history", "");
            flowlayout.removeAllViews();
            ifnone.setVisibility(View.VISIBLE);
        }, "取消", null);
    }
}
