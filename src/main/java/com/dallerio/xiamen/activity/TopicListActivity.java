/*
 * Lists topics in a paged, pull-to-refresh list filtered by a search text, and opens a topic's
 * match list when a row is tapped. SerachContent holds the current query. It is overwritten from
 * etContent when the keyboard search action fires or the search icon is tapped, and each change is
 * followed by refreshData so the list reloads. getServerPagination reads the field at request
 * time, so later pages also use the latest query.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.MatchSpecial;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import rx.Observable;

public class TopicListActivity extends BaseActivity {
    /**
     * Starts as an empty string rather than null and is sent unchanged on the first load.
     */
    private String SerachContent = "";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    PaginationSwipeRefreshLayout refreshLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    private BasePaginationQuickAdapter<ActivityEvent, MatchSpecial, Void, BaseViewHolder> mBaseAdapter;

    public static void Launch(Activity from) {
        Intent intent = new Intent(from, TopicListActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_topic_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListen() {
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mBaseAdapter);
        // Rows show only a rounded cover image and the name; page requests use whatever
        // SerachContent holds at that moment.
        mBaseAdapter = new BasePaginationQuickAdapter<ActivityEvent, MatchSpecial, Void, BaseViewHolder>(R.layout.item_topic_list, this, refreshLayout) {
            @Override
            protected void convert(BaseViewHolder helper, MatchSpecial item) {
                // Corners are rounded with a radius of 5, and defaultpic is shown while the image
                // loads and if the load fails.
                Glide.with(TopicListActivity.this.mContext).load(item.getPic()).transform(new GlideRoundTransform(TopicListActivity.this.mContext, 5)).error(R.drawable.defaultpic).placeholder(R.drawable.defaultpic).into((ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_title, item.getName());

            }

            @Override
            public Observable<Pagination<MatchSpecial>> getServerPagination(int page, int pageSize, Void param) {
                return ApiService.getService(MatchFacade.class).getmatchSpecial(page, pageSize, SerachContent).map(new BaseRefFunc1<>());
            }
        }.initPagination(recyclerView, new LinearLayoutManager(this));
        // The first load uses the initial query; null fills the unused Void parameter.
        mBaseAdapter.loadServerData(null);
        mBaseAdapter.notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped topic's id and name, which TopicDetailListActivity uses to
                // limit its requests and as its title.
                TopicDetailListActivity.Launch(mContext, mBaseAdapter.getItem(position).getId(), mBaseAdapter.getItem(position).getName());
            }
        });
        // Returns true only for IME_ACTION_SEARCH to consume that action; any other action returns
        // false and keeps its default handling.
        etContent.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text must be stored before refreshData, because the refresh starts page
                // requests that read SerachContent.
                SerachContent = etContent.getText().toString();
                mBaseAdapter.refreshData();
                return true;
            }
            return false;
        });

    }

    @OnClick({R.id.back, R.id.iv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Repeats the keyboard search steps for a tap on the search icon.
            case R.id.iv_serach:
                SerachContent = etContent.getText().toString();
                mBaseAdapter.refreshData();
                break;
        }
    }
}
