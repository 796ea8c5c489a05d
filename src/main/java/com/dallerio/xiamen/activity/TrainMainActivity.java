/*
 * Builds the training home screen: a banner pager, one featured course card and a three-column
 * grid of coach cards, each filled by its own network request. initData sets up the banner, the
 * card width, the course and the coach grid in that order. The banner list is shown from the
 * preferences cache first, then replaced and saved again when the request succeeds. The card width
 * and the featured course id are kept in fields for later grid binding and the commit click, and
 * taps on the back, list, coach and commit views all go through onViewClicked.
 */
package com.dallerio.xiamen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.SimpleGsonUtil;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.CoachInfo;
import com.dallerio.xiamen.model.bean.CourseHot;
import com.dallerio.xiamen.model.bean.RecommendAd;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.util.UIUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

public class TrainMainActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.all_train)
    TextView allTrain;
    @BindView(R.id.all_coach)
    TextView allCoach;
    @BindView(R.id.withViewPager)
    WithPointViewPager withViewPager;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.course_type)
    TextView courseType;
    @BindView(R.id.course_address)
    TextView courseAddress;
    @BindView(R.id.course_account)
    TextView courseAccount;
    @BindView(R.id.course_num)
    TextView courseNum;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.hrecyclerview)
    RecyclerView hrecyclerview;
    @BindView(R.id.ll_hot)
    LinearLayout llhot;
    @BindView(R.id.type)
    ImageView type;
    /**
     * Fixed source value sent with every banner request from this screen.
     */
    String banner_source = "ANDROID_USER";
    /**
     * Banner entries from the cache or the network; banner clicks index into this list by pager
     * position, so it must stay in the same order as the paths given to the pager.
     */
    List<RecommendAd> recommendAds;
    /**
     * Id of the first hot course; it stays null until initCourse succeeds with a non-empty list,
     * so a commit click before then puts a null id extra.
     */
    String courseId;
    private BaseQuickAdapter<CoachInfo, BaseViewHolder> mQuickAdapter;

    @Override
    protected void initListen() {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because the binding looks up every
        // bound id inside it.
        setContentView(R.layout.activity_train);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // initWidth runs before initCoach, so width is set before any coach card is bound; at its
        // default of 0 every card would get zero width.
        initBanner();
        initWidth();
        initCourse();
        initCoach();
    }

    private void initWidth() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
             // Splits the screen width minus 16dp into three columns, then takes 6dp off each for
             // the card's left margin; for example, a 1080px screen where dip2px(16) gives 48 and
             // dip2px(6) gives 18 yields (1080 - 48) / 3 - 18 = 344 - 18 = 326px.
             width = (dm.widthPixels - UIUtils.dip2px(16, getRcContext())) / 3-UIUtils.dip2px(6, getRcContext()) ;
    }

    private void initBanner() {
        // A cached JSON list is shown at once so the banner is not blank while the request runs;
        // with an empty cache the pager waits for the network.
        String recommend_ad = SPUtils.get(this, "recommend_ad", "");
        if (!TextUtils.isEmpty(recommend_ad)) {
            recommendAds = SimpleGsonUtil.jsonStrToBeanList(recommend_ad, RecommendAd.class);
            initTop();
        }
        ApiService.getService(DdFacade.class)
                .getCommendPic(banner_source, 3)
                .map(new BaseRefFunc1<List<RecommendAd>>())
                .compose(RxTransformer.<List<RecommendAd>>ioMain(this))
                .subscribe(new RetrofitSubscriber<List<RecommendAd>>() {
                    @Override
                    public void success(List<RecommendAd> recommendAds) {
                        // The fresh list replaces the cached one and is saved as JSON under the
                        // same key, so the next launch can show it before its own request returns.
                        TrainMainActivity.this.recommendAds = recommendAds;
                        SPUtils.put(App.INSTANCE, "recommend_ad", SimpleGsonUtil.beanToJsonStr(recommendAds));
                        initTop();
                    }
                });
    }

    /**
     * Called only after recommendAds has been set, since it iterates the list without a null
     * check.
     */
    private void initTop() {
        List<String> images = new ArrayList<>();
        // Each picture URL gets the same size query appended; paths keep the list order so pager
        // positions match recommendAds indexes.
        for (RecommendAd ad : this.recommendAds) {
            images.add(ad.getPictureUrl() + "?imageView2/0/w/600/h/400");
        }
        withViewPager.setPaths(images);
        //按屏幕宽度以640：192的宽高比例设置高度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Multiplies before dividing so integer math keeps the 640:192 ratio; a 1080px wide screen
        // gives 192 * 1080 / 640 = 324px, while 192 / 640 on its own would truncate to 0.
        int height = 192 * dm.widthPixels / 640;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.leftMargin = UIUtils.dip2px(12, getRcContext());
        params.rightMargin = UIUtils.dip2px(12, getRcContext());
        params.topMargin = UIUtils.dip2px(12, getRcContext());
        params.bottomMargin = UIUtils.dip2px(12, getRcContext());
        withViewPager.setLayoutParams(params);
        withViewPager.setOnPagerClickListener(new WithPointViewPager.onPagerClickListener() {
            @Override
            public void onClick(int position) {
                // Banners without a link do nothing when tapped.
                if (TextUtils.isEmpty(recommendAds.get(position).getLinkUrl())){
                    return;
                }
                Bundle bundle =new Bundle();
                bundle.putString("url",recommendAds.get(position).getLinkUrl());
                Intent bannerintent = new Intent(TrainMainActivity.this, RecommendActivity.class);
                // The URL travels inside a nested bundle under "push_bundle", not as a direct
                // extra.
                bannerintent.putExtra("push_bundle",bundle);
                startActivity(bannerintent);
            }
        });
    }
    /**
     * Card width in pixels computed by initWidth and read by every coach card in convert.
     */
    private int width =0;
    public void initCoach() {
        // Three columns, matching the divide-by-three in initWidth.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        hrecyclerview.setLayoutManager(manager);
        mQuickAdapter = new BaseQuickAdapter<CoachInfo, BaseViewHolder>(R.layout.item_traincoach_card, null) {
            @Override
            protected void convert(BaseViewHolder helper, CoachInfo item) {
                Glide.with(TrainMainActivity.this)
                        .load(item.getAvatar() + "?imageView2/0/w/100/h/100")
                        .centerCrop()

                        .dontAnimate()
                        .transform(new GlideRoundTransform(TrainMainActivity.this, 5))
                        .error(R.drawable.tx)
                        .placeholder(R.drawable.tx)
                        .into((ImageView) helper.getView(R.id.img_coach));
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_type, item.getTag());

                CardView cardView =helper.getView(R.id.contentView);

                // Each card gets the shared column width and its natural height; the 6dp left
                // margin is the same 6dp subtracted in initWidth, so three cards fit across.
                ViewGroup.MarginLayoutParams linearParams = new ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(UIUtils.dip2px(6, getRcContext()),UIUtils.dip2px(6, getRcContext()),0,UIUtils.dip2px(6, getRcContext()));//4个参数按顺序分别是左上右下
                cardView.setLayoutParams(linearParams);

            }


        };
        hrecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which setNewData replaces when
                // coaches load.
                CoachInfo itemData = mQuickAdapter.getData().get(position);
                //跳转到教练基本信息页
                Intent intet = new Intent(TrainMainActivity.this, CoachInfoActivity.class);
                intet.putExtra("coachId", itemData.getId());
                startActivity(intet);
            }
        });
        mQuickAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        hrecyclerview.setAdapter(mQuickAdapter);
        // Inflated against the grid's parent only for layout parameters and not attached; the
        // adapter shows it while the data list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) hrecyclerview.getParent(), false);
        mQuickAdapter.setEmptyView(emptyView);
        ApiService.getService(TrainFacade.class).CoachHot()
                .map(new BaseRefFunc1<List<CoachInfo>>())
                .compose(RxTransformer.<List<CoachInfo>>ioMain(this))
                .subscribe(new RetrofitSubscriber<List<CoachInfo>>() {
                    @Override
                    public void success(List<CoachInfo> coachInfos) {
                        // Replaces the adapter's list, which first held null, and triggers convert
                        // for each coach.
                        mQuickAdapter.setNewData(coachInfos);

                    }
                });
    }

    public void initCourse() {
        ApiService.getService(TrainFacade.class).CourseHot()
                .map(new BaseRefFunc1<List<CourseHot>>())
                .compose(RxTransformer.<List<CourseHot>>ioMain(this))
                .subscribe(new RetrofitSubscriber<List<CourseHot>>() {
                    @Override
                    public void success(List<CourseHot> courseHots) {
                        // With no hot course the image, the hot block and the type label are
                        // hidden and nothing else is filled in.
                        if (courseHots.size() == 0 || courseHots.isEmpty()) {
                            courseImg.setVisibility(View.GONE);
                            llhot.setVisibility(View.GONE);
                            courseType.setVisibility(View.GONE);
                            return;
                        } else {
                            // Only the first course is shown; its id is kept for the commit click.
                            courseId = courseHots.get(0).getId();
                            Glide.with(TrainMainActivity.this)
                                    .load(courseHots.get(0).getBackgroundHref())
                                    .transform(new GlideRoundTransform(TrainMainActivity.this, 10))
                                    .error(R.drawable.defaultpic)
                                    .placeholder(R.drawable.defaultpic)
                                    .into(courseImg);
                            courseName.setText(courseHots.get(0).getTrainCourseName());
                            courseType.setText(courseHots.get(0).getSportTypeName());
                            String address = courseHots.get(0).getProvinceName() + courseHots.get(0).getCityName()
                                    + courseHots.get(0).getDistrictName();
                            courseAddress.setText(address);
                            // The amount is divided by 100.0, so 12000 shows as "120.0 "; the unit
                            // label goes in the separate courseNum view.
                            courseAccount.setText(courseHots.get(0).getAmount() / 100.0 + " ");

                            courseNum.setText("元/" + courseHots.get(0).getAmountUnitText());
                            // States 0 and 1 show the start icon and the commit button, 2 and 4
                            // show their own icons and hide it, and any other state leaves both as
                            // they were.
                            if (courseHots.get(0).getState() == 0 || courseHots.get(0).getState() == 1) {
                                type.setImageResource(R.drawable.icon_apply_start);
                                commit.setVisibility(View.VISIBLE);
                            } else if (courseHots.get(0).getState() == 2) {
                                type.setImageResource(R.drawable.icon_apply_end);
                                commit.setVisibility(View.GONE);
                            } else if (courseHots.get(0).getState() == 4) {
                                type.setImageResource(R.drawable.engding);
                                commit.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Single handler for the four clickable views, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.all_train, R.id.all_coach,R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.all_train:
                startActivity(TrainListActivity.class);
                break;
            case R.id.all_coach:
                startActivity(SerachCoachListActivity.class);
                break;
            case R.id.commit:
                Intent intent = new Intent(TrainMainActivity.this,TrainListInfoActivity.class);
                // Passes the featured course id loaded by initCourse.
                intent.putExtra("id",courseId);
                startActivity(intent);
                break;
        }
    }
}
