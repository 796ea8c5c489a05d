/*
 * Lists the user's coupons from getCoupons in a pull-to-refresh XListView. When a sticky UseGift
 * with pay set has arrived, it also lets the user pick one unused coupon to hand back. initView
 * registers with EventBus, so that sticky event can set isUseGift before initData's delayed first
 * load, which then asks only for UNUSED coupons. Every load goes through initGifData, which uses
 * start as a running offset: onRefresh resets it, onLoadMore keeps it, and each success advances
 * it by the rows received. A pick writes the coupon id and amount into the same UseGift and posts
 * it back sticky before finishing; onDestroy unregisters.
 */
package com.dallerio.xiamen.activity.about_user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.bean.coupons.Coupon;
import com.dallerio.xiamen.bean.eventbusbean.UseGift;
import com.dallerio.xiamen.server.AppInfoInvoker;
import com.dallerio.xiamen.view.ListManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lit.android.base.BaseActivity;
import lit.android.base.CommonAdapter;
import lit.android.base.ViewHolder;
import lit.android.view.refresh.XListView;
import lit.java.net.HttpRunnable2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.content_text)
    TextView contentText;
    @BindView(R.id.isShowChoose)
    TextView isShowChoose;
    @BindView(R.id.ifnone)
    LinearLayout ifnone;
    CommonAdapter<Coupon> adapter;
    List<Coupon> coupons;
    /**
     * Offset of the next page: 0 means the next success replaces the list; after a first page of
     * 10 rows it is 10, and load-more continues from there.
     */
    int start = 0;
    ListManager manager;
    /**
     * The UseGift received in useGift; a tapped coupon's id and amount are written into this same
     * object before it is reposted.
     */
    UseGift gift;
    /**
     * Set only by useGift when pay is true; it switches the request filter to UNUSED and makes
     * unused rows clickable.
     */
    boolean isUseGift;


    /**
     * Sticky, so a UseGift posted before this activity registered still arrives on registration;
     * events with pay false change nothing and leave the list in plain viewing mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void useGift(UseGift gift) {
        if (gift.pay) {
            isShowChoose.setVisibility(View.VISIBLE);
            this.gift = gift;
            isUseGift = true;
        }
    }

    @Override
    protected void initListen() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gif);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initXList();
        autoFlush();
    }

    /**
     * Defers both the refresh header and the first initGifData call by 50 ms through a Handler on
     * the calling thread's looper.
     */
    public void autoFlush() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                listView.autoRefresh();
                initGifData();
            }

        }, 50);
    }

    private void initXList() {
        manager = new ListManager(this);
        adapter = new CommonAdapter<Coupon>(GiftActivity.this, new ArrayList(), R.layout.activity_gif_item) {


            @Override
            public void convert(ViewHolder holder, Coupon coupon) {
                // Any status other than UNUSED is greyed: price, currency mark and day count go
                // dark grey, the title grey and both time texts grey, while UNUSED rows use the
                // title, black and secondary-text colours.
                int colorId = !coupon.status.equals("UNUSED") ? android.R.color.darker_gray : R.color.title_background;
                int timeColorId = !coupon.status.equals("UNUSED") ? android.R.color.darker_gray : android.R.color.secondary_text_dark;
                int layoutBg = coupon.status.equals("UNUSED") ? R.color.black : android.R.color.darker_gray;
                ((TextView) holder.getView(R.id.price)).setTextColor(getResources().getColor(colorId));
                ((TextView) holder.getView(R.id.price_Y)).setTextColor(getResources().getColor(colorId));
                ((TextView) holder.getView(R.id.has_day)).setTextColor(getResources().getColor(colorId));
                ((TextView) holder.getView(R.id.title)).setTextColor(getResources().getColor(layoutBg));
                ((TextView) holder.getView(R.id.time)).setTextColor(getResources().getColor(timeColorId));
                ((TextView) holder.getView(R.id.text)).setTextColor(getResources().getColor(timeColorId));
                // Badge text for rows that are not UNUSED: USED gives the used label and any other
                // status the expired label; UNUSED gives an empty string, which only the else
                // branch below would show.
                String text = coupon.status.equals("USED") ? "已使用" : coupon.status.equals("UNUSED") ? "" : "已过期";
                if (coupon.status.equals("UNUSED")) {
                    holder.getView(R.id.gift_item_bg).setBackgroundResource(R.drawable.gift_bg_on);
                    // Price is amount / 100 with integer division, so 1550 shows 15. The day count
                    // is the absolute value of DateUtils.getDays for the yyyy-MM-dd part of
                    // end_time, plus one, so a result of 3 or -3 shows 4 days.
                    holder.setText(R.id.price, coupon.amount / 100 + "").setText(R.id.time, "有效期至:" + coupon.end_time.substring(0, 10))
                            .setText(R.id.has_day, "还有" + (Math.abs(DateUtils.getDays("yyyy-MM-dd", coupon.end_time.substring(0, 10))) + 1) + "天过期");
                    // Only in pick mode does an unused row get a click listener.
                    if (isUseGift) {
                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the chosen coupon into the received event and reposts it
                                // sticky, so a subscriber that registers afterwards can still read
                                // the choice, then closes.
                                gift.id = coupon.id;
                                gift.price = coupon.amount;
                                gift.isUse = true;
                                EventBus.getDefault().postSticky(GiftActivity.this.gift);
                                GiftActivity.this.finish();
                            }
                        });
                    }
                } else {
                    holder.getView(R.id.gift_item_bg).setBackgroundResource(R.drawable.gift_bg);
                    holder.setText(R.id.price, coupon.amount / 100 + "").setText(R.id.time, "有效期至:" + coupon.end_time.substring(0, 10))
                            .setText(R.id.has_day, text);
                }
            }
        };
        listView.setAdapter(adapter);
        // Both pull-to-refresh and load-more are on, and this activity receives onRefresh and
        // onLoadMore.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setFootMaxHeight(100);
        listView.setXListViewListener(this);
        // The empty-list message handed to the manager, which is attached to the list and to the
        // ifnone layout, with content_text as its text view.
        manager.noSize = "暂时没有红包喔~";
        manager.attListView(listView, ifnone, R.id.content_text);
    }

    private void initGifData() {
        // Sends an empty status string outside pick mode and UNUSED inside it, with start as the
        // offset.
        AppInfoInvoker.serverAPI.getCoupons(start,isUseGift ? "UNUSED" : "", GiftActivity.this, new HttpRunnable2() {
            @Override
            public void onSuccess(Object data) throws Exception {
                super.onSuccess(data);
                LogUtils.e(data);
                coupons = (List<Coupon>) data;
                // The manager gets the size of each page, or ListManager.ERROR on failure.
                manager.flush(coupons.size());
                // A start of 0 means a refresh or first load, so the rows replace the adapter
                // data; any other value appends them. Either way start then grows by the page
                // size.
                if (start == 0) {
                    adapter.setDatas(coupons);
                } else
                    adapter.addAll(coupons);
                start += coupons.size();
            }

            @Override
            public void onFail(Exception e) throws Exception {
                super.onFail(e);
                LogUtils.e(e);
                manager.flush(ListManager.ERROR);
            }

            @Override
            public void onFinally() {
                super.onFinally();
                // Stops the indicators from onFinally rather than from each branch.
                onLoad(listView);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super ends delivery of further UseGift events to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (gift != null)
            gift = null;
    }

    @OnClick({R.id.back, R.id.isShowChoose})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.isShowChoose:
                // Posts a fresh UseGift with its default fields as the sticky result and closes
                // without choosing a coupon.
                EventBus.getDefault().postSticky(new UseGift());
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the offset makes the coming success replace the list instead of appending to
        // it.
        start = 0;
        initGifData();
    }

    @Override
    public void onLoadMore() {
        // Keeps start, so the request continues after the rows already shown.
        initGifData();
    }


    @Override
    public void onLoad(XListView listView) {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getTime());
    }


    private String getTime() {
        // Month-day hour:minute in the CHINA locale, used for the refresh header.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

}
