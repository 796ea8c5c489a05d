/*
 * Shows a coach's training orders on two swipeable pages, one list per server-side type value,
 * with a RadioGroup acting as the page tabs. initView sets the layout and binds the views,
 * initData builds one paginated list page per type and starts each page's first load, and
 * initListen keeps the pager and the radio buttons in step. Each page is a TrainListView that owns
 * its refresh layout and its adapter. Tapping a row opens TrainListInfoActivity for that order's
 * id. The back button closes the screen.
 */
package com.dallerio.xiamen.activity.about_user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.selbemex.library.ui.page.BasePagerAdapter;
import com.selbemex.library.ui.page.Page;
import com.selbemex.library.ui.page.PageView;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.TrainListInfoActivity;
import com.dallerio.xiamen.model.entity.TrainOrderEntity;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lit.android.base.BaseActivity;

import rx.Observable;

/**
 * Discription:进行中，已结束训练
 */
public class CoachTrainActivity extends BaseActivity {


    /**
     * These view fields stay null until ButterKnife.bind runs in initView; the binding class fills
     * them by id and clears them again on unbind.
     */
    @BindView(R.id.back)
    ImageView       back;
    @BindView(R.id.venueSelecter)
    RadioGroup      venueSelecter;
    @BindView(R.id.viewpager)
    ViewPager       viewpager;
    @BindView(R.id.yuyue)
    RadioButton     yuyue;
    @BindView(R.id.pay)
    RadioButton     pay;

    /**
     * The layout has to be set before ButterKnife.bind, because bind looks up every bound id in
     * the current content view.
     */
    @Override
    protected void initView(Bundle saveInstanceState) {
        setContentView(R.layout.activity_my_coachtrain_list);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    void onClick() {
        finish();
    }

    @Override
    protected void initData() {

        // A LinkedHashMap keeps insertion order, so "进行中" becomes page 0 and "已完成" page 1. That
        // order must match the radio buttons' order and tags. Each key is the page title, and each
        // value is the type string passed to the server for that page.
        LinkedHashMap<String, String> stringStringLinkedHashMap = new LinkedHashMap<>();
        stringStringLinkedHashMap.put("进行中", "N4");
        stringStringLinkedHashMap.put("已完成", "4");
        List<Page> pages = new ArrayList<>();
        for (Map.Entry<String, String> entry : stringStringLinkedHashMap.entrySet()) {
            // A fresh refresh layout is inflated for every entry, so each page has its own
            // RecyclerView. It is inflated with no parent, so it is not attached to any view here.
            PaginationSwipeRefreshLayout paginationSwipeRefreshLayout = (PaginationSwipeRefreshLayout) getLayoutInflater().inflate(R.layout.layout_refresh_recyclerview, null);
            Page page = new Page();
            page.setTitle(entry.getKey());
            page.setExtra(entry.getValue());
            // The type value is captured by the page's adapter for every request it makes. The
            // first load for each page is started right after the page is built, before the pager
            // adapter exists.
            TrainListView trainListView = new TrainListView(CoachTrainActivity.this, paginationSwipeRefreshLayout, entry.getValue());
            page.setPageView(trainListView);
            pages.add(page);
            //加载服务器数据
            trainListView.getAdapter().loadServerData(null);
        }
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(pages);
        // The off-screen limit equals the page count (2 here), so both pages stay built and keep
        // their loaded lists while the user swipes between them.
        viewpager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewpager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListen() {
        // Swiping checks the radio button at the same index, which fires the check listener below.
        // That listener then sets the pager to the page it is already on. This relies on the
        // RadioGroup's children all being RadioButtons in page order.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) venueSelecter.getChildAt(position)).setChecked(true);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs on every check change, whether it comes from a tap or from a swipe. All buttons are
        // reset to black, then only the checked button is painted red.
        venueSelecter.setOnCheckedChangeListener((radioGroup, i) -> {
            int childCount = radioGroup.getChildCount();
            // 重置颜色
            for (int i1 = 0; i1 < childCount; i1++) // 遍历RadioGroup里面所有的控件
            {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i1);
                radioButton.setTextColor(Color.BLACK);    // 改变字体颜色（重置）
            }

            RadioButton radioButton2 = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
            radioButton2.setTextColor(Color.RED);    // 设置字体颜色为红色
            // The checked button's tag must be a numeric string equal to its page index; for
            // example, a tag of "1" selects the second page. A tag that is not numeric makes
            // Integer.parseInt throw NumberFormatException.
            String tag = (String) radioButton2.getTag();
            viewpager.setCurrentItem(Integer.parseInt(tag));
        });


    }


    /**
     * A page view wrapping one refresh layout and its paginated adapter for a single order type.
     */
    private static class TrainListView implements PageView {
        private PaginationSwipeRefreshLayout swipeRefreshLayout;
        /**
         * The adapter is built once in the constructor and exposed through getAdapter, so the
         * activity can start its first load.
         */
        private final BasePaginationQuickAdapter<ActivityEvent, TrainOrderEntity, String, BaseViewHolder> collectAdapter;

        TrainListView(CoachTrainActivity activity,PaginationSwipeRefreshLayout swipeRefreshLayout, String type) {

            this.swipeRefreshLayout = swipeRefreshLayout;
            RecyclerView recyclerView = this.swipeRefreshLayout.findViewById(R.id.recyclerview);
            // The adapter is created with the refresh layout and then attached to the RecyclerView
            // by initPagination with a vertical LinearLayoutManager. The pagination and refresh
            // behaviour come from BasePaginationQuickAdapter.
            collectAdapter = new BasePaginationQuickAdapter<ActivityEvent, TrainOrderEntity, String, BaseViewHolder>(R.layout.item_mytrain_list, activity, this.swipeRefreshLayout) {
                @Override
                public Observable<Pagination<TrainOrderEntity>> getServerPagination(int paginationIndex, int paginationCount, String extra) {
                    // Each page request sends the page index, the page size and the constructor's
                    // type. The response is mapped through BaseRefFunc1 into the Pagination the
                    // adapter consumes.
                    return ApiService.getService(TrainFacade.class).getCoachTarinOrder(paginationIndex, paginationCount, type).map(new BaseRefFunc1<>());
                }

                @Override
                protected void convert(BaseViewHolder helper, TrainOrderEntity item) {
                    // Each row shows the course name, the time period prefixed with "课程时间：" and
                    // the training object.
                    helper.setText(R.id.order_names, item.getTrainCourseName())
                            .setText(R.id.order_time, "课程时间：" + item.getCourseTimePeriod())
                            .setText(R.id.order_product, item.getTrainObject());
                    // A fixed query suffix is appended to the background image URL before loading.
                    // Glide shows defaultpic while the image loads and when it fails, and applies
                    // rounded corners.
                    Glide.with(activity)
                            .load(item.getBackgroundHref() + "?imageView2/0/w/400/h/300")
                            .transform(new GlideRoundTransform(activity, 3))
                            .error(R.drawable.defaultpic)
                            .placeholder(R.drawable.defaultpic)
                            .into((ImageView) helper.getView(R.id.order_pic));
                }
            }.initPagination(recyclerView, new LinearLayoutManager(activity));
            collectAdapter.openLoadAnimation(3);
            //点击
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked position is resolved through collectAdapter, and only the
                    // order's id is passed on to the detail screen, as the "id" extra.
                    TrainOrderEntity trainOrderEntity = collectAdapter.getItem(position);
                    Intent intent = new Intent(activity, TrainListInfoActivity.class);
                    intent.putExtra("id", trainOrderEntity.getId());
                    activity.startActivity(intent);


                }
            });


        }


        /**
         * Used by initData to trigger each page's first server load.
         */
        public BasePaginationQuickAdapter<ActivityEvent, TrainOrderEntity, String, BaseViewHolder> getAdapter() {
            return collectAdapter;
        }

        /**
         * The refresh layout itself is the view the pager shows for this page.
         */
        @Override
        public View getView() {
            return swipeRefreshLayout;
        }
    }
}
