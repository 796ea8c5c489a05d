/*
 * Shows server search results for venues as a paged list and opens a venue's detail screen when a
 * row is tapped. initData builds a pagination adapter whose getServerPagination queries
 * TenFacade.searchStadiumList with the page, the page size, the search argument and, when the
 * current location is valid, its coordinates. Each row is filled by convert with the venue's name,
 * address, distance, grade, first photo and up to four sport-type icons. search passes a keyword
 * to the adapter and can only be used after initData has created it.
 */
package com.dallerio.xiamen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.selbemex.library.util.glide.GlideUtils;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.VenueDetailActivity;
import com.dallerio.xiamen.model.bean.Location;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import lit.android.base.BaseFragment;

import rx.Observable;

public class SearchListFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshLayout;

    //场馆列表的adpter
    private BasePaginationQuickAdapter<FragmentEvent, StadiumItemEntity, String, BaseViewHolder>   stadiumListAdapter;
    /**
     * Maps sport-type codes from the server to local icon drawables; it is filled by
     * initSportTypeImg before any row is converted.
     */
    private Map<String, Integer>                                                                   subjectImgs      = new HashMap<>();

    @Override protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent, then ButterKnife fills the recycler view and refresh layout
        // fields.
        View view = inflater.inflate(R.layout.activity_search_rest, null);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initSportTypeImg() {
        subjectImgs.put("001", R.drawable.xm_001);
        subjectImgs.put("002", R.drawable.xm_002);
        subjectImgs.put("004", R.drawable.xm_004);
        subjectImgs.put("007", R.drawable.xm_007);
        subjectImgs.put("011", R.drawable.xm_011);
        subjectImgs.put("013", R.drawable.xm_013);
        subjectImgs.put("023", R.drawable.xm_023);
        subjectImgs.put("025", R.drawable.xm_025);
        subjectImgs.put("040", R.drawable.xm_040);
        subjectImgs.put("043", R.drawable.xm_043);
        subjectImgs.put("63", R.drawable.xm_063);
        subjectImgs.put("099", R.drawable.xm_099);
    }

    @Override protected void initData() {
        // The icon map must be filled before the adapter is created, because convert looks codes
        // up in it.
        initSportTypeImg();
        // Read once here and captured by both convert and the server query, so a location change
        // after this point is not picked up by this adapter.
        final Location currentLocation = AppDataManager.getInst().getCurrentLocation();
        //分页展示场馆列表
        stadiumListAdapter =
            new BasePaginationQuickAdapter<FragmentEvent, StadiumItemEntity, String, BaseViewHolder>(R.layout.fragment_venue_item_top, this,
                refreshLayout) {
                @Override protected void convert(BaseViewHolder helper, final StadiumItemEntity item) {
                    // The grade arrives as a string and must parse as a number, since
                    // Double.parseDouble and Float.parseFloat below throw otherwise.
                    Double grade = Double.parseDouble(item.getGrade());
                    final DecimalFormat df = new DecimalFormat("#####0.0");
                    // Distances above 1000 are shown in kilometres with one decimal: a distance of
                    // 1500 becomes "1.5 Km". The distance is hidden when the location is invalid.
                    // A grade of "0" gets a placeholder text, and "4.5" shows as "4.5分". The price
                    // is divided by 100, so 2500 would read "￥25.0", but that view is hidden
                    // anyway.
                    helper.setText(R.id.venue_name_top, item.getStadiumName())
                        .setText(R.id.venue_adr_top, item.getAddress())
                        .setText(R.id.venue_grade_tops, "￥" + item.getMinPrice() / 100.0)
                        .setText(R.id.venue_range_top,
                            item.getDistance() > 1000.0 ? df.format(item.getDistance() / 1000.0) + " Km" : item.getDistance() + " m")
                        .setVisible(R.id.venue_range_top, currentLocation.isValid())
                        .setText(R.id.venue_grade_top, "0".equals(item.getGrade()) ? "未评价" : df.format(grade) + "分")
                        .setRating(R.id.mystarBar, Float.parseFloat(item.getGrade()))
                        .setText(R.id.has_car_top, item.getTagLabel())
                        .setVisible(R.id.venue_grade_tops, false);

                    final TextView tvShop = helper.getView(R.id.self_shop);
                    final TextView tvTicket = helper.getView(R.id.self_ticket);


                    // The shop badge is always hidden; only the ticket badge depends on the
                    // booking mode.
                    tvShop.setVisibility(View.GONE);
                    //预订方式为2时显示
                    if (item.getBookMode() == 2) {
                        tvTicket.setVisibility(View.VISIBLE);
                    } else {
                        tvTicket.setVisibility(View.GONE);
                    }

                    //logo图片加载
                    ImageView photo = helper.getView(R.id.photo);
                    // A photo is requested only when the list exists, is non-empty and its first
                    // URL is non-empty; otherwise the default picture is shown directly.
                    if (item.getImageList() != null && item.getImageList().size() > 0
                        && !TextUtils.isEmpty(item.getImageList().get(0).getImageUrl())) {
                        // The first image is requested with a size query appended to its URL and
                        // drawn with rounded corners, falling back to the default picture while
                        // loading and on error.
                        Glide.with(getRcContext())
                            .load(item.getImageList().get(0).getImageUrl() + "?imageView2/0/w/400/h/300")
                            .transform(new GlideRoundTransform(getRcContext(), 5))
                            .error(R.drawable.defaultpic)
                            .placeholder(R.drawable.defaultpic)
                            .into((ImageView) helper.getView(R.id.photo));
                    } else {
                        GlideUtils.loadResImage(getRcContext(), R.drawable.defaultpic, photo);
                    }
                    //显示运动类型
                    LinearLayout llSportType;
                    llSportType = helper.getView(R.id.ll_sport_type_content);
                    // Rows are recycled, so icons from a previous venue are cleared before any new
                    // ones are added, including when the list turns out to be null.
                    llSportType.removeAllViews();
                    if (item.getStadiumItemList() == null) {
                        return;
                    }
                    // The icon count is capped at four: a venue with six sport items shows the
                    // first four.
                    int num = item.getStadiumItemList().size() > 4 ? 4 : item.getStadiumItemList().size();
                    for (int i = 0; i < num; i++) {
                        View imgView = View.inflate(getRcContext(), R.layout.item_project_img, null);
                        ImageView sportImg = imgView.findViewById(R.id.sportImg);
                        Glide.with(getRcContext())
                            .load(subjectImgs.get(item.getStadiumItemList().get(i).getSportTypeCode()))
                            .into(sportImg);
                        llSportType.addView(imgView);
                    }
                }

                // Latitude and longitude are sent only for a valid location and are null
                // otherwise; BaseRefFunc1 converts the response into the pagination type.
                @Override public Observable<Pagination<StadiumItemEntity>> getServerPagination(int currentPage, int pageSize, String argument) {
                    return ApiService.getService(TenFacade.class)
                        .searchStadiumList(currentPage, pageSize, argument,
                            currentLocation.isValid() ? currentLocation.getLon() : null,
                            currentLocation.isValid() ? currentLocation.getLat() : null)
                        .map(new BaseRefFunc1<>());
                }
            }.initPagination(recyclerview, new LinearLayoutManager(getActivity()));

        stadiumListAdapter.openLoadAnimation(3);
        //点击item
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped position is used as the adapter index, and the venue id is handed to
                // the detail screen under the key "venueId".
                final StadiumItemEntity item = stadiumListAdapter.getItem(i);
                LogUtils.e(item.toString());
                Intent intent = new Intent(getRcContext(), VenueDetailActivity.class);
                intent.putExtra("venueId", item.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Must be called after initData, since the adapter is null until then; the keyword is handed
     * to the adapter's server load.
     */
    public void search(String keyword) {
        stadiumListAdapter.loadServerData(keyword);
    }
}
