/*
 * Shows the user's saved venues as a paged, pull-to-refresh list, and opens the venue's detail
 * screen on tap. initView builds the layout with a status-bar spacer and binds the list and
 * refresh layout. initData gives both to a pagination adapter, whose getServerPagination fetches
 * pages from TenFacade and whose convert fills one row. The click listener reads the tapped item
 * back from the same adapter field.
 */
package com.dallerio.xiamen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dallerio.xiamen.activity.VenueDetailActivity;
import com.dallerio.xiamen.model.entity.CollectListEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.FragmentEvent;

import lit.android.base.BaseFragment;

import rx.Observable;

public class VenueCollectionFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
        @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshlayout;



    private BasePaginationQuickAdapter<FragmentEvent, CollectListEntity,String, BaseViewHolder> adapter;

    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_collect, null);
        View statusBar = new View(getActivity());
        // A full-width spacer as tall as the status bar goes in at index 0 so the list sits below
        // it; this needs the inflated root to be a ViewGroup.
        ViewGroup.MarginLayoutParams statusBarLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(getActivity()));
        statusBar.setLayoutParams(statusBarLayoutParams);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        ((ViewGroup) view).addView(statusBar, 0);
        // Binding must happen before initData, which passes refreshlayout and recyclerview to the
        // adapter.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new BasePaginationQuickAdapter<FragmentEvent, CollectListEntity,String, BaseViewHolder>(R.layout.item_collect_list,this,refreshlayout){
            @Override
            public Observable<Pagination<CollectListEntity>> getServerPagination(int pageIndex, int pageSize, String queryKey) {
                // queryKey is not used; each request differs only by the page index and size
                // supplied by the adapter.
                return ApiService.getService(TenFacade.class)
                        .querySaveList(pageIndex, pageSize, "1")
                        .map(new BaseRefFunc1<>());
            }
            @Override
            protected void convert(BaseViewHolder helper, CollectListEntity item) {
                helper.setText(R.id.venue_name_top,item.getStadiumItemName())
                      .setText(R.id.venue_adr_top,item.getAddress())
                      .setText(R.id.train_type,item.getSportType());
                // The shop marker is hidden on every venue row.
                TextView self_shop = helper.getView(R.id.self_shop);
                self_shop.setVisibility(View.GONE);
                TextView self_ticket = helper.getView(R.id.self_ticket);
                // The ticket marker shows only when the book mode equals 2. Both branches set
                // visibility, so a recycled row does not keep the previous venue's state.
                if (item.getBookMode() == 2) {
                    self_ticket.setVisibility(View.VISIBLE);
                } else {
                    self_ticket.setVisibility(View.GONE);
                }


                ImageView imageView= helper.getView(R.id.photo);
                // The first image is used only if the list is non-null, non-empty and its first
                // URL is non-empty. Otherwise the row shows defaultpic, which also covers recycled
                // rows.
                if (item.getImages()!=null&&item.getImages().size()>0&&!TextUtils.isEmpty(item.getImages().get(0).getImageUrl())){
                    // A fixed query suffix is added to the URL and corners are rounded with radius
                    // 5. defaultpic serves as both the placeholder and the error image.
                    Glide.with(getActivity())
                            .load(item.getImages().get(0).getImageUrl()+"?imageView2/0/w/400/h/300")
                            .transform(new GlideRoundTransform(getActivity(), 5))
                            .error(R.drawable.defaultpic)
                            .placeholder(R.drawable.defaultpic)
                            .into((ImageView) helper.getView(R.id.photo));
                }else {
                    GlideUtils.loadResImage(getActivity(),R.drawable.defaultpic,imageView);
                }
            }
        }.initPagination(recyclerview,new LinearLayoutManager(getContext()));
        adapter.openLoadAnimation();
        // Loads the first page; the null key is never read by getServerPagination.
        adapter.loadServerData(null);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The qualified name is needed because the listener's adapter parameter hides the
                // field.
                CollectListEntity listEntity =VenueCollectionFragment.this.adapter.getItem(position);
                Intent intent = new Intent(getRcContext(), VenueDetailActivity.class);
                // Both the venue id and the venue item id are passed, under the extras venueId and
                // stadiumId.
                intent.putExtra("venueId", listEntity.getStadiumId());
                intent.putExtra("stadiumId", listEntity.getStadiumItemId());
                getActivity().startActivity(intent);
            }
        });
    }


}
