/*
 * Shows a member card's balance and lets the user pick a recharge rule, then places a recharge
 * order and opens the payment screen. initData reads the card from the "info" extra, fills in the
 * balance header according to the card type and requests the card category's rules; these fill a
 * three-column grid. Tapping a grid item marks it as the only checked one and records its rule id
 * and message. The pay button needs a recorded rule id; it shows a dialog with that message, and
 * confirming the dialog builds the JSON order and posts it. On success it hands the order to
 * VenuePayActivity and closes.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.util.DateUtils;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.VenuePayActivity;
import com.dallerio.xiamen.adapter.VenueRechargeAdapter;
import com.dallerio.xiamen.dialog.RemakeDialog;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.entity.RechargeRule;
import com.dallerio.xiamen.model.entity.RechargeRuleEntity;
import com.dallerio.xiamen.model.entity.TenantCardEntity;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.dallerio.xiamen.v3.net.ApiService;

import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VenueRechargeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.cardType)
    TextView cardType;
    @BindView(R.id.balanceMoney)
    TextView balanceMoney;
    /**
     * Non-null after initData passes its null check; creteOrder reads its card type and card id.
     */
    private TenantCardEntity cardEntity;
    private String cardCategoryId;
    /**
     * ruleId and remake are set together by a grid tap; an empty ruleId blocks the pay button, and
     * remake is the text shown in the confirmation dialog.
     */
    private String ruleId;
    private String remake;
    /**
     * Rules from the server are appended here and the same list is handed to the adapter.
     */
    private List<RechargeRule> data = new ArrayList<>();
    private VenueRechargeAdapter venueRechargeAdapter;
    private RemakeDialog remakeDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_venue_recharge);
        ButterKnife.bind(this);
        // The adapter starts with no data; the grid fills once getRechargeRule succeeds.
        venueRechargeAdapter = new VenueRechargeAdapter(null);
        recyclerview.setAdapter(venueRechargeAdapter);
        recyclerview.setLayoutManager(new GridLayoutManager(getRcContext(), 3));
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every item's isCheck is rewritten, so only the tapped position
                // stays true and any earlier choice is cleared.
                for (int i = 0; i < venueRechargeAdapter.getData().size(); i++) {
                    if (position == i) {
                        venueRechargeAdapter.getData().get(i).isCheck = true;
                    } else {
                        venueRechargeAdapter.getData().get(i).isCheck = false;
                    }
                }
                ruleId = venueRechargeAdapter.getData().get(position).getId();
                remake = venueRechargeAdapter.getData().get(position).getMessage();
                // A full refresh is needed because the previously checked cell must redraw as well
                // as the tapped one.
                venueRechargeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        cardEntity = (TenantCardEntity) getIntent().getSerializableExtra("info");
        // Without a card there is nothing to show or charge, so the screen shows a toast and
        // closes; the return keeps the code below from dereferencing null.
        if (cardEntity == null) {
            showToast("传入参数有误");
            finish();
            return;
        }
        switch (cardEntity.getCardType()) {
            case 1://预付费卡
                cardType.setText("可用余额");
                if(cardEntity.getCardStatus()==1){
                    // A card whose status is 1 shows a zero balance whatever its stored balance
                    // is; the times card below follows the same rule.
                    balanceMoney.setText("￥0.00");

                }else {
                    // The balance is divided by 100 as a double and concatenated directly, e.g.
                    // 1250 shows as "￥12.5" and 1200 as "￥12.0".
                    balanceMoney.setText("￥" + ((double) cardEntity.getBalance())/100);

                }
                break;
            case 2://次卡
                cardType.setText("剩余次数");
                if(cardEntity.getCardStatus()==1){
                    balanceMoney.setText("0");

                }else{
                    balanceMoney.setText(""+cardEntity.getTimes());
                }
                break;
            // Type 3 sets neither text, so both keep whatever the layout defines.
            case 3:
                break;
            case 4://期限卡
                cardType.setText("有效期");
                // A missing or empty end time falls back to a fixed placeholder instead of a parse
                // attempt.
                if (cardEntity.getValEndTime() == null || "".equals(cardEntity.getValEndTime())) {
                    balanceMoney.setText("xxxx-xx-xx");
                } else {
                    try {
                        // The end time is treated as epoch milliseconds; a non-numeric value makes
                        // Long.parseLong throw, and the catch then shows the raw string unchanged.
                        String time =  DateUtils.timeMillisToDateStr("yyyy-MM-dd", Long.parseLong(cardEntity.getValEndTime()));
                        balanceMoney.setText(time);
                    } catch (Exception e) {
                        balanceMoney.setText(cardEntity.getValEndTime());
                    }
                }
                break;
            default:
                break;
        }
        cardCategoryId = cardEntity.getCardCategoryId();
        // Runs only after cardCategoryId is set, because the rule request is keyed by it.
        getRechargeRule();
    }

    private void getRechargeRule() {
        ApiService.getService(TenFacade.class)
                .ruleCard(cardCategoryId)
                .compose(RxTransformer.ioMain())
                .subscribe(new RetrofitSubscriber<BaseResult<RechargeRuleEntity>>() {
                    @Override
                    public void success(BaseResult<RechargeRuleEntity> result) {
                        // The rules are appended to the field list, so each successful response
                        // adds to what is already shown rather than replacing it.
                        data.addAll(result.data.getDataList());
                        venueRechargeAdapter.setNewData(data);
                    }
                });
    }

    @OnClick({R.id.back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_pay:
                // ruleId stays null until a grid item is tapped, so this guard stops an order
                // without a chosen rule.
                if (ruleId == null || "".equals(ruleId)) {
                    showToast("请选择要充值的金额");
                    return;
                }
                // The dialog and its listener are created once and reused; a confirm click places
                // the order and then closes the dialog.
                if(remakeDialog == null){
                    remakeDialog = new RemakeDialog(getRcContext(), R.style.Dialog);
                    remakeDialog.setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            creteOrder();
                            remakeDialog.dismiss();
                        }
                    });
                }
                // The message is reset on every press so the dialog reflects the rule selected
                // most recently.
                remakeDialog.setData(remake);
                // Skips show() when the dialog is already up, so it is never shown twice.
                if(!remakeDialog.isShowing()){
                    remakeDialog.show();
                }
                break;
        }
    }

    /**
     * Builds the order body from ruleId and cardEntity, both set before this can run, and posts it
     * through OrderFacade.
     */
    private void creteOrder() {
        try {
            // 构建创建订单实体类
            LogUtils.e(cardEntity.toString());
            JSONObject json = new JSONObject();
            // Both values are fixed for this screen; only the nested card data varies between
            // orders.
            json.put("orderType", 19);//订单类型
            json.put("channel", 24);//订单渠道

            // 构建为实体类订单数据
            JSONObject placeOrderData = new JSONObject();
            placeOrderData.put("ruleId", ruleId);//规则id
            // Card type 4 sends 2 and every other type sends 1, matching the type-4 branch used
            // for the header in initData.
            if(4 == cardEntity.getCardType()){
                placeOrderData.put("operationalStatus", 2);//操作状态 1次 2期限
            }else{
                placeOrderData.put("operationalStatus", 1);//操作状态 1次 2期限
            }
            placeOrderData.put("memberCardId",cardEntity.getCardId());//会员卡id
            // The card-specific data goes under its own key inside the outer order object.
            json.put("orderapplictionCard", placeOrderData);

            ApiService.getService(OrderFacade.class)
                    .createStadiumFieldOrder(json)
                    .compose(RxTransformer.ioMain())
                    .subscribe(new RetrofitSubscriber<BaseResult<OrderInfo>>() {
                        @Override
                        public void success(BaseResult<OrderInfo> result) {
                            // The server reports success as the string "T"; any other value shows
                            // the server's message and keeps the user on this screen.
                            if ("T".equals(result.success)) {
                                Intent intent = new Intent();
                                intent.setClass(getRcContext(), VenuePayActivity.class);
                                // The created order is passed under "info", and this screen
                                // finishes so that going back skips it.
                                intent.putExtra("info", result.data);
                                startActivity(intent);
                                finish();
                            } else {
                                showToast(result.message);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
