/*
 * Shows one venue: it loads the venue's details by the "venueId" extra, then builds a tab strip
 * and a ViewPager page for each bookable item, both indexed like mStadiumList. mPosition is the
 * selected index that tabs, pager, favourite lookup and button handlers all share. Each selection
 * calls initSave, which refetches the item's info into mStadiumItemInfo, and the favourite toggle
 * and membership-card button read from it. Booking and refresh go to the fragment on the current
 * page. Sharing sets isSharing, and the next onResume calls gianIntegral.
 */
package com.dallerio.xiamen.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.util.glide.GlideUtils;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.ApplyVenueActivity;
import com.dallerio.xiamen.adapter.VenueFragmentAdapter;
import com.dallerio.xiamen.bean.CollectBean;
import com.dallerio.xiamen.dialog.ShareGainIntegralDialog;
import com.dallerio.xiamen.fragment.venue.BaseVenueFragment;
import com.dallerio.xiamen.fragment.venue.VenueProjectFragment;
import com.dallerio.xiamen.fragment.venue.VenueTicketsFragment;
import com.dallerio.xiamen.model.bean.StadiumItemInfo;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.ShareGianIntegralEntity;
import com.dallerio.xiamen.model.entity.StadiumItemEntity;
import com.dallerio.xiamen.model.entity.VenueDetailEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.AppHelp;
import com.dallerio.xiamen.util.ShareUtils;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.dallerio.xiamen.view.FluidLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lit.android.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VenueDetailActivity extends BaseActivity {

    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.topBg)
    RelativeLayout topBg;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.scrollTab)
    HorizontalScrollView scrollTab;

    @BindView(R.id.contentV)
    LinearLayout contentV;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.imgSave)
    ImageView imgSave;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    /**
     * Pages in the same order as mStadiumList, so a tab index, a pager position and a list index
     * all name the same item.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private String venueId;

    /**
     * Venue detail from getVenueDetail; stays null until that request succeeds, which is why the
     * click handlers check it.
     */
    private VenueDetailEntity entity;
    @BindView(R.id.reserve)
    TextView reserve;
    /**
     * Index of the selected item in mStadiumList, fragments and the tab strip; starts at the first
     * item and is updated by both tab clicks and page swipes.
     */
    private int mPosition = 0;

    @BindView(R.id.refreshLayout)
    PaginationSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.llCheckBox)
    LinearLayout llCheckBox;
    @BindView(R.id.cbReadAgreement)
    CheckBox cbReadAgreement;
    @BindView(R.id.tcReadAgreement)
    TextView tcReadAgreement;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.flService)
    FluidLayout flService;
    @BindView(R.id.line)
    View line;
    /**
     * Entry notice of the selected item; null or empty means booking needs no agreement checkbox.
     */
    private String explainNotice;

    private List<StadiumItemEntity> mStadiumList;
    /**
     * Result of the last initSave call for the selected item; it holds the favourite state and the
     * stadium used by the membership-card button, and is null until that call succeeds.
     */
    private StadiumItemInfo mStadiumItemInfo;
    private int itemWidth;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_venue_details);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // The pages the system restored are not the ones in fragments; fresh ones take their place.
            removeRestoredFragments(R.id.viewpager);
        }
    }

    @Override
    protected void initData() {

        WindowManager wm = (WindowManager) getRcContext().getSystemService(Context.WINDOW_SERVICE);

        if (null != wm) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Header height derived from the screen width
            int height = dm.widthPixels / 328 * 147;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    height);
            ivBg.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    height);
            topBg.setLayoutParams(layoutParams2);
        }

        // Must be read before getVenueDetail, which sends it as the request parameter.
        venueId = getIntent().getStringExtra("venueId");

        getVenueDetail();

    }

    /**
     * Set just before the share screen is launched so that returning to this activity triggers the
     * integral request once.
     */
    private boolean isSharing = false;
    /**
     * Number shown by the call dialog when the venue has no telephone of its own.
     */
    private String tel = "0000-0000000";

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request, so later resumes don't send it again.
        if (isSharing) {
            isSharing = false;
            gianIntegral();
        }
    }

    /**
     * Asks the server whether the share earned a reward and shows the reward dialog only when the
     * response says it was sent and times is positive.
     */
    private void gianIntegral() {
        showProgressDialog();
        ApiService
                .getService(TenFacade.class)
                .shareGianIntegral()
                .map(new BaseRefFunc1<ShareGianIntegralEntity>())
                .compose(RxTransformer.<ShareGianIntegralEntity>ioMain())
                .subscribe(new RetrofitSubscriber<ShareGianIntegralEntity>() {
                    @Override
                    public void success(ShareGianIntegralEntity entity) {
                        if (entity.isIsSend() && entity.getTimes() > 0) {

                            // The step is times minus one, so a first reward (times 1) passes step
                            // 0.
                            new ShareGainIntegralDialog(
                                    getRcContext(),
                                    R.style.Dialog)
                                    .setStep(entity.getTimes() - 1)
                                    .show();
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
     * Looks up the selected item's favourite state and stores the result in mStadiumItemInfo; the
     * endpoint depends on login state. With an empty item list it returns at once, so no lookup
     * runs and mStadiumItemInfo keeps its old value.
     */
    private void initSave() {
        if (mStadiumList == null || mStadiumList.isEmpty()) {
            return;
        }
        if (isLogin()) {
            // Logged-in users go through queryGymInfo and anonymous users through queryGym; both
            // branches handle the result the same way.
            ApiService
                    .getService(TenFacade.class)
                    .queryGymInfo(mStadiumList.get(mPosition).getStadiumItemId())
                    .map(new BaseRefFunc1<StadiumItemInfo>())
                    .compose(RxTransformer.<StadiumItemInfo>ioMain(this))
                    .map(entity -> {
                        try {
                            StadiumItemEntity stadiumItem = entity.getStadiumItem();
                            stadiumItem.setLatitude(entity.getStadium().getLatitude());
                            stadiumItem.setLongitude(entity.getStadium().getLongitude());
                            entity.setStadiumItem(stadiumItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return entity;
                    })
                    .subscribe(new RetrofitSubscriber<StadiumItemInfo>() {
                        @Override
                        public void success(StadiumItemInfo s) {
                            // The caller showed the progress dialog before this call; it is
                            // dismissed here and again in finalized.
                            dismissProgressDialog();
                            mStadiumItemInfo = s;
                            // Button state follows the server's collect flag, so switching items
                            // always shows that item's own favourite state.
                            if (s.isCollect()) {
                                imgSave.setSelected(true);
                                tvSave.setText("已收藏");
                            } else {
                                imgSave.setSelected(false);
                                tvSave.setText("收藏");
                            }

                        }

                        @Override
                        protected void finalized() {
                            dismissProgressDialog();
                        }
                    });
        } else {
            ApiService
                    .getService(TenFacade.class)
                    .queryGym(mStadiumList.get(mPosition).getStadiumItemId())
                    .map(new BaseRefFunc1<StadiumItemInfo>())
                    .compose(RxTransformer.<StadiumItemInfo>ioMain(this))
                    .map(entity -> {
                        try {
                            StadiumItemEntity stadiumItem = entity.getStadiumItem();
                            stadiumItem.setLatitude(entity.getStadium().getLatitude());
                            stadiumItem.setLongitude(entity.getStadium().getLongitude());
                            entity.setStadiumItem(stadiumItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return entity;
                    })
                    .subscribe(new RetrofitSubscriber<StadiumItemInfo>() {
                        @Override
                        public void success(StadiumItemInfo s) {
                            dismissProgressDialog();
                            mStadiumItemInfo = s;
                            if (s.isCollect()) {
                                imgSave.setSelected(true);
                                tvSave.setText("已收藏");
                            } else {
                                imgSave.setSelected(false);
                                tvSave.setText("收藏");
                            }

                        }

                        @Override
                        protected void finalized() {
                            dismissProgressDialog();
                        }
                    });
        }

    }

    /**
     * Creates one page per item: bookMode 2 gets a tickets fragment, any other mode a project
     * fragment. Pages are appended to fragments in list order, which keeps their indices in step
     * with the tabs that initTab built.
     */
    private void initFragment() {

        for (int i = 0; i < mStadiumList.size(); i++) {
            BaseVenueFragment baseVenueFragment;
            if (mStadiumList.get(i).getBookMode() == 2) {
                VenueTicketsFragment venueTicketsFragment = new VenueTicketsFragment(mStadiumList.get(i));
                baseVenueFragment = venueTicketsFragment;
                fragments.add(baseVenueFragment);
            } else {
                VenueProjectFragment venueInstituteFragment = new VenueProjectFragment(mStadiumList.get(i));
                baseVenueFragment = venueInstituteFragment;
                fragments.add(baseVenueFragment);
            }
        }

        // The reserve label is set from the first page because that page is shown first;
        // onPageSelected updates it after that.
        if (fragments.size() > 0) {
            if (fragments.get(0) instanceof VenueTicketsFragment) {
                reserve.setText("立即预约");
            } else {
                reserve.setText("立即预定");
            }
        }
        VenueFragmentAdapter adapter = new VenueFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // The offscreen limit equals the page count, so the pager keeps every page alive instead
        // of destroying pages away from the current one.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < contentV.getChildCount(); i++) {
                    if (position == i) {
                        mPosition = position;
                        showProgressDialog();
                        initSave();
                        contentV.getChildAt(i).findViewById(R.id.img).setVisibility(View.VISIBLE);
                        TextView textView = contentV.getChildAt(i).findViewById(R.id.name);
                        textView.setTextColor(ContextCompat
                                .getColor(getRcContext(), R.color.btn_theme_color));
                        // The checkbox row is shown only when the newly selected item has a
                        // non-empty entry notice; isReadAgreement and the reserve click read the
                        // same field.
                        explainNotice = mStadiumList.get(position).getExplainNotice();
                        if (null != explainNotice && !"".equals(explainNotice)) {
                            llCheckBox.setVisibility(View.VISIBLE);
                        } else {
                            llCheckBox.setVisibility(View.GONE);
                        }
                        if (fragments.get(position) instanceof  VenueTicketsFragment){
                            reserve.setText("立即预约");
                        } else {
                            reserve.setText("立即预定");
                        }
                    } else {
                        contentV.getChildAt(i).findViewById(R.id.img).setVisibility(View.INVISIBLE);
                        TextView textView = contentV.getChildAt(i).findViewById(R.id.name);
                        textView.setTextColor(ContextCompat
                                .getColor(getRcContext(), R.color.black));
                    }
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }

    /**
     * Rebuilds the tab strip with one view per item. The tab at mPosition starts highlighted and
     * the rest start dimmed.
     */
    private void initTab() {
        contentV.removeAllViews();
        for (int i = 0; i < mStadiumList.size(); i++) {
            View view = View.inflate(getRcContext(), R.layout.item_instiute, null);
            // The view id is set to the index, so the click listener can match a tab to its
            // position by comparing ids.
            view.setId(i);
            TextView name = view.findViewById(R.id.name);
            ImageView img = view.findViewById(R.id.img);
            img.setVisibility(i == mPosition ? View.VISIBLE : View.INVISIBLE);
            name.setTextColor(ContextCompat
                    .getColor(getRcContext(), i == mPosition ? R.color.btn_theme_color : R.color.black));

            String projectshort = "";
            // An empty or "0" short name falls back to the sport type; for example an item with
            // short name "0" is labelled by its sport type, plus the ticket suffix when bookMode
            // is 2.
            if ("".equals(mStadiumList.get(i).getProjectshort()) || "0".equals(mStadiumList.get(i).getProjectshort())) {
                projectshort = mStadiumList.get(i).getSportType();
            } else {
                projectshort = mStadiumList.get(i).getProjectshort();
            }
            if (mStadiumList.get(i).getBookMode() == 2) {
                projectshort = projectshort + "（票）";
            }
            name.setText(projectshort);

            contentV.addView(view);
            // A tab click selects that index, moves the pager to it, reloads favourite state and
            // restyles every tab so only the clicked one is highlighted.
            view.setOnClickListener(v -> {

                for (int i1 = 0; i1 < contentV.getChildCount(); i1++) {
                    if (v.getId() == i1) {
                        mPosition = i1;
                        viewpager.setCurrentItem(i1);
                        showProgressDialog();
                        initSave();
                        contentV.getChildAt(i1).findViewById(R.id.img).setVisibility(View.VISIBLE);
                        TextView textView = (TextView) contentV.getChildAt(i1).findViewById(R.id.name);
                        textView.setTextColor(ContextCompat
                                .getColor(getRcContext(), R.color.btn_theme_color));
                    } else {
                        contentV.getChildAt(i1).findViewById(R.id.img).setVisibility(View.INVISIBLE);
                        TextView textView = (TextView) contentV.getChildAt(i1).findViewById(R.id.name);
                        textView.setTextColor(ContextCompat
                                .getColor(getRcContext(), R.color.black));
                    }
                }
            });
        }
    }

    /**
     * Shows the venue's comma-separated tag label as separate tags, or hides the tag layout when
     * there is no label.
     */
    private void initTagLabel() {
        flService.showOneLines();
        if (null == entity.getTagLabel() || "".equals(entity.getTagLabel())) {
            flService.setVisibility(View.GONE);
        } else {
            LogUtils.e(entity.getTagLabel());
            if (entity.getTagLabel().contains(",")) {
                // A label such as "a,b" becomes two tags; a label without a comma becomes a single
                // tag in the else branch.
                List<String> list = Arrays.asList(entity.getTagLabel().split(","));
                if (list.size() == 0) {
                    flService.setVisibility(View.GONE);
                }
                flService.setData(list);
            } else {
                List<String> list = new ArrayList<>();
                list.add(entity.getTagLabel());
                flService.setData(list);
            }
        }
    }

    /**
     * Loads the venue, fills the header and then builds everything that depends on the item list.
     */
    private void getVenueDetail() {
        showProgressDialog();
        ApiService
                .getService(TenFacade.class)
                .getVenueDetail(venueId)
                .map(new BaseRefFunc1<VenueDetailEntity>())
                .compose(RxTransformer.<VenueDetailEntity>ioMain(this))
                .subscribe(new RetrofitSubscriber<VenueDetailEntity>() {
                    @Override
                    public void success(VenueDetailEntity s) {
                        dismissProgressDialog();
                        entity = s;
                        titleName.setText(entity.getStadiumName());
                        tvAddress.setText(entity.getAddress());
                        if (null != entity.getImages() && entity.getImages().size() > 0) {
                            GlideUtils.loadUrlImage(getRcContext(),
                                    entity.getImages().get(0).getImageUrl(),
                                    ivBg);
                        }
                        // A missing item list becomes an empty one so the loops in initTab and
                        // initFragment run zero times instead of failing.
                        mStadiumList = null != entity.getSelStadiumItemInfoList()
                                ? entity.getSelStadiumItemInfoList() : new ArrayList<>();
                        // Order matters: the tabs and pages must exist before initSave reads
                        // mPosition, and initTagLabel reads the entity stored above.
                        initTab();
                        initFragment();
                        initSave();
                        initTagLabel();
                    }

                    @Override
                    protected void finalized() {
                        super.finalized();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Passes a refresh to the page at the pager's current position; with no pages it shows a toast
     * instead of indexing an empty list.
     */
    public void refreshDate() {
        if (fragments.isEmpty()) {
            showToast("当前场馆无可操作项目");
            return;
        }
        ((BaseVenueFragment) fragments.get(viewpager.getCurrentItem())).refreshDate();
    }

    public PaginationSwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Passes submission to the current page, with the same empty-list guard as refreshDate.
     */
    private void commitDate() {
        if (fragments.isEmpty()) {
            showToast("当前场馆无可操作项目");
            return;
        }
        ((BaseVenueFragment) fragments.get(viewpager.getCurrentItem())).commitDate();
    }

    /**
     * Agreement is treated as read when the selected item has no notice; otherwise the checkbox
     * state decides.
     */
    public boolean isReadAgreement() {

        if ("".equals(explainNotice) || null == explainNotice) {
            return true;
        } else {
            return cbReadAgreement.isChecked();
        }
    }

    @OnClick({R.id.back, R.id.llLocation, R.id.llPhone, R.id.llSave, R.id.reserve, R.id.tvAgreement, R.id.tcReadAgreement, R.id.tvShareGetIntegral, R.id.ivBg,R.id.tv_apply_vip_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llLocation:
                if (null != entity) {

                    final String address = entity.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        AlertDialogUtils.alert(VenueDetailActivity.this,
                                "提示", "将为您选择第三方地图进行路线查询,是否确定?", "确定", (di, i) -> {
                            try {
                                // Builds a geo URI of the venue's coordinates with the address as
                                // query; if no app can handle it, startActivity throws and the
                                // catch shows a toast.
                                Uri mUri = Uri.parse("geo:"+entity.getLatitude()+","+entity.getLongitude()+"?q="+address);
                                Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                                startActivity(mIntent);
                            } catch (Exception e) {
                                showToast("您未安装任何地图软件！");
                            }
                        }, "取消", null);

                    } else
                        showToast("暂无路线！");
                } else {
                    showToast("暂无路线！");
                }
                break;
            case R.id.llPhone:
                // Falls back to the default tel when the venue has no telephone.
                if (null != entity && null != entity.getTelephone() && !TextUtils.isEmpty(entity.getTelephone())) {
                    tel = entity.getTelephone();
                }
                AlertDialogUtils.showCallDialog(this,"提示",tel,
                        (dialog, which) -> {
                            AppHelp.onTCAgentType("拨打场馆电话", "拨打次数", this);
                        });
                break;
            case R.id.llSave:
                // Toggling a favourite needs login, a selected item with an id, and the state
                // already loaded by initSave; if any is missing the click shows a toast or does
                // nothing.
                if (AppDataManager.getInst().isLogin()) {
                    if (mStadiumList == null || mStadiumList.isEmpty()) {
                        showToast("当前场馆无可操作项目");
                        return;
                    }
                    if (mStadiumList.get(mPosition) == null
                            || TextUtils.isEmpty(mStadiumList.get(mPosition).getStadiumItemId())) {
                        showToast("当前场馆无可操作项目");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("objectId", mStadiumList.get(mPosition).getStadiumItemId());
                        // collectType 1 is sent both when adding and when removing the favourite.
                        jsonObject.put("collectType", 1);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (null == mStadiumItemInfo) {
                        return;
                    }
                    // The current collect flag picks the call: not collected sends insertSave,
                    // collected sends cancelSave.
                    if (!mStadiumItemInfo.isCollect()) {
                        ApiService
                                .getService(TenFacade.class)
                                .insertSave(jsonObject)
                                .map(new BaseRefFunc1<CollectBean>())
                                .compose(RxTransformer.<CollectBean>ioMain(this))
                                .subscribe(new RetrofitSubscriber<CollectBean>() {
                                    @Override
                                    public void success(CollectBean s) {
                                        if (s.isIsCollect()) {
                                            imgSave.setSelected(true);
                                            tvSave.setText("已收藏");
                                            // The local flag is updated too, so the next click
                                            // sends the opposite request without a new lookup.
                                            mStadiumItemInfo.setCollect(true);
                                            showToast("收藏成功");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // After a failed add the icon returns to its unselected
                                        // state.
                                        super.onError(e);
                                        imgSave.setSelected(false);
                                    }
                                });
                    } else {
                        ApiService
                                .getService(TenFacade.class)
                                .cancelSave(jsonObject)
                                .map(new BaseRefFunc1<CollectBean>())
                                .compose(RxTransformer.<CollectBean>ioMain(this))
                                .subscribe(new RetrofitSubscriber<CollectBean>() {
                                    @Override
                                    public void success(CollectBean s) {
                                        if (!s.isIsCollect()) {
                                            imgSave.setSelected(false);
                                            tvSave.setText("收藏");
                                            mStadiumItemInfo.setCollect(false);
                                            showToast("取消收藏");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // After a failed removal the icon and label return to the
                                        // collected state.
                                        super.onError(e);
                                        imgSave.setSelected(true);
                                        tvSave.setText("已收藏");
                                    }
                                });
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.reserve:
                // Same rule as isReadAgreement: with no notice submission goes straight through,
                // otherwise the checkbox must be checked.
                if ("".equals(explainNotice) || null == explainNotice) {
                    commitDate();
                } else {
                    if (cbReadAgreement.isChecked()) {
                        commitDate();
                    } else {
                        showToast("请先阅读《入场须知》");
                    }
                }
                break;
            case R.id.tvAgreement:
                Intent intent = new Intent();
                intent.setClass(getRcContext(), AgreementActivity.class);
                intent.putExtra("agreement", explainNotice);
                startActivity(intent);
                break;
            case R.id.tcReadAgreement:
                // Tapping the label text toggles the checkbox, so it behaves like part of the
                // checkbox.
                cbReadAgreement.setChecked(!cbReadAgreement.isChecked());
                break;
            case R.id.ivBg:
                // The image viewer opens only when the venue has at least one image; the list is
                // passed as a Serializable extra under "imgs".
                if (null != entity && null != entity.getImages() && 0 != entity.getImages().size()) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, VenueFacilityImgActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imgs", (Serializable) entity.getImages());
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }
                break;
            case R.id.tvShareGetIntegral:
                if (AppDataManager
                        .getInst()
                        .isLogin()) {
                    // Set before sharing starts so onResume can request the share reward when the
                    // user comes back.
                    isSharing = true;
                    ShareUtils
                            .share2WxOpenRoutine(
                                    getRcContext(),
                                    "pages/stadium/newStadiumDetail?stadiumId=" + venueId,
                                    "厦门市体育资源“一网打尽”"
                            );
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            //申请会员卡
            case R.id.tv_apply_vip_card:
                // A venue with addCart other than 1 offers no card. A logged-in user whose item
                // info hasn't loaded gets no response, because the launch needs the stadium id and
                // name from mStadiumItemInfo.
                if (null != entity && entity.getAddCart()==1){
                    if (AppDataManager
                            .getInst()
                            .isLogin()) {
                        if (null != mStadiumItemInfo)
                            ApplyVenueActivity.Launch(mContext,mStadiumItemInfo.getStadium().getId(),mStadiumItemInfo.getStadium().getStadiumName());
                    } else {
                        startActivity(LoginActivity.class);
                    }
                } else{
                    showToast("当前场馆暂无场馆卡可办理");
                }
                break;
        }
    }
}
