/*
 * Shows a confirmation page for one match sign-up order, built from a MatchSignEntity passed in
 * the launching Intent's extras under "info". initView inflates and binds the layout, then
 * initData reads the entity and calls setData once to fill the page. When the expense is zero,
 * setData switches the page to a free "confirm sign-up" mode. For team subjects it also parses a
 * "memberList" JSON extra into a captain line and one inflated row per member. The payment button
 * then either just closes the page or opens PayTrainActivity with the order's fields and closes
 * this one.
 */
package com.dallerio.xiamen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.PayTrainActivity;
import com.dallerio.xiamen.model.entity.MatchSignEntity;

import lit.android.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchOrderAffirmActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.payoff)
    Button payoff;
    @BindView(R.id.pay)
    Button pay;
    @BindView(R.id.order_stadiumName)
    TextView orderStadiumName;
    @BindView(R.id.order_stadiumDate)
    TextView orderStadiumDate;
    @BindView(R.id.teamMemberContent)
    LinearLayout teamMemberContent;
    @BindView(R.id.order_name)
    TextView contacts;
    @BindView(R.id.order_phone)
    TextView contactsPhone;
    @BindView(R.id.idCard)
    TextView idCard;
    @BindView(R.id.matchName)
    TextView matchName;
    @BindView(R.id.subjectName)
    TextView subjectName;
    @BindView(R.id.ll_team)
    LinearLayout ll_team;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.payRemake)
    TextView payRemake;
    @BindView(R.id.ll_payment)
    TextView llPayment;
    @BindView(R.id.tvPrepayMoney)
    TextView tvPrepayMoney;
    @BindView(R.id.tvInvitationCode)
    TextView tvInvitationCode;
    /**
     * Order read once in initData; setData and the payment click both read it, and it stays null
     * when the bundle has no "info" entry.
     */
    private MatchSignEntity info;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before binding, because binding looks each id up in the inflated
        // view tree.
        setContentView(R.layout.activity_match_order_affirm);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only a missing extras bundle closes the page; a bundle without "info" leaves info null,
        // so setData returns early and the views keep their layout text.
        if (getIntent().getExtras() != null) {
            info = (MatchSignEntity) getIntent().getExtras().getSerializable("info");
            setData();
        } else {
            showToast("传入参数错误");
            finish();
        }
    }
    private void setData() {
        if (info == null) {
            return;
        }
        orderNo.setText("订单编号："+info.getOrderNo());

        // Default text shown in both money fields when the expense is zero; the else branch
        // replaces it.
        String payTemp = "￥0.00";
        if (0 == info.getExpenses()) {
            payType.setText("确认报名信息");
            ll_money.setVisibility(View.GONE);
            payRemake.setVisibility(View.GONE);
            llPayment.setText("确认报名");
        }else {
            // The stored integer expense is divided by 100.0 and concatenated without formatting,
            // e.g. 12550 gives "￥125.5" and 10000 gives "￥100.0".
            double costTemp = info.getExpenses() / 100.0;
            payTemp = "￥" + costTemp;
        }

        money.setText(payTemp);
        tvPrepayMoney.setText(payTemp);

        matchName.setText(info.getMatchName());
        subjectName.setText(info.getSubjectName());
        contacts.setText(info.getName());
        contactsPhone.setText(info.getPhone());
        idCard.setText(info.getCertificateNo());

        //团队项目，需要展示团队信息
        ll_team.setVisibility(View.GONE);
        // getInvitationCode() must not return null here; an empty code leaves the view's layout
        // text in place.
        if (!info.getInvitationCode().isEmpty()){
            tvInvitationCode.setText(info.getInvitationCode());
        }
        // Type 1 marks a team subject: only then is the team block shown and the "memberList"
        // extra from the same bundle parsed.
        if (info.getMatchSubject().getType() == 1) {
            ll_team.setVisibility(View.VISIBLE);
            String memberList = getIntent().getExtras().getString("memberList");
            // memberList 包含队长 "headman"（teamName、signRecordInfo）和队员 "teamMember"（signRecordInfo）
            try {
                JSONObject jsonObject = new JSONObject(memberList);
                JSONObject member = jsonObject.getJSONObject("headman");
                String teamName = member.getString("teamName");
                orderStadiumName.setText(teamName);
                JSONArray jsonArray = member.getJSONArray("signRecordInfo");
                //队长对象
                StringBuffer buffer = new StringBuffer();
                // Keeps only the name ("姓名") and phone ("手机号") entries, in array order, each
                // followed by a space, e.g. name "Li" then phone "139" gives "Li 139 " before
                // trimming.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String comment = object.getString("comment");
                    String value = object.getString("value");
                    //获得队长的名字和手机号
                    if ("姓名".equals(comment) || "手机号".equals(comment)) {
                        buffer.append(value);
                        buffer.append(" ");
                    }

                }
                String string = buffer.toString();
                // This drops the trailing space. If neither entry exists the buffer is empty and
                // is shown as is.
                if (!string.isEmpty()) {
                    string = string.substring(0, string.length() - 1);
                }
                orderStadiumDate.setText(string);

                JSONArray array = jsonObject.getJSONArray("teamMember");
                // Each teamMember entry inflates one item_team_member row and appends it in array
                // order; setData is called only from initData, so rows are added once.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    //动态添加队员信息
                    View view = View.inflate(getRcContext(), R.layout.item_team_member, null);
                    TextView name = view.findViewById(R.id.name);
                    TextView phone = view.findViewById(R.id.phone);
                    JSONArray signRecordInfo = object.getJSONArray("signRecordInfo");
                    // Later matches overwrite the same two TextViews: a name entry sets the label
                    // to "队员" with the name as value, a phone entry sets the label to "手机号" with
                    // the number, so with name then phone the row ends up showing the phone.
                    for (int j = 0; j < signRecordInfo.length(); j++) {
                        JSONObject jsonObject1 = signRecordInfo.getJSONObject(j);
                        String s = jsonObject1.getString("comment");
                        String v = jsonObject1.getString("value");
                        if ("姓名".equals(s)) {
                            name.setText("队员");
                            phone.setText(v);
                        }
                        if ("手机号".equals(s)) {
                            name.setText(s);
                            phone.setText(v);
                        }
                    }
                    teamMemberContent.addView(view);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.back, R.id.payoff, R.id.ll_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_payment:
                // A zero expense means the page only confirms the sign-up, so the button just
                // closes it.
                if (0 == info.getExpenses()) {
                    finish();
                }else {
                    // "amount" carries the raw integer expense while "couponAmount" is already
                    // divided by 100.0; "type" and "suitType" are fixed values for
                    // PayTrainActivity. finish() after starting it means Back from payment does
                    // not return here.
                    Intent intent = new Intent(this, PayTrainActivity.class);
                    intent.putExtra("orderNo", info.getOrderNo());
                    intent.putExtra("amount", info.getExpenses());
                    intent.putExtra("orderId", info.getId());
                    intent.putExtra("type", 1);
                    intent.putExtra("suitType", 2);
                    intent.putExtra("payStatus", info.getConfirmPay());
                    intent.putExtra("couponAmount", info.getCouponAmount() / 100.0);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
