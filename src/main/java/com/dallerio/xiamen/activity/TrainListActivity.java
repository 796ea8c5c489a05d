package com.dallerio.xiamen.activity;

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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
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
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.RecommendAd;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.CityEntity;
import com.dallerio.xiamen.model.entity.DistrictEntity;
import com.dallerio.xiamen.model.entity.SportType;
import com.dallerio.xiamen.model.entity.TrainItemEntity;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.util.UIUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lit.android.base.BaseActivity;

import rx.Observable;

/**
 * Train course list screen with a recommendation banner, a sliding filter panel for district and
 * sport type, a name search box and a paginated list.
 */
public class TrainListActivity extends BaseActivity {
    public static final int DISTRICT = 3;
    public static final int SPORTSTYPE = 5;
    private BasePaginationQuickAdapter<ActivityEvent, TrainItemEntity, Void, BaseViewHolder> mAdapter;
    private OnItemClickListener itemClickListener;


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshlayout;
    @BindView(R.id.withViewPager)
    WithPointViewPager withViewPager;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.districtBg)
    ImageView districtBg;
    @BindView(R.id.ll_sports)
    TextView llSports;
    @BindView(R.id.sportsBg)
    ImageView sportsBg;
    @BindView(R.id.choose_left)
    LinearLayout chooseLeft;
    @BindView(R.id.choose_right)
    LinearLayout chooseRight;
    @BindView(R.id.choose_view)
    LinearLayout chooseView;

    @BindColor(R.color.btn_theme_color)
    int textColor;

    private
    List<DistrictEntity> districtList;
    private List<RecommendAd> recommendAds;
    private List<SportType> msportTypes;
    private int chooseItem;
    private String chooseType;
    private String districtCode;
    /**
     * Cleared while the filter panel animates and set again when the animation ends; taps and new
     * animations are ignored while it is false.
     */
    public boolean isChoose = true;
    /**
     * Null means no sport filter; the "全部" entry writes null back here.
     */
    public String sportTypeCode = null;
    private String trainCourseNameLike;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_train_list);
        ButterKnife.bind(this);

    }

    public void initSportType() {
        // 加载运动类型
        ApiService.getService(DdFacade.class)
                .getSportType()
                .map(new BaseRefFunc1<Pagination<SportType>>())
                .map(pagination -> {
                    List<SportType> sportTypes = pagination.getDataList();
                    // Sorted ascending by orderNo so the filter panel lists types in that order.
                    Collections.sort(sportTypes, (o1, o2) -> o1.getOrderNo() - o2.getOrderNo());
                    return sportTypes;
                })
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<SportType>>() {
                    @Override
                    public void success(List<SportType> sportTypes) {
                        // Stores the result in the shared manager and in the local field, so the
                        // panel sees it without reopening the screen.
                        AppDataManager.getInst()
                                .setSportTrainTypes(msportTypes = sportTypes);
                    }
                });
    }

    /**
     * 初始化训练列表
     */
    @Override
    protected void initData() {
        // Cached values come first; initSportType replaces the sport types once the request
        // succeeds.
        msportTypes = AppDataManager.getInst().getSportTrainTypes();
        districtList = AppDataManager.getInst().getCurrentCity().getDistrictVO();

        initBanner();
        initSportType();
        getTrainList();
    }

    private void initBanner() {
        //缓存中加载
        String str = SPUtils.get(this, "recommend_ad", "");
        if (!TextUtils.isEmpty(str)) {
            recommendAds = ((List<RecommendAd>) SimpleGsonUtil.jsonStrToBeanList(str, RecommendAd.class));
            initTop();
        }
        // 加载推荐广告
        ApiService.getService(DdFacade.class)
                .getCommendPic("ANDROID_USER", 3)
                .map(new BaseRefFunc1<List<RecommendAd>>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<RecommendAd>>() {
                    @Override
                    public void success(List<RecommendAd> data) {
                        recommendAds = data;
                        // Saved as a JSON string, which is the form the cached read above parses.
                        SPUtils.put(App.INSTANCE, "recommend_ad", SimpleGsonUtil.beanToJsonStr(data));
                        initTop();
                    }
                });
    }

    private void initTop() {
        List<String> path = new ArrayList<>();
        for (RecommendAd recommendAd : recommendAds)
            path.add(recommendAd.getPictureUrl());
        withViewPager.setPaths(path);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Keeps the banner at a 640:192 ratio. Multiplying before dividing keeps integer
        // precision: a width of 1080 px gives 1080 * 192 / 640 = 324 px.
        int height = 192 * width / 640;  // 按屏幕宽度比例计算高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.leftMargin = UIUtils.dip2px(12, getRcContext());
        layoutParams.rightMargin = UIUtils.dip2px(12, getRcContext());
        layoutParams.topMargin = UIUtils.dip2px(12, getRcContext());
        layoutParams.bottomMargin = UIUtils.dip2px(12, getRcContext());
        withViewPager.setLayoutParams(layoutParams);
        withViewPager.setOnPagerClickListener(new WithPointViewPager.onPagerClickListener() {
            @Override
            public void onClick(int pos) {
                // An entry with an empty link is shown but does nothing when tapped.
                if (TextUtils.isEmpty(recommendAds.get(pos).getLinkUrl())) return;
                Bundle bundle = new Bundle();
                bundle.putString("url", recommendAds.get(pos).getLinkUrl());
                Intent intent = new Intent(getRcContext(), RecommendActivity.class);
                intent.putExtra("push_bundle", bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 展示训练列表数据
     */
    public void getTrainList() {
        showProgressDialog("正在加载中。。。");
        // The search text is read when the adapter is built. The page loader reads this field and
        // the two filter codes on every call, so filters picked later apply to the next load.
        trainCourseNameLike = searchText.getText().toString();
        // Each call builds a new adapter and attaches it to the list again.
        mAdapter = new BasePaginationQuickAdapter<ActivityEvent, TrainItemEntity, Void, BaseViewHolder>(R.layout.activity_train_item, this, refreshlayout) {
            @Override
            public Observable<Pagination<TrainItemEntity>> getServerPagination(int pageNo, int pageSize, Void o) {
                return ApiService.getService(TrainFacade.class)
                        .getTrainList(pageNo, pageSize, districtCode, sportTypeCode, trainCourseNameLike, "S")
                        .map(new BaseRefFunc1<Pagination<TrainItemEntity>>());
            }

            @Override
            protected void convert(BaseViewHolder holder, TrainItemEntity trainItemEntity) {
                DecimalFormat df = new DecimalFormat("#0.00");

                holder.setText(R.id.train_name, trainItemEntity.getTrainCourseName())
                        .setText(R.id.train_address, trainItemEntity.getCityName() + trainItemEntity.getDistrictName() + trainItemEntity.getTrainPlace())
                        .setText(R.id.train_type, trainItemEntity.getTrainObject())
                        .setText(R.id.train_price, df.format(((double) trainItemEntity.getAmount()) / 100) + "元/" + trainItemEntity.getAmountUnitStr());
                ImageView ivvv = holder.getView(R.id.train_speed);

                if (trainItemEntity.getState() == 1) {
                    ivvv.setImageResource(R.drawable.icon_apply_start);
                } else if (trainItemEntity.getState() == 2 || trainItemEntity.getState()==3) {
                    // For states 2 and 3 the end of sign-up is a millisecond timestamp string. The
                    // start icon stays until the current time passes it.
                    if (System.currentTimeMillis() < Long.parseLong(trainItemEntity.getSignEndTime()))
                        ivvv.setImageResource(R.drawable.icon_apply_start);
                    else ivvv.setImageResource(R.drawable.icon_apply_end);
                } else if (trainItemEntity.getState() == 4) {
                    ivvv.setImageResource(R.drawable.engding);
                }

                ImageView imageView = holder.getView(R.id.photo);
                // The query suffix asks the image host for a 400 by 300 image. Without a link the
                // default picture is loaded directly.
                if (trainItemEntity.getBackgroundHref() != null && !TextUtils.isEmpty(trainItemEntity.getBackgroundHref()))
                    Glide.with(TrainListActivity.this)
                            .load(trainItemEntity.getBackgroundHref() + "?imageView2/0/w/400/h/300")
                            .transform(new GlideRoundTransform(TrainListActivity.this, 5))
                            .error(R.drawable.defaultpic)
                            .placeholder(R.drawable.defaultpic)
                            .into((ImageView) holder.getView(R.id.photo));
                else GlideUtils.loadResImage(TrainListActivity.this, R.drawable.defaultpic, imageView);
            }

        }.initPagination(recyclerview, new LinearLayoutManager(this));

        // 只注册一次点击监听，避免重复搜索后一次点击打开多个详情页
        if (itemClickListener == null) {
            itemClickListener = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the field, not the captured adapter, so the single listener always
                    // resolves positions against the newest adapter.
                    TrainItemEntity item = mAdapter.getItem(position);
                    Intent intent = new Intent(TrainListActivity.this, TrainListInfoActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            };
            recyclerview.addOnItemTouchListener(itemClickListener);
        }

        // Null because the adapter's query parameter type is Void.
        mAdapter.loadServerData(null);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back, R.id.search, R.id.search_text,R.id.ll_sports, R.id.ll_district})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_district:
                chooseType = "行政区";
                // If the current city has no district data yet, the city list is fetched first.
                // The entry with the same code replaces the current city.
                if (!AppDataManager.getInst().isCurrentCityLoad()) {
                    showProgressDialog("正在加载城市数据");
                    ApiService.getService(TenFacade.class)
                                    .getCity()
                                    .map(new BaseRefFunc1<List<CityEntity>>())
                                    .compose(RxTransformer.ioMain(this))
                            .subscribe(new RetrofitSubscriber<List<CityEntity>>(false) {
                                @Override
                                public void success(List<CityEntity> data) {
                                    CityEntity city = AppDataManager.getInst().getCurrentCity();
                                    for (CityEntity cityEntity : data) {
                                        if (TextUtils.equals(city.getCode(), cityEntity.getCode())) {
                                            AppDataManager.getInst().setCurrentCity(cityEntity);
                                            break;
                                        }
                                    }
                                    districtList = AppDataManager.getInst().getCurrentCity().getDistrictVO();
                                    // The panel content is filled only if the replacement city now
                                    // has data; otherwise only the dialog is dismissed.
                                    if (AppDataManager.getInst().isCurrentCityLoad())
                                        TrainListActivity.this.showChooseDis();
                                }

                                @Override
                                protected void finalized() {
                                    TrainListActivity.this.dismissProgressDialog();
                                }
                            });
                }
                else showChooseDis();
                // Highlighting and sliding the panel happen right away, even while city data is
                // still loading.
                flushTextColor(district);
                animation(true, 1);
                break;
            case R.id.ll_sports:
                chooseType = "类型";
                flushTextColor(llSports);
                showChooseSportsType();
                animation(true, 2);
                break;
            case R.id.search:
                getTrainList();
                break;
            case R.id.search_text:
                // Only records the text; the reload happens when the search button is pressed.
                trainCourseNameLike = searchText.getText().toString();
                break;
        }
    }

    /**
     * 刷新文字颜色
     */
    private void flushTextColor(@NonNull TextView textView) {
        // Resets both tabs to gray with gray arrows, then highlights the one passed in.
        district.setTextColor(Color.parseColor("#666666"));
        districtBg.setImageResource(district.equals(textView) ? R.drawable.down_red : R.drawable.down_gray);
        llSports.setTextColor(Color.parseColor("#666666"));
        sportsBg.setImageResource(llSports.equals(textView) ? R.drawable.down_red : R.drawable.down_gray);

        textView.setTextColor(textColor);
    }

    public void showChooseDis() {
        chooseRight.removeAllViews();
        chooseLeft.removeAllViews();
        // The "全部" entry carries a null tag, which clears the district filter.
        chooseRight.addView(getTextView("全部", null, DISTRICT));
        int size = districtList.size();
        for (int i = 0; i < size; i++) {
            DistrictEntity districtEntity = districtList.get(i);
            chooseRight.addView(getTextView(districtEntity.getName(), districtEntity.getCode(), DISTRICT));
        }
        // The left column holds one header showing the current category; its type of -1 makes its
        // click do nothing.
        chooseLeft.addView(getTextView(chooseType, "", -1));
    }

    public void showChooseSportsType() {
        chooseRight.removeAllViews();
        chooseLeft.removeAllViews();
        chooseRight.addView(getTextView("全部", null, SPORTSTYPE));
        // With no sport types loaded, only the "全部" entry is shown, with no header.
        if (msportTypes == null) {
            showToast("确保你的网络状态，以便加载资源！");
            return;
        }
        int size = msportTypes.size();
        for (int i = 0; i < size; i++) {
            SportType sportType = msportTypes.get(i);
            chooseRight.addView(getTextView(sportType.getCodeName(), sportType.getCode(), SPORTSTYPE));
        }
        chooseLeft.addView(getTextView(chooseType, "", -1));
    }

    public TextView getTextView(String textTitle, String id, int type) {
        TextView textView = new TextView(this);
        textView.setText(textTitle);
        textView.setTextSize(15);
        textView.setTextColor(ContextCompat.getColor(getRcContext(), R.color.black));
        // Type -1 marks the centered header label; options get the selector background. Padding is
        // in raw pixels.
        if (type != -1) {
            textView.setBackgroundResource(R.drawable.item_selector);
            textView.setPadding(40, 40, 0, 40);
        } else {
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 40, 0, 40);
        }
        textView.setTag(id);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                // Ignores taps while the panel animates.
                if (!isChoose) return;
                // This local flag shadows the field. It only records whether the tapped entry is a
                // district or sport option.
                boolean isChoose = false;
                 if (type == SPORTSTYPE) {
                    isChoose = true;
                    sportTypeCode = tag;
                    llSports.setText(textTitle);
                } else if (type == DISTRICT) {
                    isChoose = true;
                    districtCode = tag;
                    district.setText(textTitle);
                }
                if (isChoose) {
                     // Slides the panel away and reloads the list through the existing adapter
                     // with the new filter code.
                     animation(false);
                    mAdapter.loadServerData(null);
                }
            }
        });
        return textView;
    }

    /**
     * Slides the panel between minus the list height and 0 over 400 ms. With a 1200 px list,
     * showing moves it from -1200 to 0 and hiding does the reverse.
     */
    public void animation(boolean show) {
        if (!isChoose) return;
        chooseView.setVisibility(View.VISIBLE);
        // 平移动画(下拉)
        final float startY = -(float) recyclerview.getHeight(), toY = 0.0f;
        float fromY = startY;
        fromY = show ? startY : toY;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromY, show ? toY : startY);
        // 动画时间
        long time = 400;
        translateAnimation.setDuration(time);
        AnimationSet animationSet = new AnimationSet(this, null);
        animationSet.addAnimation(translateAnimation);
        chooseView.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isChoose = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isChoose = true;
                if (!show) {
                    // Hidden only after the slide-out ends, so the panel stays visible while it
                    // moves.
                    chooseView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Tapping the tab that is already open (1 district, 2 sport) closes the panel; tapping the
     * other tab keeps it open with new content.
     */
    public void animation(boolean isShow, int type) {
        if (type == chooseItem && chooseView.getVisibility() == View.VISIBLE)
            isShow = false;
        chooseItem = type;
        animation(isShow);
    }
}
