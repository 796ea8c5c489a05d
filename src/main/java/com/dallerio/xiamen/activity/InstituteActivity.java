/*
 * Shows the association centre: a banner carousel on top, a row of tabs, and a ViewPager with one
 * paginated list page per institute type that the server returns. initData fetches the types;
 * initPageData then builds one InstituteListView per type plus the pager adapter, and initTab
 * builds a matching tab for each type, using the tab's index as its view id. Tab clicks and page
 * swipes keep the tabs and pages in step. The search field writes a trimmed keyword into the
 * static texts, which every list page reads when it fetches, and each search runs initData again
 * so all pages are rebuilt. Banner ads are shown first from JSON cached in SPUtils, then replaced
 * by a fresh server response, which is cached in turn.
 */
package com.dallerio.xiamen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.page.BasePagerAdapter;
import com.selbemex.library.ui.page.Page;
import com.selbemex.library.ui.page.PageView;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.SimpleGsonUtil;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.InstituteBean;
import com.dallerio.xiamen.model.bean.InstituteItemBean;
import com.dallerio.xiamen.model.bean.InstituteListBean;
import com.dallerio.xiamen.model.bean.RecommendAd;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.UIUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

import rx.Observable;

/**
* 协会中心
*/
public class InstituteActivity extends BaseActivity {
    /**
     * Holds one page per institute type, in the same order as the tabs in venueSelecter.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Container for the tab views; child i matches pager page i and has view id i.
     */
    @BindView(R.id.venueSelecter)
    LinearLayout venueSelecter;
    @BindView(R.id.scroll)
    HorizontalScrollView scroll;

    @BindView(R.id.withViewPager)
    WithPointViewPager withViewPager;
    /**
     * Sent as the first argument of getCommendPic to pick which banner ads the server returns.
     */
    String banner_source="ANDROID_USER";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.searchtext)
    EditText search_Text;
    @BindView(R.id.institute_search)
    TextView instituteSearch;

    /**
     * Replaced with a fresh list on every initPageData call, so it only reflects the latest set of
     * types.
     */
    private ArrayList<Page<InstituteListView, String>> pages;
    /**
     * Current search keyword, trimmed, or "" for no filter. It is static so the static
     * InstituteListView can read it at each fetch. It is cleared each time this activity is
     * created.
     */
    static String texts;
    /**
     * Makes sure the TextWatcher is added only once, even though initPageData runs again after
     * every search; without it, each search would add another watcher, and each watcher calls
     * initData.
     */
    private boolean searchInited;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The static field outlives activity instances, so it is reset here; until the user
        // searches, list queries are sent with a null keyword.
        texts = null;
        setContentView(R.layout.activity_instiute);
        ButterKnife.bind(this);

    }
    /**
     * Shared by initTop and the banner click listener; a banner position is used directly as an
     * index into this list.
     */
    List<RecommendAd> recommendAds;
    private void initBanner(){
        // Shows any cached ads at once so the banner is filled while the request is in flight; an
        // empty cached string means nothing was stored, and the cached step is skipped.
        String ad_str=SPUtils.get(this,"recommend_ad","");
        if (!TextUtils.isEmpty(ad_str)){
            recommendAds=SimpleGsonUtil.jsonStrToBeanList(ad_str,RecommendAd.class);
            initTop();
        }
        // On success, replaces the ads, stores them as JSON under the same key for the next
        // launch, and rebuilds the banner.
        ApiService.getService(DdFacade.class).getCommendPic(banner_source,6)
                .map(new BaseRefFunc1<List<RecommendAd>>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<RecommendAd>>() {
                    @Override
                    public void success(List<RecommendAd> bean) {
                        recommendAds=bean;
                        SPUtils.put(App.INSTANCE,"recommend_ad", SimpleGsonUtil.beanToJsonStr(bean));
                        initTop();
                    }
                });
    }
    private void initTop() {
        List<String> paths=new ArrayList<>();

        // One path per ad, in list order, so banner position i refers to recommendAds.get(i).
        for (RecommendAd ad : recommendAds) {
            paths.add(ad.getPictureUrl());
        }

        withViewPager.setPaths(paths);
        //  设置图片高宽比
        WindowManager wm=(WindowManager)getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm=new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width=dm.widthPixels;
        // The integer product is divided before conversion to float, so the result is truncated;
        // for example, 1080 px wide gives 1080*192/640 = 324 px of banner height.
        float imagewidth=width*192/640;//图片宽高比
        ViewGroup.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)imagewidth);
        ((LinearLayout.LayoutParams) params).leftMargin= UIUtils.dip2px(12,getRcContext());
        ((LinearLayout.LayoutParams) params).rightMargin=UIUtils.dip2px(12,getRcContext());
        ((LinearLayout.LayoutParams) params).topMargin=UIUtils.dip2px(12,getRcContext());
        ((LinearLayout.LayoutParams) params).bottomMargin=UIUtils.dip2px(12,getRcContext());
        withViewPager.setLayoutParams(params);
        withViewPager.setOnPagerClickListener(new WithPointViewPager.onPagerClickListener() {
            @Override
            public void onClick(int position) {
                // Ignores positions past the end of the ad list.
                if (position >= recommendAds.size())
                    return;
                // Ads with no link URL are not clickable.
                if (TextUtils.isEmpty( recommendAds.get(position).getLinkUrl()))return;
                Bundle bundle = new Bundle();
                bundle.putString("url",recommendAds.get(position).getLinkUrl());
                Intent intent = new Intent(InstituteActivity.this, RecommendActivity.class);
                // The URL is wrapped in a Bundle under "push_bundle" rather than put directly on
                // the intent.
                intent.putExtra("push_bundle", bundle);
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.back, R.id.institute_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                        finish();
                break;
            case R.id.institute_search:
                // Text that is only spaces trims to "", which clears the filter; initData then
                // rebuilds every list page so it reloads with the new keyword.
                if (search_Text.getText().toString().trim().length()>0){
                    texts= search_Text.getText().toString().trim();
                }else if (search_Text.getText().toString().trim().length()==0) {
                    texts="";
                }
                initData();
                break;
        }
    }

    /**
     * Reacts to every edit, including clearing the field, by updating texts and reloading all
     * pages, so the lists follow the text as it is typed.
     */
    public void initSerarch() {
        search_Text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (search_Text.getText().toString().trim().length() > 0) {
                    texts = search_Text.getText().toString().trim();
                } else if (search_Text.getText().toString().trim().length() == 0) {
                    texts = "";
                }
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Pages are built before tabs on success, and both read the same dataList, so tab i and
        // page i come from the same type.
        ApiService.getService(TenFacade.class)
                .queryInstituteType()
                .map(new BaseRefFunc1<InstituteListBean>())
                .compose(RxTransformer.<InstituteListBean>ioMain(this))
                .subscribe(new RetrofitSubscriber<InstituteListBean>() {
                    @Override
                    public void success(InstituteListBean beans) {
                        LogUtils.e(beans.toString());
                        initPageData(beans.getDataList());
                        initTab(beans.getDataList());
                    }
                });
    }

    private void initPageData(List<InstituteBean> datas) {
        PaginationSwipeRefreshLayout swipeRefreshLayout;
        pages=new ArrayList<>();
        // Each type gets its own inflated refresh layout; the type id becomes both the page extra
        // and the list's type filter.
        for (int i=0;i<datas.size();i++){
            swipeRefreshLayout= (PaginationSwipeRefreshLayout) getLayoutInflater().inflate(R.layout.layout_refresh_recyclerview,null);
            Page<InstituteListView,String> page=new Page<>();
            page.setTitle(datas.get(i).getName());
            page.setExtra(datas.get(i).getId());
            InstituteListView view=new InstituteListView(this,swipeRefreshLayout,datas.get(i).getId());
            page.setPageView(view);
            pages.add(page);
            // Starts the first fetch right away; the null argument is not used by the query, which
            // reads the keyword from texts instead.
            view.getAdapter().loadServerData(null);
            view.getAdapter().notifyDataSetChanged();
        }
        BasePagerAdapter adapter = new BasePagerAdapter<>(pages);
        // An offscreen limit equal to the page count keeps every page alive, so lists are not
        // rebuilt or reloaded as the user swipes.
        viewpager.setOffscreenPageLimit(adapter.getCount());
        viewpager.setAdapter(adapter);
        // The banner is reloaded on every rebuild, including after each search.
        initBanner();
        if (!searchInited) {
            searchInited = true;
            initSerarch();
        }
    }

    private void initTab(final List<InstituteBean> list) {
        WindowManager wm=(WindowManager)getRcContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm=new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int windowWidth=dm.widthPixels;
        // Each tab is a third of the screen wide; for example, 1080 px gives 360 px tabs, so three
        // fit across the screen.
        int padding=windowWidth/3;

        // Old tabs are removed before rebuilding so the tab count matches the new pages.
        venueSelecter.removeAllViews();
        for(int i=0;i<list.size();i++){
            View view=View.inflate(getRcContext(), R.layout.item_instiute,null);
            // The click handler recovers the tab index by comparing this id with child positions,
            // so ids must run 0 to n-1 in child order.
            view.setId(i);//标记
            TextView tv = view.findViewById(R.id.name);
            ImageView img=(ImageView) view.findViewById(R.id.img);
            // The first tab starts selected: its indicator is visible and its text uses the theme
            // colour.
            if (i==0){
                img.setVisibility(View.VISIBLE);
            }else img.setVisibility(View.INVISIBLE);
            tv.setTextColor(ContextCompat.getColor(getRcContext(), (i==0)  ? R.color.btn_theme_color : R.color.black));
            tv.setText(list.get(i).getName());
            view.setLayoutParams(new LinearLayout.LayoutParams(padding, LinearLayout.LayoutParams.WRAP_CONTENT));
            venueSelecter.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selects the clicked tab and resets all others, the same styling that
                    // onPageSelected applies after a swipe.
                    for (int i=0;i<venueSelecter.getChildCount();i++){
                        if(view.getId()==i){
                            // Changing the current item also fires onPageSelected, which repeats
                            // the same tab styling.
                            viewpager.setCurrentItem(i);
                            venueSelecter.getChildAt(i).findViewById(R.id.img).setVisibility(View.VISIBLE);
                            TextView name= (TextView) venueSelecter.getChildAt(i).findViewById(R.id.name);
                            name.setTextColor(ContextCompat.getColor(getRcContext(),
                                    R.color.btn_theme_color));
                        }else {
                            venueSelecter.getChildAt(i).findViewById(R.id.img).setVisibility(View.INVISIBLE);
                            TextView name= (TextView) venueSelecter.getChildAt(i).findViewById(R.id.name);
                            name.setTextColor(ContextCompat.getColor(getRcContext(),
                                    R.color.black));
                        }
                    }

                }
            });
        }
    }

    @Override
    protected void initListen() {
        /*滑动监听*/
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                for (int i=0;i<venueSelecter.getChildCount();i++){
                    if(position==i){
                        venueSelecter.getChildAt(i).findViewById(R.id.img).setVisibility(View.VISIBLE);
                        TextView name= (TextView) venueSelecter.getChildAt(i).findViewById(R.id.name);
                        name.setTextColor(ContextCompat.getColor(getRcContext(),
                                R.color.btn_theme_color));
                    }else {
                        venueSelecter.getChildAt(i).findViewById(R.id.img).setVisibility(View.INVISIBLE);
                        TextView name= (TextView) venueSelecter.getChildAt(i).findViewById(R.id.name);
                        name.setTextColor(ContextCompat.getColor(getRcContext(),
                                R.color.black));
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * One paginated list for a single institute type. Being static, it reaches the activity only
     * through its constructor argument, and it reads the search keyword through the static texts.
     */
    private static class InstituteListView implements PageView {
        private PaginationSwipeRefreshLayout swipeRefreshLayout;
        private final BasePaginationQuickAdapter<ActivityEvent, InstituteItemBean, String, BaseViewHolder> instituteAdapter;

        public InstituteListView(final InstituteActivity activity, PaginationSwipeRefreshLayout swipeRefreshLayout,final String type) {
            this.swipeRefreshLayout= swipeRefreshLayout;
            RecyclerView recyclerView = this.swipeRefreshLayout.findViewById(R.id.recyclerview);

            instituteAdapter = new BasePaginationQuickAdapter<ActivityEvent, InstituteItemBean, String, BaseViewHolder>
                    (R.layout.item_xiehui_list,activity,this.swipeRefreshLayout)
            {
                @Override
                public Observable<Pagination<InstituteItemBean>> getServerPagination(int currentPage, int pageSize, String search) {
                    return ApiService.getService(TenFacade.class)
                            .queryInstituteList(currentPage,pageSize,type,texts)
                            .map(new BaseRefFunc1<Pagination<InstituteItemBean> >());
                }

                @Override
                protected void convert(BaseViewHolder helper, InstituteItemBean item) {
                    helper.setText(R.id.instite_name,item.getTitle())
                            .setText(R.id.instite_type,item.getTag())
                            .setText(R.id.instite_num,"会员数量："+item.getSignCount());
                    // The state view is hidden on every row.
                    TextView times= (TextView) helper.getView(R.id.instite_state);
                    times.setVisibility(View.GONE);

                    //图标
                    Glide.with(activity).load(item.getLogo()+"?imageView2/0/w/100/h/100")
                            .dontAnimate().centerCrop()
                            .transform(new GlideRoundTransform(activity))
                            .error(R.drawable.ic_lancher).placeholder(R.drawable.ic_lancher)
                            .into((ImageView) helper.getView(R.id.photo));
                }
            }.initPagination(recyclerView, new LinearLayoutManager(activity));
            instituteAdapter.openLoadAnimation(3);
            // Tapping a row opens InstituteInfoActivity with that item's id under "id".
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    InstituteItemBean bean = instituteAdapter.getItem(position);
                    Intent i=new Intent(activity, InstituteInfoActivity.class);
                    i.putExtra("id",bean.getId());
                    activity.startActivity(i);
                }
            });

        }


        public BasePaginationQuickAdapter<ActivityEvent, InstituteItemBean, String, BaseViewHolder> getAdapter() {
            return instituteAdapter;
        }

        @Override
        public View getView() {
            return swipeRefreshLayout;
        }

    }
}
