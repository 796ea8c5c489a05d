/*
 * Shows the user's saved matches as a paged list loaded from the server, and opens the match
 * detail screen when a row is tapped. initView inflates the layout, puts a status-bar-high spacer
 * at the top and binds the views. initData then builds the paging adapter over the bound recycler
 * and refresh layout, so it needs initView to have run first. It loads the first page right away
 * with a null keyword. The adapter field is shared by the page loader, the row filler and the
 * click listener, which reads rows back by position.
 */
package com.dallerio.xiamen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.util.ScreenUtils;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.MatchDetailActivity;
import com.dallerio.xiamen.model.entity.CollectListEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.FragmentEvent;

import lit.android.base.BaseFragment;

import rx.Observable;

/**
 * 赛事收藏
 */

public class MatchCollectionFragment extends BaseFragment {
    /**
     * Filled by ButterKnife in initView and set back to null by the generated binding's unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshLayout;

    /**
     * Created in initData; the click listener reads rows from it by position, so taps before
     * initData finishes have no adapter.
     */
    private BasePaginationQuickAdapter<FragmentEvent, CollectListEntity, String, BaseViewHolder> matchAdapter;

    @Override
    protected View initView(LayoutInflater inflater, Bundle bundle) {
        // Inflated without a parent; the root is then cast to ViewGroup, so the layout's root
        // element must be a ViewGroup.
        View view = View.inflate(getActivity(), R.layout.fragment_collect, null);
        // 状态栏高度的占位视图
        View toolbar = new View(getActivity());
        // Height equals the status bar height, so the list starts below the status bar; adding the
        // spacer at index 0 makes it the first child.
        toolbar.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusHeight(getActivity())));
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        ((ViewGroup) view).addView(toolbar, 0);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses refreshLayout, so initView must have bound the views before this runs; otherwise a
        // null is handed to the adapter.
        matchAdapter = new BasePaginationQuickAdapter<FragmentEvent, CollectListEntity, String, BaseViewHolder>(R.layout.item_collect_list, this, refreshLayout) {

            @Override
            public Observable<Pagination<CollectListEntity>> getServerPagination(int i, int i1, String s) {
                // The page number and page size come from the adapter, and the third argument is
                // always the fixed string "2" whatever s holds; BaseRefFunc1 maps the response
                // into the Pagination the adapter expects.
                return ApiService.getService(TenFacade.class).querySaveList(i, i1, "2").map(new BaseRefFunc1<>());
            }

            @Override
            protected void convert(BaseViewHolder helper, CollectListEntity item) {
                // Area and address are joined with no separator, and the ticket and shop badges
                // are hidden on every row.
                helper.setText(R.id.venue_name_top, item.getMatchName())
                        .setText(R.id.venue_adr_top, item.getAreae() + item.getAddress())
                        .setText(R.id.train_type, item.getSportTypeName())
                        .setVisible(R.id.self_ticket, false)
                        .setVisible(R.id.self_shop, false);
                ImageView imag = helper.getView(R.id.photo);

                // When getImages() is null the local default picture is shown. Otherwise the
                // background URL gets a size query appended, is drawn with corners rounded by 5,
                // and shows the default picture while loading and on error.
                if (item.getImages() == null) {
                    GlideUtils.loadResImage(getActivity(), R.drawable.defaultpic, imag);
                } else {
                    Glide.with(MatchCollectionFragment.this.getActivity())
                            .load(item.getBackgroundHref() + "?imageView2/0/w/400/h/300")
                            .transform(new GlideRoundTransform(getActivity(), 5))
                            .error(R.drawable.defaultpic)
                            .placeholder(R.drawable.defaultpic)
                            .into((ImageView) helper.getView(R.id.photo));
                }
            }

        }.initPagination(recyclerview, new LinearLayoutManager(getActivity())); // 直接初始化分页

        // 开启动画
        matchAdapter.openLoadAnimation();

        // 加载数据
        matchAdapter.loadServerData(null);

        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current item list, so it includes every page
                // loaded so far.
                CollectListEntity item = matchAdapter.getItem(position);
                Intent i = new Intent(getActivity(), MatchDetailActivity.class);
                // The detail screen gets the saved object's id under the extra key "id".
                i.putExtra("id", item.getObjectId());
                getActivity().startActivity(i);
            }
        });

    }

}
