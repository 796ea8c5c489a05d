/*
 * Shows the details of one match sign-up order, looked up by order number, and lets the user pay,
 * view the refund, or edit the sign-up. Each onResume, and each EventBus "Other" message, calls
 * loadData. loadData stores the first returned order in matchSignEntity and sets text and
 * visibility from its payment code, review code and subject type. The click handlers read
 * matchSignEntity, which is only set after a successful load. The edit paths go through reOrder,
 * which checks the sign-up deadline, builds JSON from the sign-up records and opens an editor with
 * request code 200. A result code of 200 from that editor triggers another load.
 */
package com.dallerio.xiamen.activity.about_order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.MatchApplyInformationActivity;
import com.dallerio.xiamen.activity.MatchTeamMemberActivity;
import com.dallerio.xiamen.activity.RefundDetailsActivity;
import com.dallerio.xiamen.model.EventBusMessage;
import com.dallerio.xiamen.model.TeamMemberEntity;
import com.dallerio.xiamen.model.entity.MatchOrderEntity;
import com.dallerio.xiamen.model.entity.MatchOrderListEntity;
import com.dallerio.xiamen.model.entity.MatchTeamMemberEntity;
import com.dallerio.xiamen.model.entity.SignRecordEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.util.AmountUtil;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.List;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:订单详情
 */
public class MatchOrderInfoActivity extends BaseActivity {
    /**
     * Key passed to EventBusMessage.getEventBus along with every received message.
     */
    public static final String EventBusTAG = "MatchOrderInfoActivity";
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.venue_name)
    TextView tvVenueName;
    @BindView(R.id.order_sportType)
    TextView orderSportType;
    @BindView(R.id.order_stadiumDate)
    TextView orderStadiumDate;
    @BindView(R.id.order_team_name)
    TextView orderTeamName;
    @BindView(R.id.order_info)
    TextView orderInfo;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.order_coupon_amount)
    TextView orderCouponAmount;
    @BindView(R.id.order_pay_amount)
    TextView orderPayAmount;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_sex)
    TextView orderSex;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.order_no)
    TextView tvOrderNo;
    @BindView(R.id.order_card)
    TextView orderCard;
    @BindView(R.id.llMemberInfo)
    LinearLayout llMemberInfo;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_remarks)
    LinearLayout llRemarks;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.order_refund_amount)
    TextView orderRefundAmount;
    @BindView(R.id.ll_order_refund_amount)
    LinearLayout llOrderRefundAmount;
    @BindView(R.id.tv_get_supplies)
    TextView tvGetSupplies;
    @BindView(R.id.isPassText)
    TextView isPassText;
    @BindView(R.id.tv_refund_details)
    TextView tvRefundDetails;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.team)
    LinearLayout team;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    /**
     * Only input of loadData; comes from the "orderNo" intent extra and can be replaced by an
     * EventBus message.
     */
    private String mOrderNo;
    /**
     * First entry of the most recent non-empty load; null until one succeeds, and kept unchanged
     * when a later load returns an empty list.
     */
    private MatchOrderEntity matchSignEntity;
    /**
     * Set to true when a loaded order has payment code 2, which makes the pay button call reOrder
     * instead of opening payment.
     */
    private boolean isReOrder = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_matchorder_info);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so messages arrive only between these two
        // calls.
        EventBus.getDefault().register(this);
        TAG = "订单详情";
    }

    @Override
    protected void initData() {
        // Null if the extra is absent; loadData sends the value as it is.
        mOrderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the screen is refreshed after returning from payment or any
        // other screen, and this is also the first load.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        // Only the Other callback does anything; Refresh and Close are empty.
        EventBusMessage.getEventBus(EventBusTAG, message, new EventBusMessage.EventBusCall() {
            @Override
            public void Refresh() {
            }

            @Override
            public void Close() {
            }

            @Override
            public void Other(EventBusMessage message) {
                // The payload is cast to String, so a message carrying any other type throws
                // ClassCastException here.
                mOrderNo = (String) message.Data;
                loadData();
            }
        });
    }

    private void loadData() {
        // Dismissed in both success and onError, so the dialog does not stay open after a failure.
        showProgressDialog("加载中...");
        // Requests the order list for mOrderNo, maps the response through BaseRefFunc1 and
        // composes it with RxTransformer.ioMain bound to this activity before subscribing.
        ApiService.getService(MatchFacade.class).getSignOrderList(mOrderNo).map(new BaseRefFunc1<>()).compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<MatchOrderListEntity>() {
                    @Override
                    public void success(MatchOrderListEntity result) {
                        dismissProgressDialog();
                        // An empty list leaves every view as it was.
                        if (result.getDataList().size() == 0) {
                            return;
                        }
                        matchSignEntity = result.getDataList().get(0);
                        // The refund row and the refund-details link appear only for a positive
                        // refund amount; zero or negative hides both.
                        if (matchSignEntity.getRefundAmount() > 0) {
                            tvRefundDetails.setVisibility(View.VISIBLE);
                            llOrderRefundAmount.setVisibility(View.VISIBLE);
                            orderRefundAmount.setText(AmountUtil.convertCNPrice(matchSignEntity.getRefundAmount()));
                        } else {
                            tvRefundDetails.setVisibility(View.GONE);
                            llOrderRefundAmount.setVisibility(View.GONE);
                        }

                        // Hidden when the text is null or empty. Otherwise it is shown, and only
                        // the two known values change its color; any other value keeps the current
                        // color.
                        if (TextUtils.isEmpty(matchSignEntity.getIsPassText()) || matchSignEntity.getIsPassText().equals("")) {
                            isPassText.setVisibility(View.GONE);
                        } else {
                            isPassText.setText(matchSignEntity.getIsPassText());
                            switch (matchSignEntity.getIsPassText()) {
                                case "已中签":
                                    isPassText.setTextColor(mContext.getResources().getColor(R.color.red_discount));
                                    break;
                                case "未中签":
                                    isPassText.setTextColor(mContext.getResources().getColor(R.color.gray_hint));
                                    break;
                            }
                        }
                        // Payment codes: 0 means unpaid with a pay button, 1 paid, 4 refunded, 2
                        // closed with a reorder button, 3 refunding. Any other code leaves the
                        // status text as it was.
                        if (matchSignEntity.getPayment() == 0) {
                            orderStatus.setText("待支付");
                            tvPay.setVisibility(View.VISIBLE);
                            // For an unpaid order, the edit button shows when the review code is 2
                            // or the subject's pay mode is 1.
                            if (matchSignEntity.getReview() == 2 || matchSignEntity.getMatchSubject().getPayMode() == 1){
                                tvUpdate.setVisibility(View.VISIBLE);
                            }else {
                                tvUpdate.setVisibility(View.GONE);
                            }
                        } else if (matchSignEntity.getPayment() == 1 || matchSignEntity.getPayment() == 4) {
                            if (matchSignEntity.getPayment() == 4) {
                                orderStatus.setText("已退款");
                            } else {
                                orderStatus.setText("已支付");
                            }
                            // Made visible first so that the review-2, pay-mode-0 case below can
                            // hide them again.
                            orderCouponAmount.setVisibility(View.VISIBLE);
                            orderPayAmount.setVisibility(View.VISIBLE);
                            if (matchSignEntity.getReview() == 2) {
                                if (matchSignEntity.getMatchSubject().getPayMode() == 0){
                                    // INVISIBLE keeps the space in the layout, unlike GONE.
                                    orderCouponAmount.setVisibility(View.INVISIBLE);
                                    orderPayAmount.setVisibility(View.INVISIBLE);
                                }
                                tvUpdate.setVisibility(View.VISIBLE);
                                llRemarks.setVisibility(View.VISIBLE);
                                tvRemarks.setText(matchSignEntity.getRemarks());
                            } else if (matchSignEntity.getReview() == 1 || matchSignEntity.getReview() == 0) {
                                //隐藏
                                tvUpdate.setVisibility(View.GONE);
                                llRemarks.setVisibility(View.GONE);
                            }
                        } else if (matchSignEntity.getPayment() == 2) {
                            orderStatus.setText("已关闭");
                            // Also changes the pay button's label, and onClick then sends it to
                            // reOrder(true).
                            isReOrder = true;
                            tvPay.setText("重新下单");
                            tvPay.setVisibility(View.VISIBLE);
                        } else if (matchSignEntity.getPayment() == 3) {
                            orderStatus.setText("退款中");
                        }
                        //屏蔽领取物资
                        tvGetSupplies.setVisibility(View.GONE);
                        tvOrderNo.setText(matchSignEntity.getOrderNo());
                        tvVenueName.setText(matchSignEntity.getMatchName());
                        orderSportType.setText(matchSignEntity.getSubjectName());
                        // Both subject times are formatted with yyyy-MM-dd and joined by " - ", so
                        // a one-day event shows the same date twice.
                        orderStadiumDate.setText(DateUtils.timeMillisToDateStr("yyyy-MM-dd", matchSignEntity.getMatchSubject().getGameTime()) + " - " + DateUtils.timeMillisToDateStr("yyyy-MM-dd", matchSignEntity.getMatchSubject().getGameEndTime()));
                        // City and address are joined with no separator.
                        orderInfo.setText(matchSignEntity.getMatchInfo().getCity() + matchSignEntity.getMatchInfo().getAddress());
                        orderCreateTime.setText(DateUtils.timeMillisToDateStr("yyyy-MM-dd", matchSignEntity.getCreatedTime()));
                        orderAmount.setText(AmountUtil.convertCNPrice(matchSignEntity.getExpenses()));
                        orderCouponAmount.setText(AmountUtil.convertCNPrice(matchSignEntity.getCouponAmount()));
                        // Shown paid amount is expenses minus coupon, e.g. 10000 - 2000 = 8000,
                        // which is then given to AmountUtil.convertCNPrice.
                        orderPayAmount.setText(AmountUtil.convertCNPrice(matchSignEntity.getExpenses() - matchSignEntity.getCouponAmount()));
                        // Subject type 0 shows the single applicant and 1 shows the team; any
                        // other type leaves these sections unchanged.
                        if (matchSignEntity.getMatchSubject().getType() == 0) {
                            //个人
                            team.setVisibility(View.GONE);
                            llUser.setVisibility(View.VISIBLE);
                            llMemberInfo.setVisibility(View.GONE);
                            orderName.setText(matchSignEntity.getName());
                            // Sex code 1 shows 男 and any other value shows 女; the same mapping is
                            // used for team members.
                            orderSex.setText(matchSignEntity.getSex() == 1 ? "男" : "女");
                            orderPhone.setText(matchSignEntity.getPhone());
                            orderCard.setText(matchSignEntity.getCertificateNo());
                        } else if (matchSignEntity.getMatchSubject().getType() == 1) {
                            llUser.setVisibility(View.GONE);
                            llMemberInfo.setVisibility(View.VISIBLE);
                            team.setVisibility(View.VISIBLE);
                            //团队
                            orderTeamName.setText(matchSignEntity.getTeamName());
                            setTeamInfo(matchSignEntity.getTeamMemberList());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * A null list returns before clearing, so the rows from an earlier load stay.
     */
    private void setTeamInfo(List<TeamMemberEntity> list) {
        if (list == null)
            return;
        // Cleared before adding so that repeated loads do not duplicate the member rows.
        llMemberInfo.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TeamMemberEntity entity = list.get(i);
            View view = View.inflate(getRcContext(), R.layout.item_team_info, null);
            TextView name = view.findViewById(R.id.name);
            TextView phone = view.findViewById(R.id.phone);
            TextView sex = view.findViewById(R.id.sex);
            // Member type 1 gets the captain prefix and every other type gets the member prefix;
            // setMemberName colors that bracketed prefix.
            String Name = entity.getMemberType() == 1 ? "[队长]" + entity.getName() : "[队员]" + entity.getName();
            setMemberName(Name, name);
            phone.setText(entity.getPhone());
            sex.setText(entity.getSex() == 1 ? "男" : "女");
            llMemberInfo.addView(view);
        }
    }

    private void setMemberName(String name, TextView textView) {
        if (TextUtils.isEmpty(name))
            return;
        // For "[队长]" + name, "[" is at 0 and "]" at 3, so start is 0 and end is 4, covering
        // exactly the prefix.
        int start = name.indexOf("[");
        int end = name.indexOf("]") + 1;
        SpannableString span = new SpannableString(name);
        // Colors only the bracketed prefix and leaves the name in the default color.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getRcContext(), R.color.colorAccent5)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(span);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both editor screens are started with request code 200; only result code 200 reloads
        // here, on top of the reload in onResume.
        if (requestCode == 200 && resultCode == 200) {
            loadData();
        }
    }

    @OnClick({R.id.back, R.id.tv_pay, R.id.tv_get_supplies, R.id.tv_refund_details,R.id.tvUpdate})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_pay:
                // isReOrder only becomes true after a load with payment code 2; otherwise the
                // button opens payment.
                if (isReOrder) {
                    reOrder(true);
                } else {
                    Intent intent = new Intent(this, PayTrainActivity.class);
                    intent.putExtra("orderNo", matchSignEntity.getOrderNo());
                    intent.putExtra("amount", matchSignEntity.getExpenses());
                    intent.putExtra("orderId", matchSignEntity.getId());
                    intent.putExtra("type", 1);
                    // The whole order entity is passed as an extra, so MatchOrderEntity must be
                    // Parcelable or Serializable.
                    intent.putExtra("info", matchSignEntity);
                    intent.putExtra("suitType", 2);
                    intent.putExtra("payStatus", matchSignEntity.getConfirmPay());
                    // Divided by 100.0, so the extra is a double, e.g. 2000 becomes 20.0, while
                    // "amount" is passed without dividing.
                    intent.putExtra("couponAmount", matchSignEntity.getCouponAmount() / 100.);
                    startActivity(intent);
                    // Closes this screen after starting payment; the next visit to order details
                    // opens a new instance.
                    finish();
                }
                break;
            case R.id.tv_get_supplies:
                startActivity(GetMaterialActivity.getStartIntent(this, matchSignEntity.getId(), matchSignEntity.getSubjectId(), matchSignEntity.getMatchNo()));
                break;
            case R.id.tv_refund_details:
                // Passes the order id, not the record id, with the literal "1" as the second
                // argument.
                RefundDetailsActivity.Launch(mContext, matchSignEntity.getOrderId(), "1");
                break;
            case R.id.tvUpdate:
                // Same path as reorder; the flag only changes which toast is shown after the
                // deadline.
                reOrder(false);
                break;
            default:
                break;
        }
    }

    /**
     * 修改报名信息
     */
    private void settingTeamData() {
        // Gets the team members by the order's joinUserId and turns each member's sign-up records
        // into a JSON array of comment, value and type.
        ApiService.getService(MatchFacade.class).getTeamMember(matchSignEntity.getJoinUserId()).
                map(new BaseRefFunc1<>()).compose(RxTransformer.ioMain(this)).subscribe(new RetrofitSubscriber<MatchTeamMemberEntity>() {
            @Override
            public void success(MatchTeamMemberEntity result) {
                try {
                    JSONArray captionArray = new JSONArray();
                    JSONArray teamArray = new JSONArray();
                    for (int i = 0; i < result.getMembersInfo().size(); i++) {
                        // A member with a null record list would make the inner loop throw; every
                        // member is expected to carry one.
                        List<MatchTeamMemberEntity.MembersInfoBean.SignRecordInfoBean> list = result.getMembersInfo().get(i).getSignRecordInfo();
                        JSONArray teamChildArray = new JSONArray();
                        for (int k = 0; k < list.size(); k++) {
                            JSONObject jsonObject = new JSONObject();
                            MatchTeamMemberEntity.MembersInfoBean.SignRecordInfoBean signRecordInfoBean = list.get(k);
                            jsonObject.put("comment", signRecordInfoBean.getComment());
                            jsonObject.put("value", signRecordInfoBean.getValue());
                            jsonObject.put("type", signRecordInfoBean.getType());
                            teamChildArray.put(jsonObject);
                        }
                        if (result.getMembersInfo().get(i).getMemberType() == 1) {
                            // The captain's records replace captionArray instead of being
                            // appended, so if several members have type 1 the last one is kept.
                            captionArray = teamChildArray;
                        } else {
                            // Each non-captain adds its own array, so teamJson is an array of
                            // arrays in member order.
                            teamArray.put(teamChildArray);
                        }
                    }
                    Intent intent = new Intent(getRcContext(), MatchTeamMemberActivity.class);
                    intent.putExtra("captionJson", captionArray.toString());
                    intent.putExtra("teamJson", teamArray.toString());
                    intent.putExtra("orderNo", matchSignEntity.getOrderNo());
                    intent.putExtra("teamName", matchSignEntity.getTeamName());
                    intent.putExtra("info", matchSignEntity.getMatchSubject());
                    intent.putExtra("mMatchSignEntity",matchSignEntity);
                    // Request code 200 matches the check in onActivityResult, which reloads after
                    // a result of 200.
                    startActivityForResult(intent, 200);
                } catch (JSONException e) {
                    // On a JSON error the trace is printed and no editor opens.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 修改个人信息
     */
    private void settingPersonageInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // These top-level keys plus signRecordInfo form the JSON read by
            // MatchApplyInformationActivity.
            jsonObject.put("orderNo", matchSignEntity.getOrderNo());
            jsonObject.put("id", matchSignEntity.getId());
            jsonObject.put("mobile", matchSignEntity.getPhone());
            jsonObject.put("joinUserId", matchSignEntity.getJoinUserId());
            // Unlike the team version, each record here also carries its id.
            for (int i = 0; i < matchSignEntity.getSignRecordInfo().size(); i++) {
                SignRecordEntity recordEntity = matchSignEntity.getSignRecordInfo().get(i);
                JSONObject child = new JSONObject();
                child.put("id", recordEntity.getId());
                child.put("comment", recordEntity.getComment());
                child.put("value", recordEntity.getValue());
                child.put("type", recordEntity.getType());
                jsonArray.put(child);
            }
            jsonObject.put("signRecordInfo", jsonArray);
            Intent intent = new Intent(MatchOrderInfoActivity.this, MatchApplyInformationActivity.class);
            // Type 3 and the subject id are passed through as given; their meaning is defined by
            // MatchApplyInformationActivity.
            intent.putExtra("type", 3);
            intent.putExtra("id", matchSignEntity.getSubjectId());
            intent.putExtra("json", jsonObject.toString());
            intent.putExtra("mMatchSignEntity", matchSignEntity);
            intent.putExtra("info",matchSignEntity.getMatchSubject());
            startActivityForResult(intent, 200);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新下单
     */
    private void reOrder(boolean flag) {
        // Both times come from the same loaded entity, so the check uses the time reported with
        // the order, not the device clock.
        long ntime = matchSignEntity.getMatchSubject().getUpEndTime();
        // Strict comparison, so a current time equal to the deadline counts as closed.
        if (matchSignEntity.getCurrentTime() < ntime) {
            // Only a team subject with a member type of 1 opens the team editor; other team
            // members and individual subjects edit personal info.
            if (matchSignEntity.getMatchSubject().getType() == 1) {
                if (matchSignEntity.getMemberType() == 1) {
                    settingTeamData();
                } else {
                    settingPersonageInfo();
                }
            } else {
                settingPersonageInfo();
            }
        } else {
            // After the deadline, the flag only picks the message: the reorder text for the pay
            // button, the closed text for the edit button.
            if (flag) {
                showToast("赛事报名已结束，无法重新下单");
            } else {
                showToast("报名已截止");
            }
        }
    }


    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.btn_theme_color);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no message reaches the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
