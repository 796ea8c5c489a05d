/*
 * Keeps search history as one comma-separated string in shared preferences under "zjlhistory" and
 * shows it as clickable tags, newest first. initData must run after initView, because it uses the
 * bound views and sets the inflater that tag building needs. Tapping a tag stores the term again
 * through search and passes it to the optional callback. The clear button asks for confirmation
 * before it wipes the stored string and the tags.
 */
package com.dallerio.xiamen.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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
 * Needed because of the one-argument constructor. The history callback is set only there, so after
 * the no-arg constructor a history tag click only records the term.
 */
@SuppressLint("ValidFragment")
public class SearchCoachHistoryFragment extends BaseFragment {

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
     * The history tags check it for null before calling it.
     */
    private OnHistorySelected onHistorySelccted;

    public SearchCoachHistoryFragment() {
    }

    public SearchCoachHistoryFragment(OnHistorySelected onHistorySelccted) {
        this.onHistorySelccted = onHistorySelccted;
    }

    @Override
    protected View initView(LayoutInflater inflater, Bundle bundle) {
        //初始化fragment布局
        View view = View.inflate(getRcContext(), R.layout.activity_search_history, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        mInflater = LayoutInflater.from(getActivity());
        initSearchView();// 历史
        initHotTag();
    }

    /**
     * Set in initData; initSearchView and initHotTag inflate tags with it, so they must not run
     * before initData.
     */
    private LayoutInflater mInflater;

    /**
     * Example: a stored value of "a,b," splits to ["a","b"], because split drops trailing empty
     * strings. The loop runs from the end, so "b", the latest entry, shows first. Views are
     * removed first so that calling this again does not duplicate tags.
     */
    public void initSearchView() {
        String str = SPUtils.get(getActivity(), "zjlhistory", "");
        if (TextUtils.isEmpty(str)) {
            ifnone.setVisibility(View.VISIBLE);

        } else {
            ifnone.setVisibility(View.GONE);
            final String[] historyArr = str.split(",");
            flowlayout.removeAllViews();
            for (int i = historyArr.length - 1; i >= 0; --i) {
                final TextView tv = (TextView) mInflater.inflate(R.layout.search_lable, flowlayout, false);
                tv.setText(historyArr[i]);
                final String msg = tv.getText().toString();
                tv.setOnClickListener((View v) -> {
                    search(msg);
                    if (onHistorySelccted != null) {
                        onHistorySelccted.onHistoryClick(msg);
                    }
                });
                flowlayout.addView(tv);
            }
        }
    }

    private void initHotTag() {
        String[] hotarr = {};
        for (int i = 0; i < hotarr.length; ++i) {
            final TextView tv = (TextView) mInflater.inflate(R.layout.search_lable, hotLayout, false);
            tv.setText(hotarr[i]);
            final String msg = tv.getText().toString();
            tv.setOnClickListener(v -> {
                search(msg);
                onHistorySelccted.onHistoryClick(msg);
            });
            hotLayout.addView(tv);

        }

    }


    @OnClick(R.id.clear_history_btn)
    public void onClick() {
        cleanHistory();
    }

    /**
     * Appends msg plus a comma to the stored string without checking for duplicates, so the same
     * term can appear twice. It does not rebuild the tag views.
     */
    public void search(String msg) {

        String s = SPUtils.get(getActivity(), "zjlhistory", "");
        String[] myStr = s.split(",");
        StringBuilder sb = new StringBuilder(s);
        // Once 10 or more entries are stored, everything up to the first comma is dropped.
        // Example: "a,…,j," becomes "b,…,j,", and after appending "k," there are still 10 entries,
        // with the oldest removed.
        if (myStr.length >= 10) {
            String str_substring = sb.substring(sb.indexOf(",") + 1, sb.length());
            sb = new StringBuilder(str_substring);
        } else if (myStr.length == 0) {
            layoutNotice.setVisibility(View.GONE);
        }
        SPUtils.put(getActivity(), "zjlhistory", sb.append(msg).append(",").toString());
    }

    public void cleanHistory() {
        // Only the confirm button clears anything: it empties the preference, removes the tags and
        // shows the empty notice. The cancel button has no listener.
        AlertDialogUtils.alert(getActivity(), "提示", "是否要清除记录", "确定", (DialogInterface dialog, int which) -> {
            SPUtils.put(getActivity(), "zjlhistory", "");
            flowlayout.removeAllViews();
            ifnone.setVisibility(View.VISIBLE);
        }, "取消", null);

    }

    /**
     * The argument is the text of the tapped tag.
     */
    public interface OnHistorySelected {
        void onHistoryClick(String msg);
    }

}
