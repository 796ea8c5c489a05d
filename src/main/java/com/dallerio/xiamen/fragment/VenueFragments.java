/*
 * Builds a home screen that combines a cached-then-fetched banner carousel, a paged grid of sport
 * categories, a scrolling headline ticker and a paginated list of nearby venues sorted around the
 * current location. initData reads shared lookup data from AppDataManager, then wires the
 * categories, banner and venue list; onResume re-fetches news types, which in turn triggers the
 * headline query. A sticky RefreshEvent reloads the venue list once with a fresh location, and
 * every venue page load also re-requests the banner. Button clicks route to other screens, with
 * most personal features sending a logged-out user to LoginActivity first, and the sign-in dialog
 * chains a status query, a sign-in call and a second status query.
 */
package com.dallerio.xiamen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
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
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.SimpleGsonUtil;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.tendcloud.tenddata.TCAgent;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.InstituteActivity;
import com.dallerio.xiamen.activity.LoginActivity;
import com.dallerio.xiamen.activity.MainActivity;
import com.dallerio.xiamen.activity.MatchDetailActivity;
import com.dallerio.xiamen.activity.MathMainActivity;
import com.dallerio.xiamen.activity.NewsDetailWebActivity;
import com.dallerio.xiamen.activity.NewsListActivity;
import com.dallerio.xiamen.activity.RecommendActivity;
import com.dallerio.xiamen.activity.SerachCoachListActivity;
import com.dallerio.xiamen.activity.TrainListActivity;
import com.dallerio.xiamen.activity.VenueDetailActivity;
import com.dallerio.xiamen.activity.VenueListActivity;
import com.dallerio.xiamen.activity.about_user.IntegralConvertActivity;
import com.dallerio.xiamen.activity.about_user.MyIntegralActivity;
import com.dallerio.xiamen.activity.event.InviteFriendsActivity;
import com.dallerio.xiamen.bean.eventbusbean.RefreshEvent;
import com.dallerio.xiamen.dialog.SignDialog;
import com.dallerio.xiamen.model.bean.Location;
import com.dallerio.xiamen.model.bean.RecommendAd;
import com.dallerio.xiamen.model.bean.SignInfo;
import com.dallerio.xiamen.model.bean.SignStatusInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.DataListResponseInfo;
import com.dallerio.xiamen.model.entity.NewsArryEntity;
import com.dallerio.xiamen.model.entity.NewsTypeEntity;
import com.dallerio.xiamen.model.entity.SportType;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.AutoScrollTextView;
import com.dallerio.xiamen.view.GridViewPager;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.viewpagerindicator.CirclePageIndicator;

import java.net.URI;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lit.android.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class VenueFragments extends BaseFragment {
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.text_news)
    AutoScrollTextView textNews;
    @BindView(R.id.refreshLayout)
    PaginationSwipeRefreshLayout refreshLayout;
    @BindView(R.id.vp_category)
    GridViewPager vpCategory;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.withViewPager)
    WithPointViewPager withViewPager;
    @BindView(R.id.img_save)
    ImageView imgSave;
    @BindView(R.id.img_jifen)
    ImageView imgJifen;
    @BindColor(R.color.title_background)
    int textColor;

    /**
     * Starts true so the first RefreshEvent reloads the list; it is cleared after that, and once
     * false the adapter's row binding unregisters this fragment from EventBus.
     */
    private boolean isRefreshLocation = true;
    private BasePaginationQuickAdapter<FragmentEvent, StadiumItemEntity, Void, BaseViewHolder>
            mAdapter;
    private SignDialog signDialog;
    private List<RecommendAd> recommendAds;
    /**
     * Sent as the source argument when requesting banner pictures.
     */
    private String banner_source = "ANDROID_USER";
    private Location currentLocation;
    /**
     * Maps a sport type code to an icon resource, used to draw up to four sport icons on each
     * venue row.
     */
    private Map<String, Integer> subjectImgs;
    private List<SportType> sportTypes;
    private List<NewsTypeEntity> mNewsTypeList;
    /**
     * Latest headline entries, kept so a tap on the ticker can map its current position back to an
     * entry.
     */
    private List<NewsArryEntity> dataList;

    @Override
    protected View initView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_venues, null);
        ButterKnife.bind(this, view);
        // Registration happens here, before initData, so a sticky RefreshEvent can arrive before
        // the adapter exists; refreshLoaction ignores it in that case.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        // The three lookups must be filled before the builders below run, since the category grid,
        // venue rows and venue query all read them.
        subjectImgs = AppDataManager.getInst().getSubjectImgs();
        sportTypes = AppDataManager.getInst().getSportTypes();
        currentLocation = AppDataManager.getInst().getCurrentLocation();
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0); any
        // negative offset means it is partly collapsed, and disabling refresh lets a downward drag
        // expand the bar first instead of starting a reload.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        initCategories();
        initBanner();
        initStadiumList();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Paired with TCAgent.onPause and the banner stop in onPause so analytics timing and the
        // carousel only run while the fragment is visible.
        TCAgent.onResume(getActivity());
        withViewPager.startAutoScroll();
        // Runs on every resume, so the news types and headlines are reloaded each time the screen
        // returns to the front.
        initNewsType();


    }

    /**
     * 获取新闻类型
     */
    private void initNewsType() {
        ApiService.getService(TenFacade.class).getNewsTypeList()
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.<DataListResponseInfo<NewsTypeEntity>>ioMain())
                .subscribe(new RetrofitSubscriber<DataListResponseInfo<NewsTypeEntity>>() {
                    @Override
                    public void success(DataListResponseInfo<NewsTypeEntity> newsTypeEntityDataListResponseInfo) {
                        // Only stores the list; the follow-up work happens in onCompleted, after
                        // the stream has finished.
                        mNewsTypeList = newsTypeEntityDataListResponseInfo.getDataList();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // With no types there is no id for the headline query, so the ticker is
                        // left as it was.
                        if (!mNewsTypeList.isEmpty()) {
                            initNewsHot();
                            // Posted sticky so subscribers registered later still receive the
                            // latest type list.
                            EventBus.getDefault().postSticky(mNewsTypeList);
                        }

                    }
                });

    }

    /**
     * 获取新闻热点信息
     */
    private void initNewsHot() {
        // Asks for page 1 with 5 entries, filtered by the id of the first news type returned.
        ApiService.getService(TenFacade.class).queryNewsList(1, 5, "1", null, null, "1", mNewsTypeList.get(0).getId())
                .map(new BaseRefFunc1<Pagination<NewsArryEntity>>())
                .compose(RxTransformer.<Pagination<NewsArryEntity>>ioMain())
                .subscribe(new RetrofitSubscriber<Pagination<NewsArryEntity>>() {
                    @Override
                    public void success(Pagination<NewsArryEntity> pagination) {
                        dataList = pagination.getDataList();
                        ArrayList<String> objects = new ArrayList<>();
                        // An empty page leaves the ticker showing its previous titles rather than
                        // clearing it.
                        if (dataList.size() != 0) {
                            for (NewsArryEntity newsArr : dataList) {
                                objects.add(newsArr.getTitle());
                            }
                            // Titles are added in the same order as dataList, so the ticker
                            // position used in onClick indexes straight into dataList.
                            textNews.setList(objects);
                            textNews.startScroll();
                        }
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoaction(RefreshEvent event) {
        // The flag makes only the first event trigger a reload; later events, including the sticky
        // one redelivered on re-registration, do nothing.
        if (mAdapter != null && isRefreshLocation) {
            isRefreshLocation = false;
            // Reads the location again before reloading, because getServerPagination builds its
            // query from this field.
            currentLocation = AppDataManager.getInst().getCurrentLocation();
            mAdapter.loadServerData(null);
        }
    }

    private void initStadiumList() {
        mAdapter = new BasePaginationQuickAdapter<FragmentEvent, StadiumItemEntity, Void,
                BaseViewHolder>(R.layout.fragment_venue_item_top, this, refreshLayout) {
            @Override
            protected void convert(BaseViewHolder helper, StadiumItemEntity item) {
                // After the one-time location reload, binding any row drops the EventBus
                // registration, so no further RefreshEvents reach this fragment; onDestroyView
                // checks isRegistered before unregistering again.
                if (isRefreshLocation == false) {
                    EventBus.getDefault().unregister(VenueFragments.this);

                }
                // The grade arrives as a string and is parsed twice below, once for the score text
                // and once for the star bar.
                Double s = Double.parseDouble(item.getGrade());
                DecimalFormat df = new DecimalFormat("#####0.0");
                // Distance above 1000 is shown in kilometres with one decimal, e.g. 3000 becomes
                // "3.0 Km"; exactly 1000 or less stays in metres. The grade string "0" shows a
                // fixed label instead of a score, while any other value such as 4 becomes "4.0"
                // followed by the unit character.
                helper.setText(R.id.venue_name_top, item.getStadiumName())
                        .setText(R.id.venue_adr_top, item.getAddress())
                        .setVisible(R.id.venue_grade_tops, false)
                        .setText(R.id.venue_range_top, item.getDistance() > 1000 ? df.format(item.getDistance() / 1000) + " Km" : item.getDistance() + " m")
                        .setVisible(R.id.venue_range_top, currentLocation.isValid())
                        .setText(R.id.venue_grade_top, "0".equals(item.getGrade()) ? "未评价" : df.format(s) + "分")
                        .setRating(R.id.mystarBar, Float.parseFloat(item.getGrade()))
                        .setText(R.id.has_car_top, item.getTagLabel());
                ((TextView) helper.getView(R.id.self_shop)).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.self_ticket)).setVisibility(item.getBookMode() == 2 ? View.VISIBLE : View.GONE);
                Glide.with(getActivity())
                        .load(item.getMainPictureUrl())
                        .transform(new GlideRoundTransform(getActivity(), 5))
                        .error(R.drawable.defaultpic)
                        .placeholder(R.drawable.defaultpic)
                        .into((ImageView) helper.getView(R.id.photo));

                LinearLayout imgLayout = helper.getView(R.id.ll_sport_type_content);
                // Rows are recycled, so icons from a previously bound venue must be removed before
                // new ones are added.
                imgLayout.removeAllViews();
                if (item.getStadiumItemList() == null) {
                    return;
                }
                // At most four sport icons are drawn; a venue with 6 items shows the first 4, one
                // with 2 shows both.
                int tem = item.getStadiumItemList().size() > 4 ? 4 : item.getStadiumItemList().size();
                for (int i = 0; i < tem; i++) {
                    View view = View.inflate(getRcContext(), R.layout.item_project_img, null);
                    ImageView sportImg = view.findViewById(R.id.sportImg);
                    Glide.with(getRcContext())
                            .load(subjectImgs.get(item.getStadiumItemList().get(i).getSportTypeCode()))
                            .into(sportImg);
                    imgLayout.addView(view);
                }

            }

            @Override
            public Observable<Pagination<StadiumItemEntity>> getServerPagination(int
                                                                                         page, int
                                                                                         pageSize, Void param) {
                // The banner is re-requested with every page fetch, including pull-to-refresh; its
                // success callback is what stops the refresh spinner.
                initBanner();
                // When the current location is not valid the query falls back to the fixed
                // longitude and latitude pair below, and the distance text is hidden in that case.
                return ApiService.getService(TenFacade.class).getStadiumList(page, pageSize,
                        currentLocation.isValid() ? currentLocation.getLon() : "118.187526",
                        currentLocation.isValid() ? currentLocation.getLat() : "24.526562",
                        null, null, 1)
                        .map(new BaseRefFunc1<>());
            }
        }.initPagination(recyclerview, new LinearLayoutManager(getActivity()));

        // The listener reads the venue through mAdapter at the clicked position and passes only
        // its id to the detail screen.
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                StadiumItemEntity stadiumEntity = mAdapter.getItem(position);
                Intent intent = new Intent(getRcContext(), VenueDetailActivity.class);
                intent.putExtra("venueId", stadiumEntity.getId());
                startActivity(intent);
            }
        });

    }

    private void initCategories() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each grid cell shows one SportType's icon and name, and a tap opens the venue list
        // filtered by that type.
        vpCategory.setGridViewPageAdapter(
                new GridViewPager.GridViewPagerAdapter<SportType>(getActivity(), sportTypes, 2, 4) {

                    @Override
                    public View getItemView(int position, int realIndex, View view, ViewGroup parent, SportType dataInfo) {
                        // A new view is inflated on every call; the recycled view argument is not
                        // reused.
                        View v = inflater.inflate(R.layout.layout_category_item, null);
                        TextView tv = ((TextView) v.findViewById(R.id.tv_item));
                        ImageView iv = ((ImageView) v.findViewById(R.id.iv_item));

                        // The same fallback icon serves as placeholder and error image, so a
                        // missing or failing icon URL still shows a picture.
                        Glide.with(getActivity())
                                .load(dataInfo.getIcon())
                                .transform(new GlideRoundTransform(getActivity(), 2))
                                .placeholder(R.mipmap.qita)
                                .error(R.mipmap.qita)
                                .into(iv);
                        tv.setText(dataInfo.getCodeName());
                        return v;
                    }

                    @Override
                    public void onItemClick(int position, SportType dataInfo) {
                        Intent startIntent = new Intent(getActivity(), VenueListActivity.class);
                        startIntent.putExtra("sportType", dataInfo);

                        startActivity(startIntent);

                    }
                });
        // Binding the indicator to the pager makes its dots follow the grid's current page.
        indicator.setViewPager(vpCategory);
        indicator.setPageColor(getResources().getColor(R.color.bg_ui));
        indicator.setFillColor(getResources().getColor(R.color.btn_theme_color));
    }

    private void initBanner() {
        // Cached banner JSON is shown at once so the carousel is not empty while the network
        // request runs; an empty string means nothing was cached yet and the carousel waits for
        // the response.
        String s = SPUtils.get(getActivity(), "recommend_ad", "");
        if (!TextUtils.isEmpty(s)) {
            recommendAds = SimpleGsonUtil.jsonStrToBeanList(s, RecommendAd.class);
            initTop();
        }
        ApiService.getService(DdFacade.class).getCommendPic(banner_source, 7)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.<List<RecommendAd>>ioMain(VenueFragments.this))
                .subscribe(new RetrofitSubscriber<List<RecommendAd>>() {
                    @Override
                    public void success(List<RecommendAd> RecommendAds) {
                        recommendAds = RecommendAds;
                        // The fresh list replaces the cache so the next start shows these pictures
                        // straight away.
                        SPUtils.put(App.INSTANCE, "recommend_ad", SimpleGsonUtil.beanToJsonStr(RecommendAds));
                        // Stops the spinner started by a pull-to-refresh, because a reload
                        // re-enters this method through getServerPagination.
                        refreshLayout.setRefreshing(false);
                        initTop();

                    }
                });


    }

    /**
     * Rebuilds the carousel from recommendAds, which must already be filled; both callers set it
     * just before calling.
     */
    private void initTop() {
        // URLs are collected in list order, so a page index from the click callback also indexes
        // recommendAds.
        final List<String> imgUrls = new ArrayList<>();

        for (RecommendAd RcAD : recommendAds) {
            imgUrls.add(RcAD.getPictureUrl());
        }

        // Resets the stored page before new paths are set, since the number of pictures can change
        // between the cached and fetched lists.
        withViewPager.ResetLastSelectPage();
        withViewPager.setPaths(imgUrls, true);
        withViewPager.setOnPagerClickListener((pos) -> {
            // A non-empty link opens in the web screen; without a link the ad's name decides which
            // native screen to open.
            if (!TextUtils.isEmpty(recommendAds.get(pos).getLinkUrl())) {
                String path = recommendAds.get(pos).getLinkUrl();
                // Link type 2 needs the user's token in the URL, so it requires login and a
                // non-null token first.
                if (recommendAds.get(pos).getLinkType() == 2) {
                    AppDataManager manager = AppDataManager.getInst();
                    if (!manager.isLogin()) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    String bearer = manager.getCurrentUserInfo().getToken();
                    // A token of exactly "Bearer null" is treated like being logged out.
                    if (bearer.equals("Bearer null")) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    // The "Bearer " prefix is swapped for a query fragment and appended, e.g. a
                    // path ending in "?a=1" with token "Bearer abc" becomes "?a=1&Bearer=abc".
                    path = path + bearer.replaceAll("Bearer ", "&Bearer=");

                }


                // RecommendActivity reads the address from a nested bundle stored under
                // "push_bundle", the same shape the ticker click uses.
                Bundle push_bundle = new Bundle();
                push_bundle.putString("url", path);
                Intent intent = new Intent(getActivity(), RecommendActivity.class);
                intent.putExtra("push_bundle", push_bundle);
                startActivity(intent);
            } else {


                // Names are compared with fixed labels; a name matching none of them leaves the
                // tap without effect.
                String name = recommendAds.get(pos).getName();
                if ("场馆".equals(name)) {
                    startActivity(VenueListActivity.class);
                } else if ("培训".equals(name)) {
                    startActivity(TrainListActivity.class);
                } else if ("活动".equals(name)) {
                    startActivity(MathMainActivity.class);
                } else if ("协会".equals(name)) {
                    if (!AppDataManager.getInst().isLogin()) {
                        startActivity(LoginActivity.class);
                        return;
                    }

                    startActivity(InstituteActivity.class);
                } else if ("新闻".equals(name)) {
                    startActivity(NewsListActivity.class);
                } else if ("健身地图".equals(name)) {
                    // Switches the hosting MainActivity's page instead of starting a new activity;
                    // under any other host nothing happens.
                    if (getRcContext() instanceof MainActivity) {
                        ((MainActivity) getRcContext()).setCurrentItem(1);
                    }
                } else if ("居家运动会".equals(name)) {
                    Intent intent = new Intent(getRcContext(), MatchDetailActivity.class);
                    intent.putExtra("id", "eb7f175f553211ea95a1fa163eb7cc52");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The argument is 0 when opened from the sign button and 1 when re-queried after a successful
     * sign-in; the progress dialog is dismissed on both the error and success paths.
     */
    private void getSignInfo(int i) {
        showProgressDialog("加载中...");
        ApiService.getService(TenFacade.class)
                .getSignInfo(i)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.<SignStatusInfo>ioMain())
                .subscribe(new RetrofitSubscriber<SignStatusInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        super.onError(e);
                    }

                    @Override
                    public void success(SignStatusInfo signInfo) {
                        dismissProgressDialog();
                        // The dialog is created lazily in onClick before this first call, so the
                        // null check only skips the update if it was never created.
                        if (signDialog != null) {
                            signDialog.update(signInfo, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A single button either closes the dialog once the user has
                                    // checked in, or starts sign-in; clicks are disabled meanwhile
                                    // to prevent a second request.
                                    if (signInfo.isCheckIn()) {
                                        signDialog.dismiss();
                                    } else {
                                        signDialog.setClickAble(false);
                                        signIn();
                                    }

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Runs only from the dialog's button; success re-enables the button, shows the earned points,
     * then re-queries the status so the dialog reflects the checked-in state.
     */
    public void signIn() {
        ApiService.getService(TenFacade.class)
                .SignIn()
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.<SignInfo>ioMain())
                .subscribe(new RetrofitSubscriber<SignInfo>() {
                    @Override
                    public void success(SignInfo info) {
                        if (signDialog != null) {
                            signDialog.setClickAble(true);
                            signDialog.setSignIntegral(info.getIntegral());
                        }

                        getSignInfo(1);


                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();

        TCAgent.onPause(getActivity());
        // Paired with startAutoScroll in onResume so the carousel stops while the fragment is
        // hidden.
        withViewPager.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        withViewPager.stopAutoScroll();
        // The row binder may already have unregistered this fragment, so the check avoids
        // unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * All shortcut buttons share one handler; the login-gated cases open LoginActivity and return
     * without opening the target.
     */
    @OnClick({R.id.train_page, R.id.venue_page, R.id.match_page, R.id.coach_page, R.id.all_venue,
            R.id.xiehui_page, R.id.more_news, R.id.img_save, R.id.img_jifen, R.id.llGotoSign,
            R.id.ivInviteFriend,R.id.ll_news,R.id.textMore})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.train_page:
                //培训
                startActivity(TrainListActivity.class);
                break;
            case R.id.venue_page:
                //场馆
                startActivity(VenueListActivity.class);
                break;
            case R.id.match_page:
                //活动
                startActivity(MathMainActivity.class);
                break;
            case R.id.coach_page:
                //教练
                SerachCoachListActivity.Launch(mContext);
                break;
            case R.id.all_venue:
                //全部场馆
                startActivity(VenueListActivity.class);
                break;
            case R.id.xiehui_page:
                if (!AppDataManager.getInst().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                //协会
                startActivity(InstituteActivity.class);
                break;
            case R.id.more_news:
            // Both the "more" link and the text beside it open the same news list.
            case R.id.textMore:
                //新闻
                startActivity(NewsListActivity.class);
                break;
            case R.id.img_save:
                if (!AppDataManager.getInst().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(IntegralConvertActivity.class);
                break;
            case R.id.img_jifen:
                if (!AppDataManager.getInst().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(MyIntegralActivity.class);
                break;
            case R.id.llGotoSign:
                if (!AppDataManager.getInst().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // The sign dialog is built once and reused, so later taps keep the same instance
                // that getSignInfo updates.
                if (signDialog == null) {
                    signDialog = new SignDialog(getRcContext(), R.style.Dialog);

                }
                getSignInfo(0);
                break;
            case R.id.ivInviteFriend:
                if (!AppDataManager.getInst().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(InviteFriendsActivity.class);
                break;
            case R.id.ll_news:
                // The ticker's current position selects the entry; a tap before headlines arrive,
                // or past the end of the list, is ignored.
                int curPos = textNews.getPosition();
                if (dataList == null || curPos >= dataList.size()) {
                    return;
                }
                NewsArryEntity newsArryEntity = dataList.get(curPos);
                String source = newsArryEntity.getSource();
                String content = newsArryEntity.getContent();

                // a source that parses as a URL opens in the web view, otherwise the stored content is shown
                try {
                    // The source is parsed as a URL and then rebuilt into a URI from its parts; if
                    // either step throws, the catch branch shows stored content instead of a web
                    // page.
                    URL url = new URL(source);
                    URI uri = new URI(url.getProtocol(), url.getHost(), url.getPath(), url.getQuery(), null);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", source);
                    Intent intent = new Intent(getRcContext(), RecommendActivity.class);
                    intent.putExtra("push_bundle", bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    // With neither a parsable source nor any content there is nothing to show, so
                    // the tap does nothing.
                    if (content.isEmpty()) {

                        break;
                    }

                    Intent intent = new Intent(getRcContext(), NewsDetailWebActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("title", newsArryEntity.getTitle());
                    intent.putExtra("category", newsArryEntity.getCategoryName());
                    // The creation time is passed as a date string of the form year-month-day,
                    // e.g. "2020-01-31".
                    intent.putExtra("time", DateUtils.timeMillisToDateStr("yyyy-MM-dd", newsArryEntity.getCreatedTime()));
                    intent.putExtra("newsId", newsArryEntity.getId());
                    startActivity(intent);
                }

                break;


        }

    }


}
