/*
 * Shows one institute's detail screen: a header with logo, name, address and contact, a pay entry,
 * and a two-tab pager listing the institute's matches and trainings. initView binds the views,
 * registers for EventBus and reads the institute id; initData wires tabs, pager and app bar, then
 * fires two requests at once. getData fills the header and stores the institute bean, after which
 * the pager rebuilds its pages and each page builds its paginated list. queryHouse decides whether
 * the pay entry shows, and runs again on every PayRefreshEven. A share click sets a flag that
 * onResume consumes to request share points.
 */
package com.dallerio.xiamen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.glide.GlideRoundTransform;
import com.selbemex.library.util.glide.GlideUtils;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.bean.eventbusbean.PayRefreshEven;
import com.dallerio.xiamen.dialog.ShareGainIntegralDialog;
import com.dallerio.xiamen.model.bean.InstituteItemBean;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.InstitutePayEntity;
import com.dallerio.xiamen.model.entity.MacthListEntity;
import com.dallerio.xiamen.model.entity.ShareGianIntegralEntity;
import com.dallerio.xiamen.model.entity.TrainItemEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.util.AppHelp;
import com.dallerio.xiamen.util.ShareUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 协会详情：协会赛事、协会培训
 */
public class InstituteInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.instituteName)
    TextView instituteName;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.apply)
    LinearLayout apply;
    @BindView(R.id.ll_address)
    LinearLayout lladdress;
    @BindView(R.id.tel)
    TextView tel;
    /**
     * Read from the "id" extra and used as the key for getData, queryHouse, the share path and the
     * about and apply screens; it is null if the extra is absent.
     */
    private String instituteId;
    @BindView(R.id.ll_phone)
    LinearLayout llphone;
    @BindView(R.id.refreshLayout)
    PaginationSwipeRefreshLayout refreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.pay)
    LinearLayout pay;
    /*活动类型图标*/
    private int[] imgs = {R.drawable.icon_apply_start, R.drawable.icon_apply_end, R.drawable.icon_match_start, R.drawable.icon_martch_end};
    /**
     * Both list adapters are created when the pager instantiates a page, and are replaced each
     * time the pager rebuilds its pages.
     */
    private BasePaginationQuickAdapter trainAdapter;
    private BasePaginationQuickAdapter matchAdapter;
    /**
     * Set only when getData succeeds, so the apply screen receives null as the name if opened
     * earlier.
     */
    private String title;
    /**
     * Latest queryHouse result, passed to the pay screen; the pay entry is only made visible after
     * this has been set.
     */
    private InstitutePayEntity resultData;

    /**
     * Set only for a logged-in share click, and cleared in onResume before gianIntegral runs, so
     * one share gives at most one points request.
     */
    private boolean isSharing = false;   //表示是否在分享，用于判断是否显示分享获取积分的页面

    /**
     * The layout must be set before ButterKnife.bind, because binding looks the views up in it;
     * the EventBus registration is undone in onDestroy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_instiute_info);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        instituteId = getIntent().getStringExtra("id");
    }

    /**
     * Being sticky, this also receives the last PayRefreshEven posted before registration; it runs
     * on the main thread, so queryHouse may touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshPayStatus(PayRefreshEven event) {
        queryHouse();
    }

    @Override
    protected void initData() {
        // Kept hidden until queryHouse reports a state that needs payment.
        pay.setVisibility(View.GONE);
        tabLayout.addTab(tabLayout.newTab().setText("协会赛事"), 0, true);//进入activity默认选择第一个
        tabLayout.addTab(tabLayout.newTab().setText("协会培训"));//添加tab1
        // The pager is attached before any data exists; its pages stay empty until getData stores
        // the institute bean.
        pagerAdapter = new BelowPagerAdapter();

        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count (2), so both pages are kept alive and both lists are
        // requested together once data arrives.
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());//Tab的数量
        // Tab clicks move the pager, and the listener added below moves the tab on swipes; the two
        // keep each other in step.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //为TabLayout设置改变监听
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // The offset is 0 when the app bar is fully expanded and negative while collapsing, e.g.
        // -120; pull-to-refresh is allowed only at 0 so a downward swipe expands the bar first.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        // The two requests run independently and may finish in either order.
        getData();
        queryHouse();
    }

    /**
     * Returning from the share target resumes this screen; the flag tells a plain resume apart
     * from a return after sharing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isSharing) {
            isSharing = false;
            gianIntegral();
        }
    }

    /**
     * Shows a progress dialog that finalized dismisses; the points dialog opens only when the
     * reply has isSend true and a positive times count.
     */
    private void gianIntegral() {
        showProgressDialog();
        ApiService.getService(TenFacade.class).shareGianIntegral()
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<ShareGianIntegralEntity>() {
                    @Override
                    public void success(ShareGianIntegralEntity s) {
                        if (s.isIsSend()
                                && s.getTimes() > 0) {
                            ShareGainIntegralDialog dialog = new ShareGainIntegralDialog(InstituteInfoActivity.this
                                    .getRcContext(), R.style.Dialog);
                            // The step is zero-based: times 3 gives step 2.
                            dialog.setStep(s.getTimes() - 1);
                            dialog.show();
                        }
                    }


                    @Override
                    protected void finalized() {
                        super.finalized();
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * Null until getData succeeds; instantiateItem checks it before building lists, which matters
     * because both list requests call getId on it, and the phone dialog checks it too.
     */
    private InstituteItemBean instituteItemBean;

    /**
     * Loads the institute header and, on success, unlocks the pager pages and the address tap.
     */
    private void getData() {
        ApiService.getService(TenFacade.class).queryInstituteItemList(instituteId)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<InstituteItemBean>() {
                    @Override
                    public void success(InstituteItemBean instituteItem) {
                        InstituteInfoActivity.this.instituteItemBean = instituteItem;
                        // The bean is stored first so that pages rebuilt by this notify see it as
                        // non-null.
                        pagerAdapter.notifyDataSetChanged();

                        title = instituteItem.getTitle();
                        // A fixed resize query is appended to the logo URL; the image gets rounded
                        // corners of radius 5, with the launcher icon as placeholder and error
                        // image.
                        Glide.with(InstituteInfoActivity.this).load(instituteItem.getLogo() + "?imageView2/0/w/100/h/100").dontAnimate().transform(new GlideRoundTransform(InstituteInfoActivity.this, 5)).error(R.drawable.ic_lancher).placeholder(R.drawable.ic_lancher).into(image);

                        instituteName.setText(title);
                        // City, district, street and address are joined with no separator.
                        String address2 = instituteItem.getCityName() + instituteItem.getDistrictName() + instituteItem.getStreetName() + instituteItem.getAddress();
                        address.setText(address2);
                        username.setText("负责人：" + instituteItem.getPrincipal());
                        tel.setText("联系电话：" + instituteItem.getPhone());

                        // The listener is only set on success, so tapping the address before data
                        // arrives does nothing.
                        lladdress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (instituteItem != null) {
                                    String address = instituteItem.getAddress();
                                    if (!TextUtils.isEmpty(address)) {
                                        //地图
                                        AlertDialogUtils.alert(InstituteInfoActivity.this, "提示", "将为您选择第三方地图进行路线查询," +
                                                "是否确定?", "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    // Builds a geo URI such as geo:1.5,2.5?q=address; if
                                                    // no app can handle it, startActivity throws and the
                                                    // toast below is shown.
                                                    Uri uri = Uri.parse("geo:" + instituteItem.getLatitude() + "," + instituteItem.getLongitude() + "?q=" + address);
                                                    Intent mapint = new Intent(Intent.ACTION_VIEW, uri);
                                                    startActivity(mapint);
                                                } catch (Exception ex) {
                                                    showToast("您未安装任何地图软件！");
                                                }
                                            }
                                        }, "取消", null);
                                    } else {
                                        showToast("暂无路线！");
                                    }
                                } else {
                                    showToast("暂无路线！");
                                }
                            }
                        });
                    }


                });
    }

    /**
     * Created in initData and notified from getData once the institute bean is loaded.
     */
    private InstituteInfoActivity.BelowPagerAdapter pagerAdapter;

    @OnClick({R.id.tvShareGetIntegral, R.id.aboutInstitution,R.id.pay, R.id.back, R.id.ll_phone, R.id.apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A logged-in user shares a mini-program path built from the institute id; anyone else
            // is sent to the login screen.
            case R.id.tvShareGetIntegral:
                if(AppDataManager.getInst().isLogin()) {
                    isSharing = true;
                    LogUtils.e("pages/associa/associaDetail?id=" + instituteId);
                    ShareUtils.share2WxOpenRoutine(getRcContext(), "pages/associa/associaDetail?id=" + instituteId, "各大协会等你入营，与运动友人一起热血。");
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.aboutInstitution:
                // Without an id the about screen would have nothing to look up, so the click is
                // dropped.
                if(instituteId == null) return;
                Intent intent = new Intent(this, InstitutionAboutActivity.class);
                intent.putExtra("instituteId", instituteId);
                startActivity(intent);
                break;
            case R.id.pay:
                Intent intent1 = new Intent(getRcContext(), InstitutePayActivity.class);
                intent1.putExtra("data", resultData);
                startActivity(intent1);
                break;
            case R.id.back:
                this.finish();
                break;
            // The number passed is null when the bean is missing or has no phone; the callback
            // only records an analytics event.
            case R.id.ll_phone:
                AlertDialogUtils.showCallDialog(InstituteInfoActivity.this,
                        "提示", (instituteItemBean != null && !TextUtils.isEmpty(instituteItemBean.getPhone())) ? instituteItemBean
                                .getPhone() : null, (d, w) -> {
                            AppHelp.onTCAgentType("拨打电话", "拨打次数", InstituteInfoActivity.this);
                        });
                break;
            case R.id.apply:
                Intent intent2 = new Intent(InstituteInfoActivity.this, InstituteApplyActivity.class);
                intent2.putExtra("instituteId", instituteId);
                intent2.putExtra("instituteName", title);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Called from initData and again for each PayRefreshEven, so the pay entry can disappear after
     * a payment.
     */
    private void queryHouse() {
        ApiService.getService(TenFacade.class).queryHouse(instituteId)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<InstitutePayEntity>() {
                    @Override
                    public void success(InstitutePayEntity s) {
                        if (s != null) {
                            LogUtils.e(s.toString());
                            resultData = s;
                            // The pay entry appears only for state 1 with activation 0, and goes
                            // again once a pay refresh finds it activated. initData hides it first,
                            // so it stays hidden until this succeeds.
                            if (resultData.getState() == 1 && resultData.getActivation() == 0) {
                                pay.setVisibility(View.VISIBLE);
                            } else {
                                pay.setVisibility(View.GONE);
                            }
                        } else {
                            pay.setVisibility(View.GONE);
                        }
                    }


                });
    }

    /**
     * Builds the two pages behind the tabs; the page count follows the tab count, so both must
     * change together.
     */
    class BelowPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return tabLayout.getTabCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh page is inflated every time; lists are attached only once the institute bean
            // exists, otherwise the page stays empty.
            View view = View.inflate(getRcContext(), R.layout.layout_norefresh_recyclerview, null);//添加页面数据
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

            if (InstituteInfoActivity.this.instituteItemBean != null) {
                setRecyclerViewAdapter(recyclerView, position);
            }
            container.addView(view);
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages;
         * this is how pages built empty before getData get their lists.
         */
        @Override
        public int getItemPosition(Object object) {

            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Shows a progress dialog, builds a paginated match adapter tied to the shared refresh layout,
     * hooks item clicks and starts the first page load.
     */
    public void getMatchList(RecyclerView rv) {
        showProgressDialog("正在加载中。。。");
        matchAdapter = new BasePaginationQuickAdapter<ActivityEvent, MacthListEntity, Void, BaseViewHolder>(R.layout.activity_item_macth, this, refreshLayout) {

            @Override
            public Observable<Pagination<MacthListEntity>> getServerPagination(int page, int pageSize, Void param) {
                // Each page request uses the institute bean's id, so this must not run before
                // getData succeeds.
                return ApiService.getService(MatchFacade.class).getInstiteList(page, pageSize, instituteItemBean
                        .getId()).map(new BaseRefFunc1<>());
            }

            @Override
            protected void convert(BaseViewHolder helper, MacthListEntity item) {
                // Both timestamps are milliseconds rendered as yyyy-MM-dd.
                String endDate = DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getUpEndTime());
                String startDate = DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getStartTime());

                helper.setText(R.id.tv_loaction, item.getProvince() + item.getMatchCity() + item.getArea())
                        .setText(R.id.name, item.getMatchName())
                        .setText(R.id.tv_endTime, "报名截止时间：" + endDate)
                        .setText(R.id.startTime, "比赛开始时间：" + startDate);

                ImageView image = helper.getView(R.id.image);
                ImageView type = helper.getView(R.id.type);
                // States 1 to 4 map to imgs[state - 1]; state 3, for example, shows
                // icon_match_start, and any other state loads no type icon.
                if (item.getState() > 0 && item.getState() < 5) {
                    GlideUtils.loadResImage(getRcContext(), imgs[item.getState() - 1], type);
                }

                // A non-empty background URL is loaded with rounded corners; otherwise the default
                // picture is shown.
                if (item.getBackgroundHref() != null && !TextUtils.isEmpty(item.getBackgroundHref())) {
                    Glide.with(getRcContext())
                            .load(item.getBackgroundHref())
                            .transform(new GlideRoundTransform(InstituteInfoActivity.this, 5))
                            .error(R.drawable.defaultpic)
                            .placeholder(R.drawable.defaultpic)
                            .into((ImageView) helper.getView(R.id.image));
                } else {
                    GlideUtils.loadResImage(getRcContext(), R.drawable.defaultpic, image);
                }
            }
        };

        matchAdapter.initPagination(rv, new LinearLayoutManager(this));

        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked match is looked up in the adapter's data by position and its id
                // opens the match detail.
                MacthListEntity item = (MacthListEntity) matchAdapter.getData().get(position);
                Intent intent = new Intent(InstituteInfoActivity.this, MatchDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });

        // The parameter type is Void, so null is the only value passed.
        matchAdapter.loadServerData(null);
        matchAdapter.notifyDataSetChanged();
    }

    /**
     * Same shape as getMatchList for trainings, without the progress dialog, sharing the same
     * refresh layout.
     */
    public void getTrainList(RecyclerView rv) {
        trainAdapter = new BasePaginationQuickAdapter<ActivityEvent, TrainItemEntity, Void, BaseViewHolder>(R.layout.activity_train_item, this, refreshLayout) {

            @Override
            public Observable<Pagination<TrainItemEntity>> getServerPagination(int page, int pageSize, Void param) {
                return ApiService.getService(TrainFacade.class).getInstiteTrainList(page, pageSize, instituteItemBean
                        .getId()).map(new BaseRefFunc1<>());

            }

            @Override
            protected void convert(BaseViewHolder helper, TrainItemEntity item) {

                // The price is amount divided by 100.00 as a double: amount 12550 shows "125.5元/"
                // plus the unit, and 10000 shows "100.0".
                helper.setText(R.id.train_name, item.getTrainCourseName())
                        .setText(R.id.train_address, item.getCityName() + item.getDistrictName() + item.getTrainPlace())
                        .setText(R.id.train_type, item.getTrainObject())
                        .setText(R.id.train_price, item.getAmount() / 100.00 + "元/" + item.getAmountUnitStr());

                ImageView state = helper.getView(R.id.train_speed);
                // States 0 and 1 share the open icon, 2 gets the closed icon, 4 gets engding;
                // other states leave the image as it was.
                if (item.getState() == 0 || item.getState() == 1) {
                    state.setImageResource(R.drawable.icon_apply_start);
                } else if (item.getState() == 2) {
                    state.setImageResource(R.drawable.icon_apply_end);
                } else if (item.getState() == 4) {
                    state.setImageResource(R.drawable.engding);
                }
                ImageView photo = helper.getView(R.id.photo);
                if (item.getBackgroundHref() != null && !TextUtils.isEmpty(item.getBackgroundHref())) {
                    Glide.with(getRcContext())
                            .load(item.getBackgroundHref() + "?imageView2/0/w/400/h/300")
                            .transform(new GlideRoundTransform(getRcContext(), 5))
                            .error(R.drawable.defaultpic)
                            .placeholder(R.drawable.defaultpic)
                            .into((ImageView) helper.getView(R.id.photo));
                } else {
                    GlideUtils.loadResImage(getRcContext(), R.drawable.defaultpic, photo);
                }
            }
        };

        trainAdapter.initPagination(rv, new LinearLayoutManager(this));

        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked training is read from the adapter by position and its id opens the
                // training detail.
                TrainItemEntity trainItemEntity = (TrainItemEntity) trainAdapter.getItem(position);
                Intent intent = new Intent(InstituteInfoActivity.this.getRcContext(), TrainListInfoActivity.class);
                intent.putExtra("id", trainItemEntity.getId());
                startActivity(intent);
            }
        });

        trainAdapter.loadServerData(null);
        trainAdapter.notifyDataSetChanged();
    }

    /**
     * Page 0 is matches and every other position is training, matching the tab order added in
     * initData.
     */
    private void setRecyclerViewAdapter(RecyclerView recyclerView, int position) {
        if (position == 0) {
            getMatchList(recyclerView);
        } else {
            getTrainList(recyclerView);
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super pairs with the registration in initView so no event reaches
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
