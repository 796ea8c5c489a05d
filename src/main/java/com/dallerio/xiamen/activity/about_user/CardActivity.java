/*
 * Shows a paged, pull-to-refresh list of tenant cards loaded from the TenFacade service, and opens
 * dialogs and screens from each card's buttons. initView binds views and registers for EventBus
 * events, and initData builds the pagination adapter. The adapter's getServerPagination fetches
 * each page, and its convert method fills one card row. The list reloads when the add-card screen
 * returns result 200 for request 100, or when a sticky RefreshCardEvent arrives. onDestroy
 * unregisters from EventBus.
 */
package com.dallerio.xiamen.activity.about_user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.VenueRechargeActivity;
import com.dallerio.xiamen.activity.VenueRechargeLogActivity;
import com.dallerio.xiamen.bean.eventbusbean.RefreshCardEvent;
import com.dallerio.xiamen.dialog.CardQRImgDialog;
import com.dallerio.xiamen.model.entity.TenantCardEntity;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.util.AmountUtil;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

//会员卡
public class CardActivity extends BaseActivity {

    /**
     * Built in initData and null before then; handles paging, refresh and row rendering for the
     * RecyclerView.
     */
    private BasePaginationQuickAdapter<ActivityEvent, TenantCardEntity, String, BaseViewHolder> stadiumListAdapter;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    PaginationSwipeRefreshLayout refreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);
        // A sticky event already posted is delivered right at registration, possibly before
        // initData has built the adapter; refreshData guards against that.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The anonymous adapter supplies row rendering through convert and page loading through
        // getServerPagination, and initPagination attaches it to the RecyclerView and the refresh
        // layout.
        stadiumListAdapter = new BasePaginationQuickAdapter<ActivityEvent, TenantCardEntity, String, BaseViewHolder>(R.layout.item_vipcard, this, refreshLayout) {
            @Override
            protected void convert(BaseViewHolder helper, TenantCardEntity item) {
                helper
                        .setText(R.id.cardnum, item.getCardNo())
                        .setText(R.id.tv_hyname, item.getCategoryName())
                        .setText(R.id.tv_card_type, item.getCardTypeName())
                        .setText(R.id.tv_schoolname, item.getStadiumName());

                TextView tv = helper.getView(R.id.tv_money);

                // The card type selects the text of tv_money and the recharge button. Type 1 shows
                // the balance formatted by AmountUtil and shows the button. Types 2 and 4 hide the
                // button: 2 shows the remaining count, 4 shows the validity end. Any other type
                // sets neither the text nor the button.
                if (1 == item.getCardType()) {
                    tv.setText("可用余额：" + AmountUtil.convertCNPrice(item.getBalance()));
                    helper.getView(R.id.goRecharge).setVisibility(View.VISIBLE);
                } else if (2 == item.getCardType()) {
                    tv.setText("剩余次数：" + item.getTimes() + "次");
                    helper.getView(R.id.goRecharge).setVisibility(View.GONE);
                } else if (4 == item.getCardType()) {
                    helper.getView(R.id.goRecharge).setVisibility(View.GONE);
                    // An empty end time shows "none". Otherwise the value is read as epoch
                    // milliseconds and formatted yyyy-MM-dd, and text that does not parse is shown
                    // as it is.
                    if (item.getValEndTime().isEmpty()) {
                        tv.setText("有效期：无");

                    } else {
                        try {
                            tv.setText("有效期：" + DateUtils.timeMillisToDateStr("yyyy-MM-dd", Long.parseLong(item.getValEndTime())));
                        } catch (NumberFormatException e) {
                            tv.setText("有效期：" + item.getValEndTime());
                        }
                    }
                }
                // tv_time is set for every card type. An empty value or "0" shows the
                // permanent-validity text, and other values go through the same millisecond parse
                // with a raw-text fallback, e.g. "abc" is shown as "abc".
                if (TextUtils.isEmpty(item.getValEndTime()) || "0".equals(item.getValEndTime())) {
                    helper.setText(R.id.tv_time, "永久有效");
                } else {
                    try {
                        helper.setText(R.id.tv_time, DateUtils.timeMillisToDateStr("yyyy-MM-dd", Long.parseLong(item.getValEndTime())));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        helper.setText(R.id.tv_time, item.getValEndTime());
                    }

                }
                ImageView bg = helper.getView(R.id.photo);
                // A null, "0" or empty background URL uses the bundled kp drawable. Otherwise the
                // remote image is loaded with a fixed query string appended, and kp serves as
                // placeholder and error image.
                if (item.getBackgroundURl() == null || "0".equals(item.getBackgroundURl()) || TextUtils.isEmpty(item.getBackgroundURl())) {
                    GlideUtils.loadResImage(CardActivity.this, R.drawable.kp, bg);
                } else {
                    Glide.with(CardActivity.this)
                            .load(item.getBackgroundURl() + "?imageView2/0/w/400/h/300")
                            .error(R.drawable.kp)
                            .placeholder(R.drawable.kp)
                            .into((ImageView) helper.getView(R.id.photo));
                }

                // The head image is loaded only for a non-empty URL; otherwise img_vip is not
                // touched in this call.
                if (!item.getCardHeadURL().isEmpty()) {
                    Glide.with(CardActivity.this)
                            .load(item.getCardHeadURL() + "?imageView2/0/w/400/h/300")
                            .centerCrop()
                            .dontAnimate()
                            .error(R.drawable.icon_vip)
                            .placeholder(R.drawable.icon_vip)
                            .into((ImageView) helper.getView(R.id.img_vip));
                }

                // Tapping the card photo opens a QR dialog. Its content is a fixed prefix plus the
                // card number when that number is longer than one character, else the ID card
                // number; e.g. card number "7" and ID "X12" give the prefix followed by "X12".
                helper.getView(R.id.photo).setOnClickListener(v -> {
                    CardQRImgDialog card = new CardQRImgDialog(getRcContext(), R.style.Dialog);
                    //设置二维码
                    String qrCode = "xxkf002%";
                    if (item.getCardNo().length() > 1) {
                        qrCode += item.getCardNo();
                    } else if (item.getIdCard().length() > 1) {
                        qrCode += item.getIdCard();
                    } else {
                        showToast("数据异常，请稍后重试");
                    }
                    card.createQRCodeImage(qrCode);
                    card.show();
                });
                helper.getView(R.id.goRecharge).setOnClickListener(v -> {
                    // The recharge screen opens only when the button's current text equals "充值";
                    // the whole card entity is passed under the "info" extra.
                    if (((TextView) v).getText().equals("充值")) {
                        Intent intent = new Intent();
                        intent.setClass(getRcContext(), VenueRechargeActivity.class);
                        intent.putExtra("info", item);
                        startActivity(intent);
                    }
                });

                // The expense-log screen receives the card number under the "cardId" extra.
                helper.setOnClickListener(R.id.tvExpanseLog, v -> {
                    String cardId = item.getCardNo();
                    Intent intent = new Intent();
                    intent.setClass(getRcContext(), VenueRechargeLogActivity.class);
                    intent.putExtra("cardId", cardId);
                    startActivity(intent);
                });
            }

            @Override
            public Observable<Pagination<TenantCardEntity>> getServerPagination(int pageIndex, int pageSize, String where) {
                return ApiService.getService(TenFacade.class)
                        .getTenantCardList(pageIndex, pageSize)
                        .map(new BaseRefFunc1<>());
            }
        }.initPagination(recyclerview, new LinearLayoutManager(this));
        stadiumListAdapter.openLoadAnimation(3);
        // First page load; a null filter is fine because getServerPagination does not read it.
        stadiumListAdapter.loadServerData(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when opening ApplyVenueActivity in onClick; a reload
        // happens only when that screen returns 200.
        if (requestCode == 100 && resultCode == 200) {
            stadiumListAdapter.refreshData();
        }
    }

    /**
     * Being sticky, the event is also received if it was posted before this activity registered;
     * it is handled on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshCardEvent event) {
        if (stadiumListAdapter != null) {
            stadiumListAdapter.refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.llAddCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llAddCard:
                // Started for a result with code 100, which onActivityResult matches to trigger a
                // refresh.
                startActivityForResult(new Intent(getRcContext(), ApplyVenueActivity.class), 100);
                break;
        }
    }
}
