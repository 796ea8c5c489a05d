/*
 * Shows one topic's matches as a paged, pull-to-refresh list and opens a match's detail screen
 * when a row is tapped. Launch puts the topic id and name into Intent extras. initData reads them
 * back, sets the name as the title, and builds an adapter whose page requests pass the id to the
 * match service. Each row is filled from one MatchSpecialCustom: a rounded background image, the
 * name, a joined address, a start~end date range and a badge chosen by state.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.MatchSpecialCustom;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import rx.Observable;

public class TopicDetailListActivity extends BaseActivity {
    /**
     * Extra keys shared by Launch and initData; changing only one side would leave the id or title
     * null.
     */
    private static final String SPECIAL_ID = "SpecialId";
    private static final String SPECIAL_NAME = "SpecialName";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    PaginationSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private BasePaginationQuickAdapter<ActivityEvent, MatchSpecialCustom, Void, BaseViewHolder> mBaseAdapter;
    /**
     * Read from the Intent in initData and captured by getServerPagination, so every page request
     * is limited to this topic.
     */
    private String SpecialId;
    private String SpecialName;

    /**
     * Lets callers start the screen without knowing the extra keys; the name is used only as the
     * screen title.
     */
    public static void Launch(Activity activity, String specialId, String specialName) {
        Intent intent = new Intent(activity, TopicDetailListActivity.class);
        intent.putExtra(SPECIAL_ID, specialId);
        intent.putExtra(SPECIAL_NAME, specialName);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_topic_detail_list);
        // Fills the @BindView fields; initData dereferences tvTitle, refreshLayout and
        // recyclerView, so it depends on this bind having run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListen() {
    }

    @Override
    protected void initData() {
        SpecialId = getIntent().getStringExtra(SPECIAL_ID);
        SpecialName = getIntent().getStringExtra(SPECIAL_NAME);
        tvTitle.setText(SpecialName);
        // The anonymous subclass supplies only row binding and the page request; the rest of the
        // loading is left to BasePaginationQuickAdapter, which also receives refreshLayout.
        mBaseAdapter = new BasePaginationQuickAdapter<ActivityEvent, MatchSpecialCustom, Void, BaseViewHolder>(R.layout.item_topic_detail_list, this, refreshLayout) {
            @Override
            protected void convert(BaseViewHolder helper, MatchSpecialCustom item) {
                // Rounds the corners with a radius of 5 and shows defaultpic both while the image
                // loads and if the load fails.
                Glide.with(TopicDetailListActivity.this.mContext).load(item.getBackgroundHref()).transform(new GlideRoundTransform(TopicDetailListActivity.this.mContext, 5)).error(R.drawable.defaultpic).placeholder(R.drawable.defaultpic).into((ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_title, item.getMatchName())
                        .setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getAddress())
                        .setText(R.id.tv_date, DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getStartTime()) + "~" + DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getEndTime()));
                // States 1 to 4 pick the apply-start, apply-end, match-start and match-end icons;
                // any other value sets nothing, so iv_state keeps whatever image the reused row
                // view already held.
                switch (item.getState()) {
                    case 1:
                        helper.setImageBitmap(R.id.iv_state, Bitmap.createBitmap(BitmapFactory
                                .decodeResource(getResources(), R.drawable.icon_apply_start)));
                        break;
                    case 2:
                        helper.setImageBitmap(R.id.iv_state, Bitmap.createBitmap(BitmapFactory
                                .decodeResource(getResources(), R.drawable.icon_apply_end)));

                        break;
                    case 3:
                        helper.setImageBitmap(R.id.iv_state, Bitmap.createBitmap(BitmapFactory
                                .decodeResource(getResources(), R.drawable.icon_match_start)));
                        break;
                    case 4:
                        helper.setImageBitmap(R.id.iv_state, Bitmap.createBitmap(BitmapFactory
                                .decodeResource(getResources(), R.drawable.icon_martch_end)));
                        break;
                }

            }

            @Override
            public Observable<Pagination<MatchSpecialCustom>> getServerPagination(int page, int pageSize, Void param) {
                // Requests the given page for this topic's id, and BaseRefFunc1 maps the service
                // reply into the Pagination the adapter consumes.
                return ApiService.getService(MatchFacade.class).getMatchSpecialCustom(page, pageSize, SpecialId).map(new BaseRefFunc1<>());
            }
        }.initPagination(recyclerView, new LinearLayoutManager(this));
        // Starts the first page load; the parameter type is Void, so null is the only value to
        // pass.
        mBaseAdapter.loadServerData(null);
        mBaseAdapter.notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TopicDetailListActivity.this, MatchDetailActivity.class);
                // Sends the tapped row's match id under the extra key id; position indexes the
                // adapter's current items.
                intent.putExtra("id", mBaseAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so the single case closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
