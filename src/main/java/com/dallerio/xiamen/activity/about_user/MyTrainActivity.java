/*
 * Shows the user's training-course orders in four tabs, one per order state code: 6, 0, 1 and 2.
 * initData builds one page per map entry, and each page is a TrainListView whose pagination
 * adapter requests that state's orders from TrainFacade. initListen keeps the RadioGroup and the
 * ViewPager in step. Swiping checks the radio button at the same index, and checking a button
 * moves the pager to the index held in the button's tag. Tapping an order opens its details, and
 * tapping its action button while it reads "去支付" opens the payment screen.
 */
package com.dallerio.xiamen.activity.about_user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.selbemex.library.ui.page.BasePagerAdapter;
import com.selbemex.library.ui.page.Page;
import com.selbemex.library.ui.page.PageView;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.PayTrainActivity;
import com.dallerio.xiamen.activity.about_order.TrainOrderInfoActivity;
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
 * 我的课程
 */

public class MyTrainActivity extends BaseActivity {

    /**
     * Its children are cast to RadioButton by index in initListen, so their order must match the
     * page order built in initData.
     */
    @BindView(R.id.venueSelecter)
    RadioGroup venueSelected;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.yuyue)
    RadioButton yuyue;
    @BindView(R.id.pay)
    RadioButton pay;
    @BindView(R.id.doing)
    RadioButton doing;
    @BindView(R.id.close)
    RadioButton close;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id in the inflated content.
        setContentView(R.layout.activity_my_train_list);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    void onClick() {
        finish();
    }

    @Override
    protected void initData() {
        // LinkedHashMap keeps insertion order, so the pages come out as 预约中, 待支付, 已完成, 已关闭 with
        // codes "6", "0", "1", "2", matching the radio buttons by index.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("预约中", "6");
        map.put("待支付", "0");
        map.put("已完成", "1");
        map.put("已关闭", "2");


        List<Page> mPages = new ArrayList<>(); //页卡内容

        //遍历tab页内容
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Inflated without a parent, so each tab gets its own refresh layout and list;
            // TrainListView.getView hands it to the pager as the page content.
            PaginationSwipeRefreshLayout ptrl = (PaginationSwipeRefreshLayout) getLayoutInflater()
                    .inflate(R.layout.layout_refresh_recyclerview, null);
            Page page = new Page<>();
            page.setTitle(entry.getKey());
            page.setExtra(entry.getValue());

            // The state code string goes to the adapter, which parses it on every server request,
            // e.g. "6" becomes 6.
            TrainListView tab = new TrainListView(this, ptrl, entry.getValue());
            page.setPageView(tab);
            mPages.add(page);
            // Starts the first load for every tab at once, not only the visible one.
            tab.getAdapter().loadServerData(null);
        }

        BasePagerAdapter adapter = new BasePagerAdapter(mPages);

        // Keeping all four pages offscreen means their lists stay loaded when the user swipes
        // between tabs.
        viewpager.setOffscreenPageLimit(adapter.getCount());
        viewpager.setAdapter(adapter);
    }

    @Override
    protected void initListen() {
        /**预约列表分页监听*/
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Positions 0 to 3 map to the radio button child at the same index; checking it fires
            // the checked-change listener below.
            @Override
            public void onPageSelected(int position) {
                //根据页面的滑动同时改变tab的样式
                ((RadioButton) venueSelected.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Resets every tab's text to black, then colours only the checked one, so exactly one tab
        // is highlighted.
        venueSelected.setOnCheckedChangeListener((group, checkedId) -> {
            //重置所有的tab颜色
            for (int i = 0, len = group.getChildCount(); i < len; i++) {
                ((RadioButton) group.getChildAt(i)).setTextColor(Color.BLACK);
            }
            //找到当前点击对的tab
            RadioButton tab = group.findViewById(group.getCheckedRadioButtonId());
            //改变选中tab的颜色
            tab.setTextColor(ContextCompat.getColor(getRcContext(),R.color.btn_theme_color));
            // The tag must be a numeric string giving the page index, e.g. "2" selects the 已完成
            // page; a missing or non-numeric tag makes parseInt throw.
            String tag = (String) tab.getTag();
            //当前的tabIndex
            viewpager.setCurrentItem(Integer.parseInt(tag));
        });

    }


    /**
     * One tab's content: it owns the refresh layout and the pagination adapter attached to the
     * RecyclerView inside it.
     */
    private static class TrainListView implements PageView {
        private final BasePaginationQuickAdapter<ActivityEvent, TrainOrderEntity, String, BaseViewHolder> collectAdapter;
        private PaginationSwipeRefreshLayout swipeRefreshLayout;

        TrainListView(MyTrainActivity activity, PaginationSwipeRefreshLayout swipeRefreshLayout, String type) {

            this.swipeRefreshLayout = swipeRefreshLayout;
            RecyclerView recyclerView = this.swipeRefreshLayout.findViewById(R.id.recyclerview);
            // initPagination attaches the adapter to the RecyclerView with a vertical linear
            // layout, and its return value is kept as collectAdapter.
            collectAdapter = new BasePaginationQuickAdapter<ActivityEvent, TrainOrderEntity, String, BaseViewHolder>(R.layout.item_mytrain_list, activity, swipeRefreshLayout) {
                @Override
                public Observable<Pagination<TrainOrderEntity>> getServerPagination(int pageNo, int pageSize, String query) {
                    // pageNo and pageSize come from the pagination adapter; BaseRefFunc1 maps the
                    // response to the Pagination of orders declared as the return type.
                    return ApiService.getService(TrainFacade.class).getUserTarinOrder(pageNo, pageSize, Integer.parseInt(type)).map(new BaseRefFunc1<>());
                }

                @Override
                protected void convert(BaseViewHolder holder, TrainOrderEntity item) {
                    // Registering pay_comment as a child-click view is what routes taps on it to
                    // onItemChildClick below.
                    holder.setText(R.id.order_names, item.getTrainCourseName())
                            .setText(R.id.order_time, "课程时间：" + item.getStartTimeStr() + " - " + item.getEndTimeStr())
                            .setText(R.id.order_product, item.getTrainObject())
                            .addOnClickListener(R.id.pay_comment);
                    // Appends an image query requesting 400 by 300, and shows defaultpic both
                    // while loading and on error.
                    Glide.with(activity).load(item.getBackgroundHref() + "?imageView2/0/w/400/h/300").
                            transform(new GlideRoundTransform(activity, 3)).
                            error(R.drawable.defaultpic).
                            placeholder(R.drawable.defaultpic).into((ImageView) holder.getView(R.id.order_pic));
                    // The four states mirror the tab codes; each sets the action button's label
                    // and hides payoff_comment.
                    if(item.getState() == 6) {
                        holder.setText(R.id.pay_comment, "待确认");
                        holder.getView(R.id.payoff_comment).setVisibility(View.GONE);
                    }else  if(item.getState() == 0) {
                        // This label is the exact text onItemChildClick compares against, so the
                        // two strings must stay identical.
                        holder.setText(R.id.pay_comment, "去支付");
                        holder.getView(R.id.payoff_comment).setVisibility(View.GONE);
                    }else if(item.getState() == 1) {
                        holder.setText(R.id.pay_comment, "已完成");
                        holder.getView(R.id.payoff_comment).setVisibility(View.GONE);
                    }else if(item.getState() == 2) {
                        holder.setText(R.id.pay_comment, "已关闭");
                        holder.getView(R.id.payoff_comment).setVisibility(View.GONE);
                    }
                }
            }.initPagination(recyclerView, new LinearLayoutManager(activity));

            //添加item动画
            this.collectAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's data, so getItem returns the tapped order.
                    TrainOrderEntity trainOrderEntity = collectAdapter.getItem(position);
                    Intent intent = new Intent(activity, TrainOrderInfoActivity.class);
                    intent.putExtra("trainorderId", trainOrderEntity.getId());
                    activity.startActivity(intent);
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                    TrainOrderEntity trainOrderEntity = collectAdapter.getItem(position);
                    // The action is chosen by the button's visible trimmed text, so only state 0
                    // rows, labelled "去支付", open payment; other labels do nothing.
                    if (((TextView) view).getText().toString().trim().equals("去支付")) {
                        Intent intent = new Intent(activity, PayTrainActivity.class);
                        intent.putExtra("orderNo", trainOrderEntity.getOrderNo());
                        intent.putExtra("amount", trainOrderEntity.getOrderAmount());
                        intent.putExtra("orderId", trainOrderEntity.getId());
                        intent.putExtra("type", 2);
                        intent.putExtra("couponId", trainOrderEntity.getCouponId());
                        intent.putExtra("suitType", 3);
                        intent.putExtra("payStatus", trainOrderEntity.getConfirmPay());
                        // Divided by 100.0 to a double, e.g. 1500 becomes 15.0.
                        intent.putExtra("couponAmount", trainOrderEntity.getCouponAmount() / 100.0);
                        activity.startActivity(intent);

                    }
                }
            });
        }

        //获取适配器
        public BasePaginationQuickAdapter<ActivityEvent, TrainOrderEntity, String, BaseViewHolder> getAdapter() {
            return this.collectAdapter;
        }

        @Override
        public View getView() {
            // The refresh layout, with the list inside it, is what the pager shows for this tab.
            return this.swipeRefreshLayout;
        }
    }


}
