/*
 * Shows a paged list of match videos for the match id passed in the launching intent, and opens a
 * player screen for a tapped row. initView inflates and binds the layout. initData reads the "id"
 * extra and then builds the paginated adapter, whose getServerPagination sends that id with every
 * page request. Each row shows a formatted creation date and a background image. Tapping a row
 * passes that item's photo URL as the "path" extra to MatchVideoPlayActivity.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.MatchVideoEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import rx.Observable;

/**
 * desc   : 视频列表
 */

public class MatchVideoListActivity extends BaseActivity {
    /**
     * Created in getTrainList. The item click listener reads rows from it by position, so it must
     * be assigned before any click can arrive.
     */
    private BasePaginationQuickAdapter<ActivityEvent, MatchVideoEntity, Void, BaseViewHolder> mAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshlayout;
    /**
     * Match id sent with every page request. initData replaces it from the intent, and it becomes
     * null if the "id" extra is absent.
     */
    private String id="";

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_match_video_list);
        ButterKnife.bind(this);


    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before getTrainList, because getServerPagination reads id when the first page
        // is fetched.
        id= getIntent().getStringExtra("id");
        getTrainList();
    }

    public void getTrainList() {
        showProgressDialog("正在加载中。。。");

        mAdapter = new BasePaginationQuickAdapter<ActivityEvent, MatchVideoEntity, Void, BaseViewHolder>(
                R.layout.item_match_video_list, this, refreshlayout) {
            @Override
            public Observable<Pagination<MatchVideoEntity>> getServerPagination(int pageNum, int pageSize, Void aVoid) {
                // The trailing 1 is passed to getMatchVideoList as is. BaseRefFunc1 maps the
                // response into the Pagination the adapter consumes.
                return ApiService.getService(MatchFacade.class).
                        getMatchVideoList(pageNum, pageSize, id,1).map(new BaseRefFunc1<>());
            }

            @Override
            protected void convert(BaseViewHolder helper, MatchVideoEntity item) {
                // Formats createdTime, in milliseconds, with a year-month-day pattern and puts the
                // publish-time label in front.
                helper.setText(R.id.time,"发布时间："+ DateUtils.timeMillisToDateStr("yyyy年MM月dd日", item.getCreatedTime()));
                // defaultpic shows while the image loads and stays if loading fails.
                Glide.with(getRcContext())
                        .load(item.getBackgroundURL())
                        .error(R.drawable.defaultpic)
                        .placeholder(R.drawable.defaultpic)
                        .into((ImageView) helper.getView(R.id.img));


            }
        }.initPagination(recyclerview, new LinearLayoutManager(this));

        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the player receives the photo
                // URL of the row that was touched.
                MatchVideoEntity entity = (MatchVideoEntity) mAdapter.getItem(position);
                Intent intent=new Intent(MatchVideoListActivity.this,MatchVideoPlayActivity.class);
                intent.putExtra("path",entity.getPhotoURL());
                startActivity(intent);

            }
        });
        // null fills the Void extra argument that is forwarded to getServerPagination. This call
        // starts the first page request.
        mAdapter.loadServerData(null);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
