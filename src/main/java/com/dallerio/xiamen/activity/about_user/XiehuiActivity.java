/*
 * Shows institutes grouped by type. One server call fetches the list of types. For each type it
 * then builds a paged, pull-to-refresh list page in a ViewPager and a matching tab in a horizontal
 * strip. Page i and tab i come from the same list entry, so a tab's view id, its child index and
 * its page index are the same number. Both the tab click handler and the page change listener rely
 * on this to keep the highlight and the page in step. Each page loads its own rows filtered by the
 * type's id, and tapping a row opens that institute's detail screen.
 */
package com.dallerio.xiamen.activity.about_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.page.BasePagerAdapter;
import com.selbemex.library.ui.page.Page;
import com.selbemex.library.ui.page.PageView;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.InstituteInfoActivity;
import com.dallerio.xiamen.model.bean.InstituteBean;
import com.dallerio.xiamen.model.bean.InstituteListBean;
import com.dallerio.xiamen.model.bean.MyInstitute;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

import rx.Observable;

/**
 * 协会
 */
public class XiehuiActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager            viewpager;
    @BindView(R.id.venueSelected)
    LinearLayout venueSelected;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, because ButterKnife.bind looks up viewpager and
        // venueSelected inside it.
        setContentView(R.layout.activity_xiehui_list);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    void onClick() {
        finish();
    }


    @Override
    protected void initData() {
        //获取协会类型
        ApiService.getService(TenFacade.class).queryInstituteType()
                  .map(new BaseRefFunc1<>())
                  .compose(RxTransformer.ioMain(XiehuiActivity.this))
                  .subscribe(new RetrofitSubscriber<InstituteListBean>() {
                      @Override
                      public void success(InstituteListBean instituteBeans) {
                          // Pages are built before tabs, so if initTab returns early the pager
                          // still works without a tab strip.
                          initPageData(instituteBeans.getDataList());
                          initTab(instituteBeans.getDataList());
                      }
                  });
    }


    @Override
    protected void initListen() {
        // Relies on viewpager already being bound in initView. Keeps the strip in step with
        // swipes: the child whose index equals the new page shows its indicator and gets accent
        // text, and every other child is hidden and black.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int currentItem) {
                // The loop bound is the strip's child count, which equals the page count because
                // both are built from the same list.
                for (int i1 = 0; i1 < venueSelected.getChildCount(); i1++) {
                    if (currentItem == i1) {
                        venueSelected.getChildAt(i1).findViewById(R.id.img).setVisibility(View.VISIBLE);
                        ((TextView) venueSelected.getChildAt(i1).findViewById(R.id.name)).setTextColor(ContextCompat.getColor(getRcContext(), R.color.colorAccent5));
                    } else {
                        venueSelected.getChildAt(i1).findViewById(R.id.img).setVisibility(View.INVISIBLE);
                        ((TextView) venueSelected.getChildAt(i1).findViewById(R.id.name)).setTextColor(ContextCompat.getColor(getRcContext(), R.color.black));
                    }
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }

        });
    }

    //初始化标签
    private void initTab(List<InstituteBean> list) {


        WindowManager windowManager = (WindowManager) getRcContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Without a WindowManager no tab width can be computed, so no tabs are added at all.
        if (windowManager == null) {
            return;
        }
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);


        // Three tabs fit across the screen; for example, a 1080 px width gives 360 px per tab, so
        // a fourth tab starts past the right edge.
        int tabWidth = displayMetrics.widthPixels / 3;
        // Clearing first stops tabs from piling up if this runs again with a new list.
        venueSelected.removeAllViews();
        for (int i1 = 0; i1 < list.size(); i1++) {
            View view = View.inflate(getRcContext(), R.layout.item_instiute, null);
            // The id is set to the list index, starting at 0, so the click handler can map a
            // clicked tab back to its page.
            view.setId(i1);
            TextView textView = view.findViewById(R.id.name);
            ImageView img = view.findViewById(R.id.img);
            // The first tab starts selected, matching the pager's default page 0.
            if (i1 == 0) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.INVISIBLE);
            }
            textView.setTextColor(ContextCompat.getColor(getRcContext(), i1 == 0 ? R.color.btn_theme_color : R.color.black));
            textView.setText(list.get(i1).getName());
            view.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            venueSelected.addView(view);
            // On click, the loop finds the child whose index equals the clicked view's id,
            // switches the pager to that page and highlights the tab, dimming all the others.
            view.setOnClickListener(view1 -> {
                for (int tab = 0; tab < venueSelected.getChildCount(); tab++) {
                    if (view1.getId() == tab) {
                        viewpager.setCurrentItem(tab);
                        venueSelected.getChildAt(tab).findViewById(R.id.img).setVisibility(View.VISIBLE);
                        ((TextView) venueSelected.getChildAt(tab).findViewById(R.id.name)).setTextColor(ContextCompat.getColor(getRcContext(), R.color.btn_theme_color));
                    } else {
                        venueSelected.getChildAt(tab).findViewById(R.id.img).setVisibility(View.INVISIBLE);
                        ((TextView) venueSelected.getChildAt(tab).findViewById(R.id.name)).setTextColor(ContextCompat.getColor(getRcContext(), R.color.black));
                    }
                }

            });
        }
    }

    private void initPageData(List<InstituteBean> list) {

        List<Page> pageViews = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each page inflates its own refresh layout, because one view cannot sit in two pages.
            PaginationSwipeRefreshLayout swipeRefreshLayout = (PaginationSwipeRefreshLayout) getLayoutInflater().inflate(R.layout.layout_refresh_recyclerview, null);
            Page page = new Page();
            page.setTitle(list.get(i).getName());
            // The type id is stored as the page's extra and is also passed to the list view below
            // as its query filter.
            page.setExtra(list.get(i).getId());
            MyInstituteListView swipeRefreshLayoutPageView = new MyInstituteListView(XiehuiActivity.this, swipeRefreshLayout, list.get(i).getId());
            page.setPageView(swipeRefreshLayoutPageView);
            pageViews.add(page);
            // Starts the first load for this page now rather than when the page is first shown;
            // the null filter is passed along, and getServerPagination ignores it anyway.
            swipeRefreshLayoutPageView.getAdapter().loadServerData(null);
            swipeRefreshLayoutPageView.getAdapter().notifyDataSetChanged();
        }

        BasePagerAdapter adapter = new BasePagerAdapter(pageViews);
        // Setting the limit to the page count keeps every page alive, so lists and scroll
        // positions are not rebuilt on tab switches; with zero types the pager is simply empty.
        viewpager.setOffscreenPageLimit(adapter.getCount());
        viewpager.setAdapter(adapter);
    }



    /**
     * Wraps one type's refresh layout as a pager page and owns that page's paging adapter; getView
     * hands the layout back for display.
     */
    private static class MyInstituteListView implements PageView {


        private PaginationSwipeRefreshLayout                                                           swipeRefreshLayout;
        private final BasePaginationQuickAdapter<ActivityEvent, MyInstitute, String, BaseViewHolder> mAdapter;

        MyInstituteListView(final XiehuiActivity activity, PaginationSwipeRefreshLayout swipeRefreshLayout, String type) {
            this.swipeRefreshLayout = swipeRefreshLayout;
            RecyclerView recyclerview = this.swipeRefreshLayout.findViewById(R.id.recyclerview);

            mAdapter = new BasePaginationQuickAdapter<ActivityEvent, MyInstitute, String, BaseViewHolder>(R.layout.item_xiehui_list,
                    activity,
                    this.swipeRefreshLayout) {


                @Override
                public Observable<Pagination<MyInstitute>> getServerPagination(int pageNo, int pageSize, String filter) {
                    return ApiService.getService(TenFacade.class)
                            .myInstitute(pageNo, pageSize,type)
                            .map(new BaseRefFunc1());
                }

                @Override
                protected void convert(BaseViewHolder holder, MyInstitute data) {
                    holder.setText(R.id.instite_name, data.getMemberHouseName())
                          .setText(R.id.instite_type, data.getTag())
                          .setText(R.id.instite_num, "会员数量：" + data.getSignCount());
                    TextView instite_state = holder.getView(R.id.instite_state);
                    // State codes 0 and 1 each have their own label; any other value, negatives
                    // included, shows the rejected label.
                    if (data.getState() == 0){
                        instite_state.setText("审核中");
                    }else if (data.getState() == 1){
                        instite_state.setText("审核通过");
                    } else {
                        instite_state.setText("驳回");
                    }
                    // A fixed suffix is appended to the logo URL, and the image is drawn with
                    // rounded corners of radius 5. The app logo shows while loading and whenever
                    // loading fails.
                    Glide.with(activity)
                         .load(data.getLogo()+"?imageView2/0/w/100/h/100")
                         .dontAnimate()
                         .transform(new GlideRoundTransform(activity, 5))
                         .error(R.drawable.logo)
                         .placeholder(R.drawable.logo)
                         .into((ImageView) holder.getView(R.id.photo));
                }

            }.initPagination(recyclerview, new LinearLayoutManager(activity));
            mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
            // The touch listener sits on the RecyclerView, and position indexes the adapter's
            // current data.
            recyclerview.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MyInstitute myInstitute = mAdapter.getItem(position);
                    Intent intent = new Intent(activity, InstituteInfoActivity.class);
                    // The detail screen receives the member house id under the key "id".
                    intent.putExtra("id", myInstitute.getMemberHouseId());
                    activity.startActivity(intent);
                }
            });
        }

        public BasePaginationQuickAdapter<ActivityEvent, MyInstitute, String, BaseViewHolder> getAdapter() {
            return mAdapter;
        }


        @Override
        public View getView() {
            return swipeRefreshLayout;
        }

    }
}
