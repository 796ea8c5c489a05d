/*
 * Shows the signed-in user's match registrations in three swipeable tabs: all, awaiting payment
 * and awaiting entry. Each tab is an OrderListView whose paginated adapter loads sign records
 * filtered by a type code and renders each row's status and action buttons from its payment, match
 * state and review values. Button taps are dispatched on the button's visible label and open
 * payment, grade, gallery, sign-in, review or edit screens. The edit screens are started for
 * result 200, and that result, like the EventBus refresh events, makes every tab reload its data.
 */
package com.dallerio.xiamen.activity.about_order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.pagination.BasePaginationQuickAdapter;
import com.selbemex.library.rx.pagination.Pagination;
import com.selbemex.library.rx.pagination.refreshlayout.PaginationSwipeRefreshLayout;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.page.BasePagerAdapter;
import com.selbemex.library.ui.page.Page;
import com.selbemex.library.ui.page.PageView;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.glide.GlideUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.MatchApplyInformationActivity;
import com.dallerio.xiamen.activity.MatchMienActivity;
import com.dallerio.xiamen.activity.MatchTeamMemberActivity;
import com.dallerio.xiamen.activity.TestActivity;
import com.dallerio.xiamen.dialog.InviteMemberShareDialog;
import com.dallerio.xiamen.dialog.MatchReviewStateDialog;
import com.dallerio.xiamen.model.EventBusMessage;
import com.dallerio.xiamen.model.bean.Location;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.CityEntity;
import com.dallerio.xiamen.model.entity.MatchGradeListEntity;
import com.dallerio.xiamen.model.entity.MatchOrderEntity;
import com.dallerio.xiamen.model.entity.MatchOrderListEntity;
import com.dallerio.xiamen.model.entity.MatchSignEntity;
import com.dallerio.xiamen.model.entity.MatchTeamMemberEntity;
import com.dallerio.xiamen.model.entity.SignRecordEntity;
import com.dallerio.xiamen.model.entity.SigninEntity;
import com.dallerio.xiamen.model.vo.enums.ToOrderInfoWay;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.util.AmountUtil;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class MatchOrderListActivity extends BaseActivity {
    /**
     * Tag this screen passes to EventBusMessage.getEventBus, so that refresh messages can be
     * addressed to it by its simple class name.
     */
    public static final String EventBusTAG = MatchOrderListActivity.class.getSimpleName();
    @BindView(R.id.not)
    RadioButton not;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.orderSelecter)
    RadioGroup orderSelecter;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab pages in display order, built once in initData; the refresh paths walk this list, so
     * they must not run before initData has filled it.
     */
    private ArrayList<Page<OrderListView, String>> pages;
    /**
     * Read from the launching Intent; when true, initListen opens the awaiting-payment tab instead
     * of the first tab.
     */
    private boolean order_unpay;
    @BindView(R.id.all)
    RadioButton all;
    @BindView(R.id.already)
    RadioButton already;

    /**
     * Starts the screen without the "order_unpay" extra, so the screen opens on the first tab.
     */
    public static void Launch(Activity activity) {
        activity.startActivity(new Intent(activity, MatchOrderListActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in onDestroy; both subscriber methods
        // below depend on it.
        EventBus.getDefault().register(this);
        TAG = "我的赛事";
        // A missing extra defaults to false, which leaves the pager on its first tab.
        order_unpay = getIntent().getBooleanExtra("order_unpay", false);
        title.setText("我的赛事");
        // The layout's radio buttons get their labels here, so their order must match the page
        // order built in initData for the index-based syncing in initListen to line up.
        already.setText("待支付");
        not.setText("待入场");
    }


    @Override
    protected void initData() {
        // LinkedHashMap keeps insertion order, so the tabs appear as all, awaiting payment,
        // awaiting entry. Each value becomes the type filter sent to the server; the first tab
        // passes null as its type.
        LinkedHashMap<String, String> pageMap = new LinkedHashMap<>();
        pageMap.put("全部", null);
        pageMap.put("待支付", "0");
        pageMap.put("待入场", "1");
        pages = new ArrayList<>();
        Iterator<Map.Entry<String, String>> iterator = pageMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Each page inflates its own refresh layout with no parent, so every tab owns a
            // separate RecyclerView and adapter.
            PaginationSwipeRefreshLayout view = (PaginationSwipeRefreshLayout) getLayoutInflater().inflate(R.layout.layout_refresh_recyclerview, null);
            Page<OrderListView, String> page = new Page<>();
            page.setTitle(entry.getKey());
            page.setExtra(entry.getValue());
            OrderListView mOrderListView = new OrderListView(this, view, entry.getValue());
            page.setPageView(mOrderListView);
            pages.add(page);
            // Every tab starts loading at creation, not when it is first shown, so all three lists
            // are filled even before the user swipes to them.
            mOrderListView.getAdapter().loadServerData(null);
        }
        BasePagerAdapter<OrderListView, String> pagerAdapter = new BasePagerAdapter<>(pages);
        // Setting the offscreen limit to the page count (3 here) keeps every tab's view alive, so
        // swiping never discards a loaded list.
        viewpager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewpager.setAdapter(pagerAdapter);
    }

    /**
     * Runs on the main thread because the Refresh callback touches adapters that drive views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage event) {
        // getEventBus receives this screen's tag together with the event and calls back into one
        // of the three handlers; only Refresh does anything here.
        EventBusMessage.getEventBus(EventBusTAG, event, new EventBusMessage.EventBusCall() {
            @Override
            public void Refresh() {
                Page<OrderListView, String> page2;
                // Reloads every tab, not just the visible one, because an order can move between
                // the filtered lists.
                for (Iterator<Page<OrderListView, String>> it = pages.iterator(); it.hasNext(); ) {
                    page2 = it.next();
                    page2.getPageView().getAdapter().loadServerData(null);

                }
            }

            @Override
            public void Close() {

            }

            @Override
            public void Other(EventBusMessage eventBusMessage) {

            }
        });
    }


    @Override
    protected void initListen() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Relies on the RadioGroup's children being in the same order as the pages, so
                // page index i checks the i-th button.
                RadioButton b = (RadioButton) orderSelecter.getChildAt(i);
                b.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Resets every button to black and then colours the checked one, so only one tab label is
        // highlighted at a time.
        orderSelecter.setOnCheckedChangeListener((group1, checkedId) -> {
            int count = group1.getChildCount();
            for (int i = 0; i < count; i++) {
                ((RadioButton) group1.getChildAt(i)).setTextColor(Color.BLACK);
            }
            RadioButton childAt = group1.findViewById(group1.getCheckedRadioButtonId());
            RadioButton rb = childAt;
            rb.setTextColor(ContextCompat.getColor(getRcContext(), R.color.btn_theme_color));
            // Each radio button's tag must hold its page index as a numeric string; a missing or
            // non-numeric tag would make parseInt throw.
            String tag = (String) rb.getTag();
            // Changing the page fires onPageSelected, which checks the same button again; that
            // button is already checked, so the two listeners do not loop.
            viewpager.setCurrentItem(Integer.parseInt(tag));
        });
        if (order_unpay) {
            // With three pages, count - 2 is index 1, the awaiting-payment tab. Because the
            // listeners are already attached, the matching radio button gets checked too.
            viewpager.setCurrentItem(viewpager.getAdapter().getCount() - 2);
        }
    }

    /**
     * Uses EventBus's default thread mode, so unlike onEventMessage it runs on whichever thread
     * posts the ToOrderInfoWay event. Any such event reloads every tab.
     */
    @Subscribe
    public void toOrderInfoWay(ToOrderInfoWay list) {
        Page<OrderListView, String> page2;
        for (Iterator<Page<OrderListView, String>> it = pages.iterator(); it.hasNext(); ) {
            page2 = it.next();
            page2.getPageView().getAdapter().loadServerData(null);
        }
    }


    @OnClick(R.id.back)
    void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200. The request code matches the startActivityForResult calls in
        // settingTeamData and settingPersonageInfo, and only a result code of 200 from those
        // screens triggers the reload.
        if (requestCode == 200 && resultCode == 200) {
            Page<OrderListView, String> page2;
            for (Iterator<Page<OrderListView, String>> it = pages.iterator(); it.hasNext(); ) {
                page2 = it.next();
                page2.getPageView().getAdapter().loadServerData(null);

            }
        }
    }

    /**
     * One tab: wraps a refresh layout and the paginated adapter bound to its RecyclerView. The
     * constructor captures the tab's type code for every server request.
     */
    private class OrderListView implements PageView {
        private final BasePaginationQuickAdapter<ActivityEvent, MatchSignEntity, String, BaseViewHolder> orderListAdapter;
        private PaginationSwipeRefreshLayout swipeRefreshLayout;

        public BasePaginationQuickAdapter<ActivityEvent, MatchSignEntity, String, BaseViewHolder> getAdapter() {
            return orderListAdapter;
        }

        @Override
        public View getView() {
            return swipeRefreshLayout;
        }

        /**
         * The type argument is captured by the adapter's request method and by nothing else. The
         * activity argument supplies the context, the progress dialog and the activity that starts
         * the follow-up screens.
         */
        OrderListView(MatchOrderListActivity activity, PaginationSwipeRefreshLayout swipeRefreshLayout, String type) {
            this.swipeRefreshLayout = swipeRefreshLayout;
            RecyclerView view = this.swipeRefreshLayout.findViewById(R.id.recyclerview);
            orderListAdapter = new BasePaginationQuickAdapter<ActivityEvent, MatchSignEntity, String, BaseViewHolder>(R.layout.item_match_order_list, activity, this.swipeRefreshLayout) {
                @Override
                public Observable<Pagination<MatchSignEntity>> getServerPagination(int pageIndex, int pageSize, String extra) {
                    // The pagination's extra argument is ignored; the filter always comes from the
                    // captured type. Page index and size are passed straight to getSignList, and
                    // BaseRefFunc1 maps the response into the Pagination the adapter expects.
                    return ApiService.getService(MatchFacade.class).getSignList(pageIndex, pageSize, null, type, null).map(new BaseRefFunc1<>());
                }

                @Override
                protected void convert(BaseViewHolder helper, MatchSignEntity item) {
                    TextView order_status = helper.getView(R.id.order_status);
                    TextView isPassText = helper.getView(R.id.isPassText);
                    // The amount shown is expenses minus couponAmount, passed to convertCNPrice as
                    // one value; for example, expenses 10000 and couponAmount 2000 pass 8000.
                    helper.setText(R.id.order_name, item.getMatchName())
                            .setText(R.id.subject_name, item.getSubjectName())
                            .setText(R.id.order_money, AmountUtil.convertCNPrice(item.getExpenses() - item.getCouponAmount()))
                            .setText(R.id.order_type, item.getMatchInfo().getSportTypeName())
                            .setText(R.id.order_time, "比赛时间：" + DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getMatchSubject().getGameTime()) + " - " + DateUtils.timeMillisToDateStr("yyyy-MM-dd", item.getMatchSubject().getGameEndTime()))
                            .addOnClickListener(R.id.match_grade)
                            .addOnClickListener(R.id.match_photo)
                            .addOnClickListener(R.id.pay_or_comment);
                    // Rows are recycled, so all three action buttons are hidden first and each
                    // status branch below shows only the ones it needs. Without this reset, a
                    // button from a previously bound row could remain visible.
                    helper.setVisible(R.id.pay_or_comment, false).setVisible(R.id.match_photo, false).setVisible(R.id.match_grade, false);
                    GlideUtils.loadUrlImage(activity, item.getMatchInfo().getBackgroundHref(), (ImageView) helper.getView(R.id.order_pic));
                    // An empty or null lottery text hides the label. Only the two known values get
                    // a colour; any other text keeps its current colour.
                    if (TextUtils.isEmpty(item.getIsPassText()) || item.getIsPassText().equals("")) {
                        isPassText.setVisibility(View.GONE);
                    } else {
                        isPassText.setVisibility(View.VISIBLE);
                        isPassText.setText(item.getIsPassText());
                        switch (item.getIsPassText()) {
                            case "已中签":
                                isPassText.setTextColor(MatchOrderListActivity.this.mContext.getResources().getColor(R.color.red_discount));
                                break;
                            case "未中签":
                                isPassText.setTextColor(MatchOrderListActivity.this.mContext.getResources().getColor(R.color.gray_hint));
                                break;
                        }
                    }
                    // payment: 0 unpaid, 1/4 paid, 2 closed, 3 refunding
                    switch (item.getPayment()) {
                        case 0:
                            order_status.setText("待支付");
                            helper.setVisible(R.id.match_photo, true);
                            helper.setText(R.id.match_photo, "修改信息");
                            helper.setText(R.id.pay_or_comment, "去支付");
                            helper.setVisible(R.id.pay_or_comment, true);
                            helper.setVisible(R.id.ll_bottom, true);
                            helper.setText(R.id.match_grade, "分享团队报名");
                            // The team-share button appears only on team registrations (memberType
                            // 1), even though its label is set for every unpaid row.
                            helper.setVisible(R.id.match_grade, item.getMemberType() == 1);
                            helper.getView(R.id.match_grade).setClickable(true);
                            break;
                        case 1:
                        case 4:
                            helper.setVisible(R.id.pay_or_comment, false);
                            // For paid orders, what shows depends on the match's state. Codes 1, 3
                            // and 4 are handled here, and any other state keeps the buttons hidden
                            // by the reset above.
                            switch (item.getMatchInfo().getState()) {
                                case 1:
                                    helper.setVisible(R.id.ll_bottom, true);
                                    // Review 0 shows no action, review 1 offers the review-status
                                    // dialog, and any other review value offers editing.
                                    if (item.getReview() == 0) {
                                        order_status.setText("待审核");
                                        helper.setVisible(R.id.match_photo, false);
                                        helper.setText(R.id.match_photo, "修改信息");
                                        helper.setVisible(R.id.match_grade, false);
                                    } else if (item.getReview() == 1) {
                                        order_status.setText("审核通过");
                                        helper.setVisible(R.id.match_photo, true);
                                        helper.setText(R.id.match_photo, "审核状态");
                                        helper.setVisible(R.id.match_grade, false);
                                    } else {
                                        order_status.setText("审核驳回");
                                        helper.setVisible(R.id.match_photo, true);
                                        helper.setText(R.id.match_photo, "修改信息");
                                        helper.setVisible(R.id.match_grade, false);
                                        helper.setVisible(R.id.pay_or_comment, false);
                                    }
                                    break;
                                case 3:
                                    order_status.setText("比赛中");
                                    helper.setVisible(R.id.ll_bottom, true);
                                    // After a successful sign-in the item's flag is set and the
                                    // row rebinds as already signed in, and the button is then
                                    // made unclickable so the sign-in cannot be sent twice.
                                    helper.setText(R.id.match_grade, item.isSignIn() ? "已签到" : "签到");
                                    helper.getView(R.id.match_grade).setClickable(!item.isSignIn());
                                    helper.setVisible(R.id.match_grade, true);
                                    helper.setVisible(R.id.match_photo, false);
                                    helper.setVisible(R.id.pay_or_comment, false);
                                    break;
                                case 4:
                                    helper.setVisible(R.id.ll_bottom, true);
                                    helper.setVisible(R.id.match_grade, true);
                                    helper.setVisible(R.id.match_photo, true);
                                    helper.setText(R.id.match_photo, "赛事风采");
                                    helper.setText(R.id.match_grade, "成绩查询");
                                    helper.getView(R.id.match_grade).setClickable(true);
                                    break;
                            }
                            break;
                        case 2:
                        case 3:
                            // Payment 2 and payment 3 share this branch and differ only in the
                            // status text; the whole bottom bar is hidden.
                            order_status.setText(item.getPayment() == 2 ? "已关闭" : "退款中");
                            helper.setVisible(R.id.ll_bottom, false);
                            helper.setVisible(R.id.pay_or_comment, false);
                            helper.setVisible(R.id.match_grade, false);
                            helper.setVisible(R.id.match_photo, false);
                            break;
                    }
                }
            }.initPagination(view, new LinearLayoutManager(activity));
            // Sets the adapter's load animation by its numeric type code.
            orderListAdapter.openLoadAnimation(3);
            view.addOnItemTouchListener(new OnItemClickListener() {

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on a row outside its buttons opens the order detail screen, keyed by
                    // order number.
                    MatchSignEntity item = orderListAdapter.getItem(position);
                    Intent intent = new Intent(activity, MatchOrderInfoActivity.class);
                    intent.putExtra("orderNo", item.getOrderNo());
                    activity.startActivity(intent);
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    MatchSignEntity orderDetails = orderListAdapter.getItem(position);
                    // Child clicks are registered only on the three action buttons, which are
                    // TextViews, so the cast holds. The action is chosen by comparing the trimmed
                    // label text.
                    TextView tv = (TextView) view;
                    if (tv.getText().toString().trim().equals("去支付")) {
                        Intent intent = new Intent(activity, PayTrainActivity.class);
                        intent.putExtra("orderNo", orderDetails.getOrderNo());
                        // Amount is passed as the raw expenses value, while the coupon is divided
                        // by 100.0, so a couponAmount of 500 arrives as 5.0.
                        intent.putExtra("amount", orderDetails.getExpenses());
                        intent.putExtra("orderId", orderDetails.getId());
                        intent.putExtra("type", 1);
                        intent.putExtra("suitType", 2);
                        intent.putExtra("payStatus", orderDetails.getConfirmPay());
                        intent.putExtra("couponAmount", orderDetails.getCouponAmount() / 100.0);
                        activity.startActivity(intent);
                    } else if (tv.getText().toString().trim().equals("分享团队报名")) {
                        InviteMemberShareDialog inviteMemberShareDialog = new InviteMemberShareDialog(activity, R.style.Dialog);
                        String signInUrl = "https://wx.match-portal.example/?teamId=" + orderDetails.getJoinUserId();
                        inviteMemberShareDialog.createQRCodeImage(signInUrl);
                        inviteMemberShareDialog.show();
                    } else if (tv.getText().toString().trim().equals("成绩查询")) {
                        // The progress dialog is dismissed in both success and onError, so it
                        // cannot stay up after the request ends.
                        activity.showProgressDialog();
                        ApiService.getService(MatchFacade.class).getGradeByPhone(orderDetails.getSubjectId(), orderDetails.getPhone(), orderDetails.getOrderNo()).map(new BaseRefFunc1<>()).compose(RxTransformer.ioMain(activity)).subscribe(new RetrofitSubscriber<MatchGradeListEntity>() {
                            @Override
                            public void success(MatchGradeListEntity list) {
                                activity.dismissProgressDialog();
                                // Only the first grade record is used. A download status of "1"
                                // opens the certificate screen; any other status, or an empty
                                // list, shows a toast instead.
                                if (list.getDataList().size() > 0) {
                                    if (list.getDataList().get(0).getDownloadStatus().equals("1")) {
                                        Intent intent = new Intent(activity, TestActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("info", list.getDataList().get(0));
                                        bundle.putSerializable("subjectId", orderDetails.getSubjectId());
                                        intent.putExtras(bundle);
                                        activity.startActivity(intent);
                                    } else {
                                        activity.showToast("成绩证书未生成");
                                    }
                                } else {
                                    activity.showToast("未查询到成绩");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                activity.dismissProgressDialog();
                            }

                        });
                    } else if (tv.getText().toString().trim().equals("赛事风采")) {
                        Intent intent = new Intent(activity, MatchMienActivity.class);
                        intent.putExtra("matchName", orderDetails.getMatchName());
                        intent.putExtra("id", orderDetails.getMatchId());
                        activity.startActivity(intent);
                    } else if (tv.getText().toString().trim().equals("签到")) {
                        // Sends the current location's coordinates and the current city name with
                        // the sign-in. These come from AppDataManager and are dereferenced without
                        // checks, so both must already be set.
                        Location currentLocation = AppDataManager.getInst().getCurrentLocation();
                        CityEntity currentCity = AppDataManager.getInst().getCurrentCity();
                        ApiService.getService(MatchFacade.class).matchSignIn(orderDetails.getOrderNo(), orderDetails.getPhone(), currentLocation.getLat(), currentLocation.getLon(), currentCity.getName())
                                .map(new BaseRefFunc1<>()).compose(RxTransformer.ioMain(activity)).subscribe(new RetrofitSubscriber<SigninEntity>() {
                            @Override
                            public void success(SigninEntity signinEntity) {
                                activity.showToast("签到成功");
                                // Marks the local item as signed in instead of reloading the page.
                                // The full notify re-runs convert, so the button then shows the
                                // signed-in label and can no longer be clicked.
                                orderListAdapter.getData().get(position).setSignIn(true);
                                orderListAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }

                        });
                    } else if (tv.getText().toString().trim().equals("审核状态")) {
                        // This label is only set on rows whose review equals 1, so in practice the
                        // dialog always receives true here.
                        new MatchReviewStateDialog(activity, R.style.Dialog).setData(orderDetails.getReview() == 1).show();
                    } else if (tv.getText().toString().trim().equals("修改信息")) {
                        long upEndTime = orderListAdapter.getData().get(position).getMatchSubject().getUpEndTime();
                        // Editing is refused once the item's current time reaches the subject's
                        // registration end time. For example, currentTime 1000 against upEndTime
                        // 1000 shows the closed toast, while 999 loads the order detail.
                        if (orderListAdapter.getData().get(position).getCurrentTime() >= upEndTime) {
                            showToast("报名已截止");
                        } else {
                            loadOrderDetail(orderDetails.getOrderNo(), activity);
                        }
                    }
                }
            });
        }

        /**
         * Fetches the full order by number and routes to the team or personal edit screen. An
         * empty result ends the flow silently, and only the first entry is used.
         */
        private void loadOrderDetail(String orderNo, Activity activity) {
            ApiService.getService(MatchFacade.class).getSignOrderList(orderNo).map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain()).subscribe(new RetrofitSubscriber<MatchOrderListEntity>() {
                @Override
                public void success(MatchOrderListEntity list) {
                    if (list.getDataList().size() == 0) {
                        return;
                    }
                    MatchOrderEntity detailsEntity = list.getDataList().get(0);
                    // Team editing is used only when the subject type is 1 and the order's
                    // memberType is also 1; every other combination opens the personal editor.
                    if (detailsEntity.getMatchSubject().getType() == 1) {
                        if (detailsEntity.getMemberType() == 1) {
                            settingTeamData(detailsEntity, activity);
                        } else {
                            settingPersonageInfo(detailsEntity, activity);
                        }
                    } else {
                        settingPersonageInfo(detailsEntity, activity);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

            });
        }

        /**
         * Loads the team members for the order's joinUserId and converts their sign records into
         * JSON strings for MatchTeamMemberActivity.
         */
        private void settingTeamData(MatchOrderEntity matchSignEntity, Activity activity) {
            ApiService.getService(MatchFacade.class).getTeamMember(matchSignEntity.getJoinUserId()).map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain()).subscribe(new RetrofitSubscriber<MatchTeamMemberEntity>() {
                @Override
                public void success(MatchTeamMemberEntity matchTeamMember) {
                    try {
                        JSONArray captionJSon = new JSONArray();
                        JSONArray teamJson = new JSONArray();
                        // Each member's records become an array of {comment, value, type} objects.
                        // For example, a captain plus two members give captionJson one flat array
                        // and teamJson an array holding two arrays.
                        for (int i = 0; i < matchTeamMember.getMembersInfo().size(); i++) {
                            List<MatchTeamMemberEntity.MembersInfoBean.SignRecordInfoBean> signRecordInfo = matchTeamMember.getMembersInfo().get(i).getSignRecordInfo();
                            JSONArray personageJson = new JSONArray();
                            for (int j = 0; j < signRecordInfo.size(); j++) {
                                JSONObject jsonObject = new JSONObject();
                                MatchTeamMemberEntity.MembersInfoBean.SignRecordInfoBean infoBean = signRecordInfo.get(j);
                                jsonObject.put("comment", infoBean.getComment());
                                jsonObject.put("value", infoBean.getValue());
                                jsonObject.put("type", infoBean.getType());
                                personageJson.put(jsonObject);
                            }
                            // A member with memberType 1 replaces the captain array, so if several
                            // such members arrive the last one wins; if none does, captionJson
                            // stays an empty array.
                            if (matchTeamMember.getMembersInfo().get(i).getMemberType() == 1) {
                                captionJSon = personageJson;
                            } else {
                                teamJson.put(personageJson);
                            }
                        }
                        Intent intent = new Intent(activity, MatchTeamMemberActivity.class);
                        intent.putExtra("captionJson", captionJSon.toString());
                        intent.putExtra("teamJson", teamJson.toString());
                        intent.putExtra("orderNo", matchSignEntity.getOrderNo());
                        intent.putExtra("teamName", matchSignEntity.getTeamName());
                        intent.putExtra("info", matchSignEntity.getMatchSubject());
                        intent.putExtra("mMatchSignEntity", matchSignEntity);
                        // Started with request code 200 so that a result of 200 from the team
                        // screen reloads every tab in onActivityResult.
                        activity.startActivityForResult(intent, 200);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Builds one JSON object holding the order id, the subject id and a signRecordInfo array
         * of {id, comment, value, type} entries, one per sign record, and opens the
         * apply-information screen in mode 3.
         */
        private void settingPersonageInfo(MatchOrderEntity matchSignEntity, Activity activity) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray personageInfo = new JSONArray();
                jsonObject.put("id", matchSignEntity.getId());
                jsonObject.put("subjectId", matchSignEntity.getSubjectId());
                for (int i = 0; i < matchSignEntity.getSignRecordInfo().size(); i++) {
                    SignRecordEntity signRecordEntity = matchSignEntity.getSignRecordInfo().get(i);
                    JSONObject itemJson = new JSONObject();
                    itemJson.put("id", signRecordEntity.getId());
                    itemJson.put("comment", signRecordEntity.getComment());
                    itemJson.put("value", signRecordEntity.getValue());
                    itemJson.put("type", signRecordEntity.getType());
                    personageInfo.put(itemJson);
                }
                jsonObject.put("signRecordInfo", personageInfo);
                Intent intent = new Intent(activity, MatchApplyInformationActivity.class);
                intent.putExtra("type", 3);
                // The "id" extra carries the subject id rather than the order id; the order id
                // travels only inside the JSON string.
                intent.putExtra("id", matchSignEntity.getSubjectId());
                intent.putExtra("json", jsonObject.toString());
                intent.putExtra("info", matchSignEntity.getMatchSubject());
                intent.putExtra("mMatchSignEntity", matchSignEntity);
                // Uses the same request code 200 as the team path, so both edit screens trigger
                // the reload in onActivityResult.
                activity.startActivityForResult(intent, 200);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
