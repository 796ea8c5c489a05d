/*
 * Shows a paged list of coaches from the server, filtered by district, sport type, coach level and
 * sort order, with a banner carousel above it. initView binds the views and reads the district,
 * sport-type and icon lists from AppDataManager. initData builds the pagination adapter, whose
 * server query reads the four filter fields each time it runs, then starts the first load and the
 * banner. Tapping a filter tab fills the slide-down panel through the show* methods and
 * getTextView, highlights the tab through flushTextColor and slides the panel through animation.
 * Tapping an option writes the matching filter field, closes the panel and reloads the list; the
 * shared isChoose flag blocks taps and new slides while a slide is running.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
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
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.SimpleGsonUtil;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.CoachInfo;
import com.dallerio.xiamen.model.bean.RecommendAd;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.CityEntity;
import com.dallerio.xiamen.model.entity.DistrictEntity;
import com.dallerio.xiamen.model.entity.SportType;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.util.UIUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lit.android.base.BaseActivity;

import rx.Observable;

public class SerachCoachListActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView mTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshLayout;
    /**
     * May be null; showChooseSportsType checks for that before listing types.
     */
    List<SportType> sportTypeList;
    private List<DistrictEntity> districtList;
    @BindView(R.id.chooseBg)
    ImageView chooseBg;
    @BindView(R.id.districtBg)
    ImageView districtBg;
    @BindView(R.id.sportsBg)
    ImageView sportsBg;
    @BindView(R.id.chooseLevel)
    TextView chooseLevel;
    @BindView(R.id.choose_left)
    LinearLayout chooseLeft;
    @BindView(R.id.choose_right)
    LinearLayout chooseRight;
    @BindView(R.id.choose_view)
    LinearLayout chooseView;
    @BindView(R.id.district)
    TextView district;
    /**
     * The tab highlighted most recently; tapping the panel background highlights it again before
     * closing the panel.
     */
    public TextView lastChoose;
    @BindView(R.id.sort)
    TextView sort;
    //排序 ImageView
    @BindView(R.id.sortbg)
    ImageView sortbg;
    //标识不能重复点击
    public boolean isChoose = true;
    //教练适用类型
    @BindView(R.id.ll_sports)
    TextView llSports;
    //被选中的颜色
    @BindColor(R.color.btn_theme_color)
    public int textColor;
    /**
     * Label for the left column of the panel; onClick sets it before calling a show* method,
     * because those methods read it.
     */
    private String chooseType;
    //当前选中是哪一个
    private int chooseItem;
    private Map<String, Integer> subjectImgs;

    /**
     * Null means no district filter; the "全部" option sets it back to null.
     */
    public String districtCode = null;

    /**
     * Null means no sport-type filter, as with districtCode.
     */
    public String sportTypeCode = null;

    /**
     * One of "0", "1" or "2", set from the options built in showSort.
     */
    private String sortType = "0";
    /**
     * Empty means all levels; otherwise "1", "2" or "3", the values given in showChooseTagLabel.
     */
    private String LevelType = "";

    private BasePaginationQuickAdapter<ActivityEvent, CoachInfo, Void, BaseViewHolder> mAdapter;

    /**
     * Option types passed to getTextView; each one picks which filter field a tapped option
     * writes, and -1 marks the non-clickable left title.
     */
    public static final int SORT = 1;
    public static final int COACH_LEVEL = 2;
    public static final int DISTRICT = 3;
    public static final int SPORTSTYPE = 5;

    @BindView(R.id.withViewPager)
    WithPointViewPager withViewPager;

    List<RecommendAd> recommendAds;

    String banner_source = "ANDROID_USER";

    public static void Launch(Activity activity) {
        activity.startActivity(new Intent(activity, SerachCoachListActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_coach_list);
        ButterKnife.bind(this);
        mTitle.setText("教练列表");
        districtList = AppDataManager.getInst().getCurrentCity().getDistrictVO();
        sportTypeList = AppDataManager.getInst().getSportTypes();
        subjectImgs = AppDataManager.getInst().getSubjectImgs();
    }

    @Override
    protected void initData() {
        AppDataManager.getInst().getCurrentLocation();
        // The filter type parameter is Void, so loads are started with null and the query reads
        // this activity's fields instead.
        mAdapter = new BasePaginationQuickAdapter<ActivityEvent, CoachInfo, Void, BaseViewHolder>(R.layout.item_serach_coach_list, this, refreshLayout) {
            @Override
            protected void convert(BaseViewHolder helper, CoachInfo item) {
                helper.setText(R.id.venue_name_top, item.getName())
                        .setText(R.id.venue_range_top, item.getInstitutionName())
                        .setText(R.id.venue_adr_top, item.getTag());
                TextView teaching_age = helper.getView(R.id.tv_teaching_age);
                // A teaching age of 0 hides the label, and other values show it; both branches set
                // visibility because rows are recycled.
                if (item.getTeachingAge() == 0) {
                    teaching_age.setVisibility(View.GONE);
                } else {
                    teaching_age.setVisibility(View.VISIBLE);
                    teaching_age.setText("从业" + item.getTeachingAge() + "年");
                }

                TextView professional_level = helper.getView(R.id.tv_professional_level);
                // Level 0 hides the badge; levels 1, 2 and 3 each get their own background, and
                // the same codes are used by the level filter options.
                if (item.getLevel() == 0) {
                    professional_level.setVisibility(View.GONE);
                } else {
                    switch (item.getLevel()) {
                        case 1:
                            professional_level.setBackground(getDrawable(R.drawable.bg_r6_cj));
                            break;
                        case 2:
                            professional_level.setBackground(getDrawable(R.drawable.bg_r6_zj));
                            break;
                        case 3:
                            professional_level.setBackground(getDrawable(R.drawable.bg_r6_gj));
                            break;
                    }
                    professional_level.setVisibility(View.VISIBLE);
                    professional_level.setText(AppDataManager.getInst().getCoachLevelMap().get(item.getLevel()));
                }

                // The query suffix is added to the avatar URL before loading; the image gets
                // rounded corners, and mrtx is shown while loading and on error.
                Glide.with(SerachCoachListActivity.this).load(item.getAvatar() + "?imageView2/0/w/400/h/300")
                        .transform(new GlideRoundTransform(SerachCoachListActivity.this, 5))
                        .error(R.drawable.mrtx)
                        .placeholder(R.drawable.mrtx)
                        .into((ImageView) helper.getView(R.id.photo));

                LinearLayout LlContent = helper.getView(R.id.ll_sport_type_content);
                // Rows are recycled, so icons from the previous coach are removed before adding
                // new ones. Rows with no sport type stop here, with the strip empty.
                LlContent.removeAllViews();
                if (TextUtils.isEmpty(item.getSportType())) {
                    return;
                }

                // The sport type is a comma-separated list of codes, for example "a,b,c,d,e"; only
                // the first 4 get icons, and each icon is looked up by code in subjectImgs.
                String[] subjects = item.getSportType().split(",");

                int length = subjects.length <= 4 ? subjects.length : 4;
                for (int i = 0; i < length; i++) {
                    View inflate = View.inflate(getRcContext(), R.layout.item_project_img, null);
                    ImageView sportImg = inflate.findViewById(R.id.sportImg);
                    Glide.with(getRcContext())
                            .load(subjectImgs.get(subjects[i]))
                            .into(sportImg);

                    LlContent.addView(inflate);
                }

            }

            @Override
            public Observable<Pagination<CoachInfo>> getServerPagination(int page, int size, Void filterCondition) {
                return ApiService.getService(TrainFacade.class)
                        .getCoachList(page, size, "", LevelType, sortType, districtCode, sportTypeCode)
                        .map(new BaseRefFunc1<>());
            }
        }.initPagination(recyclerview, new LinearLayoutManager(this));

        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
                                                @Override
                                                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                    // The position is looked up in mAdapter to get the
                                                    // tapped coach, whose id opens the detail screen.
                                                    CoachInfo info = mAdapter.getItem(position);
                                                    CoachInfoActivity.Launch(mContext, info.getId());
                                                }
                                            }
        );

        // First load, with the filters at their defaults: sort "0", all levels, and no district or
        // sport type.
        mAdapter.loadServerData(null);
        initBanner();

    }

    private void initBanner() {
        // A cached banner list is shown at once; the network result then replaces both the cache
        // and the carousel.
        String json = SPUtils.get(this, "recommend_ad", "");
        if (!TextUtils.isEmpty(json)) {
            recommendAds = SimpleGsonUtil.jsonStrToBeanList(json, RecommendAd.class);
            initTop();
        }

        ApiService.getService(DdFacade.class)
                .getCommendPic(banner_source, 3)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<RecommendAd>>() {
                    @Override
                    public void success(List<RecommendAd> data) {
                        recommendAds = data;
                        // Cached under the same key that initBanner reads, so the next visit can
                        // show the banner without waiting for the network.
                        SPUtils.put(App.INSTANCE, "recommend_ad", SimpleGsonUtil.beanToJsonStr(data));
                        refreshLayout.setRefreshing(false);
                        initTop();
                    }
                });
    }

    private void initTop() {
        List<String> imgPaths = new ArrayList<>();
        // recommendAds is only read here after one of the two callers has assigned it.
        for (RecommendAd ad : recommendAds) {
            imgPaths.add(ad.getPictureUrl());
        }

        withViewPager.setPaths(imgPaths);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // Keeps a 640:192 ratio to the screen width; for example, a width of 1080 gives 1080 *
            // 192 / 640 = 324 px (integer division).
            int height = width * 192 / 640;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            // 12 dp margins on all four sides, converted to pixels.
            params.leftMargin = UIUtils.dip2px(12, getRcContext());
            params.rightMargin = UIUtils.dip2px(12, getRcContext());
            params.topMargin = UIUtils.dip2px(12, getRcContext());
            params.bottomMargin = UIUtils.dip2px(12, getRcContext());
            withViewPager.setLayoutParams(params);
        }

        // A page with an empty link does nothing; otherwise its link is passed to
        // RecommendActivity as "url" inside a bundle under "push_bundle".
        withViewPager.setOnPagerClickListener(position -> {
            if (TextUtils.isEmpty(recommendAds.get(position).getLinkUrl())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", recommendAds.get(position).getLinkUrl());
            Intent intent = new Intent(this, RecommendActivity.class);
            intent.putExtra("push_bundle", bundle);
            this.startActivity(intent);
        });
    }

    @OnClick({R.id.iv_back, R.id.sort, R.id.district, R.id.chooseLevel, R.id.choose_view, R.id.ll_sports, R.id.search_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search_top:
                SearchCoachActivity.Launch(mContext);
                break;
            case R.id.district:
                chooseType = "行政区";
                // If the current city's data is not loaded yet, the city list is fetched. The
                // entry whose code matches the current city replaces it, and the panel is filled
                // only if the city counts as loaded afterwards. The tab highlight and slide below
                // run at once, without waiting for the request.
                if (!AppDataManager.getInst().isCurrentCityLoad()) {
                    showProgressDialog("正在加载城市数据");
                    ApiService.getService(TenFacade.class)
                            .getCity()
                            .map(new BaseRefFunc1<>())
                            .compose(RxTransformer.ioMain(this))
                            .subscribe(new RetrofitSubscriber<List<CityEntity>>(false) {

                                @Override
                                public void success(List<CityEntity> data) {
                                    CityEntity currentCity = AppDataManager.getInst().getCurrentCity();
                                    for (CityEntity city : data) {
                                        if (TextUtils.equals(currentCity.getCode(), city.getCode())) {
                                            AppDataManager.getInst().setCurrentCity(city);
                                            break;
                                        }
                                    }
                                    if (AppDataManager.getInst().isCurrentCityLoad()) {
                                        showChooseDis();
                                    }

                                }

                                @Override
                                protected void finalized() {
                                    dismissProgressDialog();
                                }
                            });
                } else {
                    showChooseDis();
                }
                flushTextColor(district);
                animation(true, 1);
                break;
            case R.id.sort:
                flushTextColor(sort);
                chooseType = "排序";
                showSort();
                animation(true, 4);
                break;
            case R.id.chooseLevel:
                flushTextColor(chooseLevel);
                chooseType = "级别";
                showChooseTagLabel();
                animation(true, 3);
                break;
            case R.id.ll_sports:
                chooseType = "类型";
                flushTextColor(llSports);
                showChooseSportsType();
                animation(true, 2);
                break;
            case R.id.choose_view:
                // A tap on the panel's background closes the panel and puts the highlight back on
                // the last tab.
                flushTextColor(lastChoose);
                animation(false);
                break;
            default:
                break;
        }
    }

    /**
     * The first option, "全部", carries a null code to clear the district filter; the districts come
     * from the list read in initView.
     */
    public void showChooseDis() {
        chooseRight.removeAllViews();
        chooseLeft.removeAllViews();
        chooseRight.addView(getTextView("全部", null, DISTRICT));
        int size = districtList.size();
        for (int i = 0; i < size; i++) {
            DistrictEntity entity = districtList.get(i);
            chooseRight.addView(getTextView(entity.getName(), entity.getCode(), DISTRICT));
        }
        chooseLeft.addView(getTextView(chooseType, "", -1));
    }

    /**
     * 教练类型
     */
    public void showChooseSportsType() {
        chooseRight.removeAllViews();
        chooseLeft.removeAllViews();
        chooseRight.addView(getTextView("全部", null, SPORTSTYPE));

        // With no sport types loaded, the panel keeps only "全部" and gets no left title.
        if (sportTypeList == null) {
            showToast("确保你的网络状态，以便加载资源！");
            return;
        }

        int size = sportTypeList.size();
        for (int i = 0; i < size; i++) {
            SportType sportType = sportTypeList.get(i);
            chooseRight.addView(getTextView(sportType.getCodeName(), sportType.getCode(), SPORTSTYPE));
        }
        chooseLeft.addView(getTextView(chooseType, "", -1));
    }

    /**
     * 教练等级
     */
    public void showChooseTagLabel() {
        chooseRight.removeAllViews();
        chooseLeft.removeAllViews();
        chooseRight.addView(getTextView("全部", "", COACH_LEVEL));
        chooseRight.addView(getTextView("高级", "3", COACH_LEVEL));
        chooseRight.addView(getTextView("中级", "2", COACH_LEVEL));
        chooseRight.addView(getTextView("初级", "1", COACH_LEVEL));
        chooseLeft.addView(getTextView(chooseType, "", -1));
    }

    public void showSort() {
        chooseRight.removeAllViews();
        chooseLeft.removeAllViews();
        chooseRight.addView(getTextView("默认排序", "0", SORT));
        chooseRight.addView(getTextView("教龄降序", "1", SORT));
        chooseRight.addView(getTextView("专业降序", "2", SORT));
        chooseLeft.addView(getTextView(chooseType, "", -1));
    }

    /**
     * Builds one panel row. The num value is stored as the tag and captured by the click handler,
     * and type decides both the style and which filter the row sets. Padding is in raw pixels.
     */
    public TextView getTextView(String text, String num, int type) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(ContextCompat.getColor(getRcContext(), R.color.black));
        if (type != -1) {
            tv.setBackgroundResource(R.drawable.item_selector);
            tv.setPadding(40, 40, 0, 40);
        } else {
            //-1 为左侧标题，样式不一样
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 40, 0, 40);
        }
        tv.setTag(num);
        tv.setOnClickListener(view -> {
            // Taps that arrive while the panel is sliding are ignored.
            if (!isChoose) return;
            // Stays false for the -1 title rows, so tapping a title neither closes the panel nor
            // reloads.
            boolean notifyDate = false;
            if (type == SPORTSTYPE) {
                notifyDate = true;
                sportTypeCode = num;
                llSports.setText(text);
            } else if (type == DISTRICT) {
                notifyDate = true;
                districtCode = num;
                district.setText(text);
            } else if (type == COACH_LEVEL) {
                notifyDate = true;
                LevelType = num;
                chooseLevel.setText(text);
            } else if (type == SORT) {
                notifyDate = true;
                sortType = num;
                sort.setText(text);
            }
            // After a filter changes, the panel closes and the list reloads with the new filter
            // values.
            if (notifyDate) {
                animation(false);
                mAdapter.loadServerData(null);
            }
        });
        return tv;
    }

    /**
     * Resets all four tabs to gray with gray arrows, gives the tab equal to lastChoose a red
     * arrow, stores it in the field, and then colors its text with the theme color.
     */
    public void flushTextColor(@NonNull TextView lastChoose) {
        district.setTextColor(Color.parseColor("#666666"));
        districtBg.setImageResource(district.equals(lastChoose) ? R.drawable.down_red : R.drawable.down_gray);
        sort.setTextColor(Color.parseColor("#666666"));
        sortbg.setImageResource(sort.equals(lastChoose) ? R.drawable.down_red : R.drawable.down_gray);
        chooseLevel.setTextColor(Color.parseColor("#666666"));
        chooseBg.setImageResource(chooseLevel.equals(lastChoose) ? R.drawable.down_red : R.drawable.down_gray);
        llSports.setTextColor(Color.parseColor("#666666"));
        sportsBg.setImageResource(llSports.equals(lastChoose) ? R.drawable.down_red : R.drawable.down_gray);
        this.lastChoose = lastChoose;
        this.lastChoose.setTextColor(textColor);
    }

    /**
     * A true argument slides the panel down from minus the list height to 0, and false slides it
     * back up. For example, a list 1200 px high gives -1200 to 0 when opening. The panel is made
     * visible first so the upward slide can be seen, and it is hidden only when that slide ends.
     */
    public void animation(boolean is) {
        if (!isChoose) return;
        chooseView.setVisibility(View.VISIBLE);
        float height = -recyclerview.getHeight();
        float toYDelta = is ? 0 : height;
        float fromYDelta = is ? height : 0;
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
        animation.setDuration(400);
        AnimationSet set = new AnimationSet(this, null);
        set.addAnimation(animation);
        chooseView.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isChoose = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isChoose = true;
                // Only a closing slide hides the panel; an opening slide leaves it visible.
                if (!is) {
                    chooseView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A tap on the tab whose panel is already showing closes it instead of reopening it. For
     * example, tapping sort (4) opens the panel, and tapping sort again gives 4 == 4 while
     * visible, so b is false and the panel closes. Tapping district (1) next would slide the panel
     * down again with district options.
     */
    public void animation(boolean is, int chooseItem) {
        boolean b = chooseItem == this.chooseItem && chooseView.getVisibility() == View.VISIBLE ? false : is;
        this.chooseItem = chooseItem;
        animation(b);
    }

}
