/*
 * Shows a paginated list of sports venues below a banner carousel, with four filter tabs (sort,
 * feature tag, district, sport type) that open a sliding option panel. Tapping a tab highlights
 * it, fills the panel's left column with a header and its right column with options, and slides
 * the panel down over the list. Tapping an option stores its code in a filter field, updates the
 * tab text, slides the panel back and calls the adapter's loadServerData again. The adapter's
 * server request reads those filter fields each time it runs, so a new filter only takes effect
 * through that reload. The banner shows cached ads first and is rebuilt when the network result
 * arrives.
 */
package com.dallerio.xiamen.activity;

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
import com.dallerio.xiamen.model.bean.Location;
import com.dallerio.xiamen.model.bean.RecommendAd;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.CityEntity;
import com.dallerio.xiamen.model.entity.DistrictEntity;
import com.dallerio.xiamen.model.entity.SportType;
import com.dallerio.xiamen.model.entity.SportTypeEntuty;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.dallerio.xiamen.model.entity.TagLabel;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.UIUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lit.android.base.BaseActivity;

import rx.Observable;

/**
 * 场馆列表
 */
public class VenueListActivity extends BaseActivity {
    /**
     * Values used as the direction argument of getTextView, telling a tapped option which filter
     * field or sort value it sets; NOMARL and PRICE_ASC options set sortType to 1 and 0
     * respectively, not to their own values.
     */
    public static final int PRICE_ASC = 0;

    public static final int PRICE_DESC = 1;

    public static final int NOMARL = 2;//正常排序

    public static final int DISTRICT = 3;//行政区

    public static final int FACILITY = 4;//特色筛选

    public static final int SPORTSTYPE = 5;//项目类型

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.sort)
    TextView sort;
    @BindView(R.id.sortbg)
    ImageView sortbg;
    @BindView(R.id.choose)
    TextView choose;
    @BindView(R.id.chooseBg)
    ImageView chooseBg;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.districtBg)
    ImageView districtBg;
    @BindView(R.id.ll_sports)
    TextView llSports;
    @BindView(R.id.sportsBg)
    ImageView sportsBg;
    @BindView(R.id.choose_right)
    LinearLayout chooseRight;
    @BindView(R.id.choose_left)
    LinearLayout chooseLeft;
    @BindView(R.id.choose_view)
    LinearLayout chooseView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshLayout;
    @BindView(R.id.withViewPager)
    WithPointViewPager withViewPager;

    /**
     * Filled from the cache or the network in initBanner; initTop and the pager click listener
     * index into it, so it must be set before initTop runs.
     */
    List<RecommendAd> recommendAds;

    /**
     * Header text shown in the panel's left column; set by onClick before the matching show method
     * builds the panel.
     */
    private String chooseType;
    /**
     * The three filter codes are passed as-is to getStadiumList; null (set by any "全部" option)
     * means that filter is not applied.
     */
    public String districtCode = null;
    public String tagLabelCode = null;
    public String sportTypeCode = null;
    /**
     * Sent to the server on every page request; 0 by default, set to 0 or 1 by the sort options.
     */
    private int sortType = 0;
    /**
     * False while the panel slide animation runs; tab animations and option taps are ignored until
     * onAnimationEnd sets it back to true.
     */
    public boolean isChoose = true;
    @BindColor(R.color.btn_theme_color)
    public int textColor;
    /**
     * The tab last passed to flushTextColor; tapping the overlay re-applies the highlight to it.
     */
    public TextView lastChoose;
    /**
     * Id of the tab whose panel was last requested (sort 4, feature 3, district 1, sport type 2);
     * starts at 0, which no tab uses, so the first tap always opens.
     */
    private int chooseItem; //选择条目
    /**
     * Source identifier sent with the banner request.
     */
    String banner_source = "ANDROID_USER";


    @Override
    protected void initView(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, since it looks up the bound views in the
        // inflated layout.
        setContentView(R.layout.activity_venuelist);
        ButterKnife.bind(this);
        // Lists are copied from AppDataManager once here; the show methods read these fields, so
        // later changes in AppDataManager are not seen through them.
        districtList = AppDataManager.getInst().getCurrentCity().getDistrictVO();
        tagLabelList = AppDataManager.getInst().getTagLabels();
        sportTypeList = AppDataManager.getInst().getSportTypes();
        subjectImgs = AppDataManager.getInst().getSubjectImgs();
        //从首页跳入场馆列表,设置首项目类型
        if (getIntent().hasExtra("sportType")) {
            // When launched with a sport type, the first list request is already filtered by it
            // and the tab shows its name.
            SportType parcelableExtra = getIntent().getParcelableExtra("sportType");
            sportTypeCode = parcelableExtra.getCode();
            llSports.setText(parcelableExtra.getCodeName());
        }
    }

    private Map<String, Integer> subjectImgs;

    List<SportType> sportTypeList;
    private List<DistrictEntity> districtList;
    private List<TagLabel> tagLabelList;
    private BasePaginationQuickAdapter<ActivityEvent, StadiumItemEntity, Void, BaseViewHolder> mAdapter;


    @Override
    protected void initData() {
        // Captured once; every bound row and every page request reuses this same location object.
        Location currentLocation = AppDataManager.getInst().getCurrentLocation();
        mAdapter = new BasePaginationQuickAdapter<ActivityEvent, StadiumItemEntity,
                Void, BaseViewHolder>(R.layout.fragment_venue_item_top, this, refreshLayout) {

            @Override
            protected void convert(BaseViewHolder helper, StadiumItemEntity item) {
                // Grade arrives as a string; "#####0.0" keeps one decimal, e.g. "4.56" becomes
                // "4.6" and shows as "4.6分", while exactly "0" shows "未评价" instead.
                Double grade = Double.parseDouble(item.getGrade());
                String format = new DecimalFormat("#####0.0").format(grade);
                // Distance above 1000 m is shown in km with one decimal (2345 becomes "2.3 Km"),
                // otherwise in metres ("850 m"); it is hidden when the location is invalid. The
                // price text is built from minPrice divided by 100 (2500 gives "￥25.0") but its
                // view is hidden at the end of the chain.
                helper.setText(R.id.venue_name_top, item.getStadiumName())
                        .setText(R.id.venue_adr_top, item.getAddress())
                        .setText(R.id.venue_grade_tops, "￥" + item.getMinPrice() / 100D)
                        .setText(R.id.venue_range_top, item.getDistance() > 1000 ?
                                new DecimalFormat("#####0.0").format(item.getDistance() / 1000.0) + " Km" :
                                item.getDistance() + " m")
                        .setVisible(R.id.venue_range_top, currentLocation.isValid())
                        .setText(R.id.venue_grade_top, "0".equals(item.getGrade()) ? "未评价" : format + "分")
                        .setRating(R.id.mystarBar, Float.parseFloat(item.getGrade()))
                        .setText(R.id.has_car_top, item.getTagLabel())
                        .setVisible(R.id.venue_grade_tops, false);
                helper.getView(R.id.self_shop).setVisibility(View.GONE);
                // The ticket badge appears only when bookMode equals 2; the shop badge is always
                // hidden.
                helper.getView(R.id.self_ticket).setVisibility(item.getBookMode() == 2 ? View.VISIBLE : View.GONE);

                // Loads the main picture with a fixed query suffix, rounded corners of 5, and the
                // default picture while loading or on error.
                Glide.with(VenueListActivity.this)
                        .load(item.getMainPictureUrl() + "?imageView2/0/w/400/h/300")
                        .transform(new GlideRoundTransform(VenueListActivity.this, 5))
                        .error(R.drawable.defaultpic)
                        .placeholder(R.drawable.defaultpic)
                        .into((ImageView) helper.getView(R.id.photo));
                LinearLayout contentLayout = helper.getView(R.id.ll_sport_type_content);
                // Rows are recycled, so icons added for a previous item must be cleared before
                // adding new ones or returning early.
                contentLayout.removeAllViews();
                if (item.getStadiumItemList() == null) {
                    return;
                }
                // At most four sport icons are shown, e.g. a venue with six items gets four; each
                // item is cast to SportTypeEntuty and its code looks up the icon in subjectImgs.
                int max = 4;
                int size = item.getStadiumItemList().size() <= max ? item.getStadiumItemList().size() : max;

                for (int i = 0; i < size; i++) {
                    View view = View.inflate(getRcContext(), R.layout.item_project_img, null);
                    ImageView sportImg = view.findViewById(R.id.sportImg);

                    Glide.with(getRcContext())
                            .load(subjectImgs.get(((SportTypeEntuty) item.getStadiumItemList().get(i)).getSportTypeCode()))
                            .into(sportImg);
                    contentLayout.addView(view);
                }
            }

            @Override
            public Observable<Pagination<StadiumItemEntity>> getServerPagination(int pageIndex, int pageSize, Void params) {
                // When the location is invalid, fixed fallback longitude and latitude strings are
                // sent; the current filter codes and sortType are read at call time.
                return ApiService.getService(TenFacade.class).getStadiumList(pageIndex, pageSize,
                        currentLocation.isValid() ? currentLocation.getLon() : "118.187526",
                        currentLocation.isValid() ? currentLocation.getLat() : "24.526562",
                        sportTypeCode, districtCode, tagLabelCode, sortType)
                        .map(new BaseRefFunc1<>());
            }
        }.initPagination(recyclerview, new LinearLayoutManager(this));

        // Opens the detail screen for the tapped row, passing the venue id under "venueId".
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                StadiumItemEntity itemEntity = mAdapter.getItem(position);
                Intent intent = new Intent(VenueListActivity.this, VenueDetailActivity.class);
                intent.putExtra("venueId", itemEntity.getId());
                startActivity(intent);
            }
        });
        // Starts the first list load; the banner is requested separately and does not wait for it.
        mAdapter.loadServerData(null);
        initBanner();
    }

    private void initBanner() {
        //判断没数据
        String bannerCache = SPUtils.get(this, "recommend_ad", "");
        if (!TextUtils.isEmpty(bannerCache)) {
            recommendAds = SimpleGsonUtil.jsonStrToBeanList(bannerCache, RecommendAd.class);

            initTop();
        }

        ApiService.getService(DdFacade.class).getCommendPic(banner_source, 1)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<RecommendAd>>() {
                    @Override
                    public void success(List<RecommendAd> returnValue) {
                        // The fresh list replaces the cached one and is written back to
                        // preferences, then initTop rebuilds the carousel.
                        recommendAds = returnValue;
                        SPUtils.put(App.INSTANCE, "recommend_ad",
                                SimpleGsonUtil.beanToJsonStr(returnValue));
                        //列表刷新
                        refreshLayout.setRefreshing(false);

                        initTop();
                    }
                });
    }

    private void initTop() {
        List<String> picUrls = new ArrayList<>();
        // Collects one picture URL per ad, in list order, so pager positions match recommendAds
        // indexes.
        for (RecommendAd recommendAd : recommendAds) {
            picUrls.add(recommendAd.getPictureUrl());
        }

        withViewPager.setPaths(picUrls);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
            //图片比例为640 x 192
            int height = (192 * dm.widthPixels) / 640;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);

            // The same 12 dp margin, converted to pixels, is applied on all four sides.
            int paddingIn = 12;
            params.leftMargin = UIUtils.dip2px((paddingIn), getRcContext());//左边距
            params.rightMargin = UIUtils.dip2px((paddingIn), getRcContext());//右边距
            params.topMargin = UIUtils.dip2px((paddingIn), getRcContext());//上边距
            params.bottomMargin = UIUtils.dip2px((paddingIn), getRcContext());//下边距

            withViewPager.setLayoutParams(params);
        }


        // Ads without a link do nothing; otherwise the link is passed to RecommendActivity inside
        // a bundle stored under "push_bundle".
        withViewPager.setOnPagerClickListener(position -> {
            if(TextUtils.isEmpty(recommendAds.get(position).getLinkUrl())){
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", recommendAds.get(position).getLinkUrl());
            Intent intent = new Intent(this, RecommendActivity.class);
            intent.putExtra("push_bundle", bundle);
            startActivity(intent);
        });
    }

    @OnClick({R.id.back, R.id.search_top, R.id.sort, R.id.district, R.id.ll_sports, R.id.choose, R.id.choose_view})
    public void onClick(View view) {
        int i = view.getId();
        // Each tab branch highlights its tab, sets the header text, rebuilds the panel and opens
        // it with its own id; tapping the same tab again while open closes it instead (see
        // animation with two arguments).
        if (i == R.id.sort) {
            flushTextColor(sort);
            chooseType = "排序";
            showSort();
            animation(true, 4);

        } else if (i == R.id.choose) {

            flushTextColor(choose);
            chooseType = "特色筛选";
            showChooseTagLabel();
            animation(true, 3);

        } else if (i == R.id.district) {
            // 行政区
            chooseType = "行政区";
            // When the current city's district data is not loaded yet, the city list is fetched
            // and the matching city, compared by code, replaces the current one; the panel is
            // filled only if that makes the city loaded, while the slide animation below starts
            // immediately.
            if (!AppDataManager.getInst().isCurrentCityLoad()) {
                showProgressDialog("正在加载城市数据");
                ApiService.getService(TenFacade.class)
                        .getCity()
                        .map(new BaseRefFunc1<>())
                        .compose(RxTransformer.ioMain(this))
                        .subscribe(new RetrofitSubscriber<List<CityEntity>>(false) {
                            @Override
                            public void success(List<CityEntity> returnValue) {
                                CityEntity currentCityEntity = AppDataManager.getInst().getCurrentCity();
                                for (CityEntity cityEntity : returnValue) {
                                    if (TextUtils.equals(currentCityEntity.getCode(), cityEntity.getCode())) {
                                        AppDataManager.getInst().setCurrentCity(cityEntity);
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

        } else if (i == R.id.ll_sports) {
            chooseType = "类型";

            flushTextColor(llSports);
            showChooseSportsType();
            animation(true, 2);

        } else if (i == R.id.back) {
            finish();

        } else if (i == R.id.choose_view) {
            // The overlay tap keeps the last tab highlighted and slides the panel closed.
            flushTextColor(lastChoose);
            animation(false);

        } else if (i == R.id.search_top) {
            startActivity(SearchStadiumActivity.class);
        }
    }


    /**
     * The two sort options differ only in the direction they pass; their empty tag is never read
     * for sorting.
     */
    public void showSort() {
        chooseRight.removeAllViews();
        chooseLeft.removeAllViews();
        chooseRight.addView(getTextView("智能排序", "", NOMARL));
        chooseRight.addView(getTextView("默认排序", "", PRICE_ASC));
        chooseLeft.addView(getTextView(chooseType, "", -1));


    }

    public void showChooseSportsType() {
        chooseRight.removeAllViews();
        chooseLeft.removeAllViews();
        SportType item;

        // "全部" carries a null code so choosing it clears the sport type filter; when the list is
        // missing only this option is shown, without a header.
        chooseRight.addView(getTextView("全部", null, SPORTSTYPE));
        if (sportTypeList == null) {
            showToast("确保你的网络状态，以便加载资源！");
            return;
        }
        int size = sportTypeList.size();
        for (int i = 0; i < size; i++) {
            item = sportTypeList.get(i);
            chooseRight.addView(getTextView(item.getCodeName(), item.getCode(), SPORTSTYPE));
        }
        chooseLeft.addView(getTextView(chooseType, "", -1));
    }


    public void showChooseTagLabel() {
        chooseRight.removeAllViews();
        chooseLeft.removeAllViews();
        TagLabel item;

        // Feature tags use the label text itself as the filter code; "全部" clears the filter with
        // null.
        chooseRight.addView(getTextView("全部", null, FACILITY));
        if (tagLabelList == null) {
            showToast("确保你的网络状态，以便加载资源！");
            return;
        }
        int size = tagLabelList.size();
        for (int i = 0; i < size; i++) {
            item = tagLabelList.get(i);
            chooseRight.addView(getTextView(item.getTagLabel(), item.getTagLabel(), FACILITY));
        }
        chooseLeft.addView(getTextView(chooseType, "", -1));
    }

    /**
     * District options use each district's code, with "全部" passing null; districtList comes from
     * the current city captured in initView.
     */
    public void showChooseDis() {
        chooseRight.removeAllViews();
        chooseLeft.removeAllViews();
        DistrictEntity item;

        chooseRight.addView(getTextView("全部", null, DISTRICT));
        int size = districtList.size();
        for (int i = 0; i < size; i++) {
            item = districtList.get(i);
            chooseRight.addView(getTextView(item.getName(), item.getCode(), DISTRICT));
        }
        chooseLeft.addView(getTextView(chooseType, "", -1));
    }

    /**
     * Builds one panel row: direction -1 makes a centred header that does nothing on tap, any
     * other value makes a selectable option. Padding values are in pixels.
     */
    public TextView getTextView(String text, String codePath, int direction) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(ContextCompat.getColor(getRcContext(), R.color.black));
        if (direction != -1) {
            tv.setBackgroundResource(R.drawable.item_selector);
            tv.setPadding(40, 40, 0, 40);
        } else {
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 40, 0, 40);
        }
        // The code is stored as the tag but the click listener uses the captured codePath
        // directly.
        tv.setTag(codePath);
        tv.setOnClickListener(v -> {
            //保证动画完全结束,才能点击
            if (!isChoose) {
                return;
            }
            // Only filter and sort options trigger a reload; any other direction, including the
            // header, leaves the list and panel as they are.
            boolean isNeedLoad = true;
            if (direction == FACILITY) {
                tagLabelCode = codePath;
                choose.setText(text);
            } else if (direction == SPORTSTYPE) {
                sportTypeCode = codePath;
                llSports.setText(text);
            } else if (direction == DISTRICT) {
                districtCode = codePath;
                district.setText(text);
            } else if (direction == PRICE_ASC) {
                sort.setText(text);
                sortType = 0;
            } else if (direction == NOMARL) {
                sort.setText(text);
                sortType = 1;
            } else {
                isNeedLoad = false;
            }


            // Closing the panel and reloading happen together, so the list refreshes with the new
            // filter while the panel slides up.
            if (isNeedLoad) {
                animation(false);
                mAdapter.loadServerData(null);
            }
        });
        return tv;
    }


    public void flushTextColor(@NonNull TextView textView) {
        // Resets all four tabs to grey with grey arrows, gives the passed tab a red arrow, then
        // colours its text with the theme colour last so it wins over the reset.
        district.setTextColor(Color.parseColor("#666666"));
        districtBg.setImageResource(district.equals(textView) ? R.drawable.down_red : R.drawable.down_gray);

        sort.setTextColor(Color.parseColor("#666666"));
        sortbg.setImageResource(sort.equals(textView) ? R.drawable.down_red : R.drawable.down_gray);

        choose.setTextColor(Color.parseColor("#666666"));
        chooseBg.setImageResource(choose.equals(textView) ? R.drawable.down_red : R.drawable.down_gray);

        llSports.setTextColor(Color.parseColor("#666666"));
        sportsBg.setImageResource(llSports.equals(textView) ? R.drawable.down_red : R.drawable.down_gray);

        lastChoose = textView;
        textView.setTextColor(textColor);
    }


    /**
     * Slides the panel by the list's current height: from -height to 0 when b is true (opening),
     * from 0 to -height when false (closing), over 400 ms. The panel is made visible first so the
     * closing slide is seen, and is hidden only after the closing slide ends.
     */
    public void animation(boolean b) {
        //保证动画完全结束,才能点击
        if (!isChoose)
            return;
        chooseView.setVisibility(View.VISIBLE);

        // 获取List的高度
        int height = recyclerview.getHeight();
        float from = -height;
        float to = 0f;
        if (!b) {
            from = 0;
            to = -height;
        }

        // 列表内容整体移动
        TranslateAnimation anim = new TranslateAnimation(0, 0, from, to);
        anim.setDuration(400);
        AnimationSet s = new AnimationSet(this, null);
        s.addAnimation(anim);

        // The listener is attached after startAnimation; the animation's callbacks are delivered
        // on later frames, so it still receives them.
        chooseView.startAnimation(s);

        boolean finalB = b;
        s.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 不能点击
                isChoose = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 能够点击
                isChoose = true;

                //等动画完整结束了,再隐藏
                if (!finalB) {
                    chooseView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public void animation(boolean b, int needAnim) {

        // 再次点击同一条目且已展开时收起
        boolean show = needAnim == chooseItem && chooseView.getVisibility() == View.VISIBLE ? false : b;
        chooseItem = needAnim;
        animation(show);
    }


}
