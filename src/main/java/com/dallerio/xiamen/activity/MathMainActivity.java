/*
 * Match home screen: an ad banner at the top, a list of matches for the current city, and buttons
 * leading to other match screens. initData stores the current city's name, shows a progress dialog
 * and starts the banner. Cached ad JSON is shown at once, then the server's list replaces it and
 * is cached for the next visit. initListen requests matches using that city name and builds the
 * list adapter only when the response arrives; its finalized callback dismisses the progress
 * dialog. Banner taps open a link page, and row buttons open match details.
 */
package com.dallerio.xiamen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.selbemex.library.basic.contextwrapper.base.App;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.SimpleGsonUtil;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.RecommendAd;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.MacthListEntity;
import com.dallerio.xiamen.net.facade.DdFacade;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.util.UIUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.autoscrollviewpager.WithPointViewPager;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

public class MathMainActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.withViewPager)
    WithPointViewPager withViewPager;
    @BindView(R.id.newRecyclerView)
    RecyclerView newRecyclerView;

    /**
     * Holds the current city's name, despite the field name. It is set in initData and sent with
     * the match-list request in initListen.
     */
    private String districtCode;
    /**
     * Status badges indexed by state minus one. For example, state 1 uses imgs[0] and state 4 uses
     * imgs[3]; states outside 1–4 get no badge.
     */
    private int[] imgs = {R.drawable.icon_apply_start,
            R.drawable.icon_apply_end,
            R.drawable.icon_match_start,
            R.drawable.icon_martch_end};
    /**
     * Banner data, set first from the cache and again from the server. initTop and the page click
     * listener read it, and the listener indexes it by banner position.
     */
    private List<RecommendAd> recommendAds;
    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_math);
        ButterKnife.bind(this);


    }

    @Override
    protected void initData() {
        districtCode = AppDataManager.getInst().getCurrentCity().getName();
        showProgressDialog("加载中...");
        initBanner();
    }

    private void initBanner() {

        // The default is an empty string, so on a first visit nothing is shown until the server
        // responds.
        String recommendJson = SPUtils.get(this, "recommend_ad", "");
        if (!TextUtils.isEmpty(recommendJson)) {
            recommendAds = SimpleGsonUtil.jsonStrToBeanList(recommendJson, RecommendAd.class);
            // Cached ads fill the banner while the request runs, so initTop may run twice, once
            // per source.
            initTop();
        }
        // "ANDROID_USER" and 2 are passed to getCommendPic as is. The response is mapped by
        // BaseRefFunc1 and composed with RxTransformer.ioMain(this) before subscribing.
        ApiService.getService(DdFacade.class).getCommendPic("ANDROID_USER",2)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<List<RecommendAd>>() {
                    @Override
                    public void success(List<RecommendAd> list) {
                        recommendAds = list;
                        //缓存广告数据，下次进入时先显示
                        SPUtils.put(App.INSTANCE, "recommend_ad", SimpleGsonUtil.beanToJsonStr(recommendAds));

                        initTop();
                    }
                });
    }

    private void initTop() {

        // Builds one picture URL per ad, in list order, so banner position i corresponds to
        // recommendAds.get(i) in the click listener.
        List<String> pics = new ArrayList<>();
        for (RecommendAd recommendAd : recommendAds) {
            pics.add(recommendAd.getPictureUrl());
        }
        withViewPager.setPaths(pics);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Height keeps a 192:640 ratio to the screen width, with integer division. For example, a
        // 1080 px wide screen gives 1080 * 192 / 640 = 324 px.
        int heightPx = metrics.widthPixels * 192 / 640;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        // 12 dp converted to pixels for the current density, used on all four sides.
        int margin = UIUtils.dip2px(12, getRcContext());
        params.setMargins(margin, margin, margin, margin);
        withViewPager.setLayoutParams(params);
        withViewPager.setOnPagerClickListener(position -> {
            // A tapped ad with an empty or null link does nothing. The list is read at click time,
            // so the listener sees whichever ad list was set last.
            if (TextUtils.isEmpty(recommendAds.get(position).getLinkUrl())){
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url",recommendAds.get(position).getLinkUrl());
            Intent intent = new Intent(MathMainActivity.this, RecommendActivity.class);
            // RecommendActivity receives the link inside a Bundle: key "url" within the
            // "push_bundle" extra.
            intent.putExtra("push_bundle", bundle);
            startActivity(intent);
        });
    }


    @Override
    protected void initListen() {

        // The adapter is created inside success, so newRecyclerView has no adapter until this
        // response arrives. The request arguments other than districtCode are passed as is.
        ApiService.getService(MatchFacade.class).getMatchList(1, 2, districtCode, null, null, 1, 1).map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<Pagination<MacthListEntity>>() {
                    @Override
                    public void success(Pagination<MacthListEntity> macthListEntityPagination) {

                        BaseQuickAdapter mAdapter = new BaseQuickAdapter<MacthListEntity, BaseViewHolder>(
                                R.layout.item_match_new, macthListEntityPagination.getDataList()) {
                            @Override
                            protected void convert(BaseViewHolder helper, MacthListEntity macthListEntity) {
                                TextView address = helper.getView(R.id.match_address);
                                TextView time = helper.getView(R.id.match_date);
                                TextView name = helper.getView(R.id.match_name);
                                ImageView img = helper.getView(R.id.match_img);
                                ImageView match_type = helper.getView(R.id.type);
                                TextView commit = helper.getView(R.id.commit);


                                // Captured on each bind so the commit button opens details for
                                // this row's match, even after views are recycled.
                                String id = macthListEntity.getId();
                                Glide.with(MathMainActivity.this)
                                        .load(macthListEntity.getBackgroundHref())
                                        .transform(new GlideRoundTransform(MathMainActivity.this, 5))
                                        .error(R.drawable.match_error)
                                        .placeholder(R.drawable.match_error)
                                        .into(img);
                                // The range check keeps the imgs index between 0 and 3.
                                if (macthListEntity.getState() > 0 && macthListEntity.getState() < 5) {
                                    GlideUtils.loadResImage(MathMainActivity.this, imgs[macthListEntity.getState() - 1], match_type);
                                }
                                // The commit button is visible only for state 1. Both branches set
                                // visibility, because recycled rows keep their previous state.
                                if (macthListEntity.getState() != 1) {
                                    commit.setVisibility(View.GONE);
                                } else {
                                    commit.setVisibility(View.VISIBLE);
                                }
                                name.setText(macthListEntity.getMatchName());
                                // City, area and address are joined with no separator.
                                address.setText(macthListEntity.getCity() + macthListEntity.getArea() + macthListEntity.getAddress());

                                // Shows start~end, each formatted as yyyy-MM-dd.
                                time.setText(DateUtils.timeMillisToDateStr("yyyy-MM-dd", macthListEntity.getStartTime()) + "~" + DateUtils.timeMillisToDateStr("yyyy-MM-dd", macthListEntity.getEndTime()));

                                commit.setOnClickListener((View v) -> {
                                    Intent intent = new Intent(MathMainActivity.this, MatchDetailActivity.class);
                                    intent.putExtra("id", id);
                                    startActivity(intent);

                                });

                            }
                        };
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getRcContext());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        newRecyclerView.setLayoutManager(layoutManager);
                        newRecyclerView.setAdapter(mAdapter);
                    }

                    @Override
                    protected void finalized() {
                        // Dismisses the dialog shown in initData.
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * One handler for four views; the switch tells them apart by id.
     */
    @OnClick({R.id.back, R.id.tv_qbss, R.id.tv_sszt, R.id.tv_sshg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_qbss: //全部赛事
                startActivity(MatchListActivity.class);
                break;
            case R.id.tv_sszt: //赛事专题
                // The topic list needs a logged-in user; otherwise the login screen opens instead.
                if (!AppDataManager.getInst().isLogin()) {
                    startActivity(LoginActivity.class);
                } else {
                    TopicListActivity.Launch(mContext);
                }
                break;
            case R.id.tv_sshg: //赛事回顾
                RaceReviewActivity.Launch(mContext);
                break;
        }
    }
}
