/*
 * Shows a confirmation screen for a match sign-up, built from an "applyInfo" JSON string passed in
 * the launching Intent, and then submits or modifies that sign-up through MatchFacade. initData
 * reads the extras and renders either an individual layout (applyType 0) or a team layout into
 * contentView. Both renderers keep the parsed JSON in the data field, which the submit methods
 * later change and send. An optional invitation code comes back from MatchInvitationCodeActivity
 * through onActivityResult and is copied from tvInvitationCode into each request. The two static
 * Launch methods build the Intent extras that initData reads.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.MatchOrderInfoActivity;
import com.dallerio.xiamen.activity.about_order.MatchOrderListActivity;
import com.dallerio.xiamen.bean.eventbusbean.FinishActivityEvent;
import com.dallerio.xiamen.model.EventBusMessage;
import com.dallerio.xiamen.model.bean.ModifyTeamResultBean;
import com.dallerio.xiamen.model.entity.MatchOrderEntity;
import com.dallerio.xiamen.model.entity.MatchSignEntity;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchApplyAffirmActivity extends BaseActivity {
    @BindView(R.id.tvMatchName)
    TextView tvMatchName;
    @BindView(R.id.tvMatchType)
    TextView tvMatchType;
    @BindView(R.id.tvInvitationCode)
    TextView tvInvitationCode;
    @BindView(R.id.tvMatchMoney)
    TextView tvMatchMoney;
    @BindView(R.id.tvMatchTime)
    TextView tvMatchTime;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.llInvitationCode)
    LinearLayout llInvitationCode;
    @BindView(R.id.llMoney)
    LinearLayout llMoney;
    @BindView(R.id.llMoneyView)
    View llMoneyView;

    /**
     * Parsed applyInfo, set by showPersonageInfo or showTeamInfo; the commit methods return early
     * while it is null (for example when applyInfo was empty), and the commit and team-modify
     * requests send this same object after adding fields to it.
     */
    private JSONObject data;
    //报名类型：0 个人，其它为团队
    private int applyType;
    //        是否是修改
    private boolean isModify;
    //    订单号
    private String orderNo;
    //    个性化服务办理信息
    private String modifyInformationJson;
    /**
     * Forwarded to MatchInvitationCodeActivity when the invitation code row is tapped.
     */
    private String matchId;
    /**
     * Read from the Intent; only its invitation code is used here, to decide whether the
     * invitation code row is shown.
     */
    private MatchOrderEntity matchOrderEntity;

    /**
     * The Launch methods write the literal "matchOrderEntity", which equals this key, so initData
     * can read the entity back with it.
     */
    public static final String MATCH_ORDER_ENTITY = "matchOrderEntity";
    public static final String IS_MODIFY = "is_modify";
    public static final String ORDER_NO = "Order_no";
    public static final String MODIFY_INFORMATION_JSON = "modifyInformationJson";
    @Override
    protected void initView(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because bind looks up the bound views
        // in the layout that was just set.
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_match_sigin_affirm);
        ButterKnife.bind(this);
    }
    @Override
    protected void initData() {
        // Both Launch methods always put "applyType"; an Intent without it has nothing to render,
        // so the screen closes at once.
        if (getIntent().hasExtra("applyType")){
            isModify =  getIntent().getBooleanExtra(IS_MODIFY, false);
            orderNo = getIntent().getStringExtra(ORDER_NO);
            modifyInformationJson = getIntent().getStringExtra(MODIFY_INFORMATION_JSON);
            // Any value other than 0, including the -1 default, takes the team path below.
            applyType = getIntent().getIntExtra("applyType", -1);
            matchId = getIntent().getStringExtra("matchId");
            String applyInfo = getIntent().getStringExtra("applyInfo");
            matchOrderEntity = (MatchOrderEntity) getIntent().getSerializableExtra(MATCH_ORDER_ENTITY);
            if (applyType == 0){
                showPersonageInfo(applyInfo);
            }else{
                showTeamInfo(applyInfo);
            }
        }else{
            finish();
        }
    }
    /**
     * With no entity, only the amount decides: 0 hides the row. With an entity, its code overrides
     * that result: a non-empty stored code hides the row, otherwise it is shown even for a free
     * match (money 0, empty code gives VISIBLE).
     */
    private void isShowInvitationCode(double money, MatchOrderEntity matchOrderEntity){
        llInvitationCode.setVisibility(money == 0 ? View.GONE : View.VISIBLE);
        if (matchOrderEntity != null) {
            if (matchOrderEntity.getInvitationCode() != null && !matchOrderEntity.getInvitationCode().equals("")) {
                llInvitationCode.setVisibility(View.GONE);
            }else {
                llInvitationCode.setVisibility(View.VISIBLE);
            }
        }
    }
    private void showPersonageInfo(String applyInfo){
        // An empty string leaves the layout unfilled and data null, so the pay button then does
        // nothing on the new sign-up path.
        if (applyInfo.isEmpty()) return;
        try {
            data = new JSONObject(applyInfo);
            String matchName = data.getString("matchName");
            String subjectName = data.getString("subjectName");
            String time = data.getString("time");
            double money = data.getDouble("money");
            // The double is concatenated as is, so a money value of 50 is shown as "￥50.0".
            String moneyString = "￥" + money;
            isShowInvitationCode(money, matchOrderEntity);
            // Only the individual layout hides the amount rows when the match is free;
            // showTeamInfo leaves them visible.
            llMoney.setVisibility(money == 0 ? View.GONE : View.VISIBLE);
            llMoneyView.setVisibility(money == 0 ? View.GONE : View.VISIBLE);
            tvMatchMoney.setText(moneyString);
            tvMatchName.setText(matchName);
            tvMatchType.setText(subjectName);
            tvMatchTime.setText(time);
            // Clears rows from any earlier render before the records are added again.
            contentView.removeAllViews();
            // Each record has comment (label), value and type; a missing key throws JSONException,
            // which stops rendering and keeps the rows already added.
            JSONArray signRecordInfo = data.getJSONArray("signRecordInfo");
            for (int i = 0; i < signRecordInfo.length(); i++) {
                View view = View.inflate(getRcContext(), R.layout.item_match_apply_affirm, null);
                // topView acts as a separator above each row, so it is hidden only on the first
                // row.
                view.findViewById(R.id.topView).setVisibility(i==0 ? View.GONE : View.VISIBLE);
                TextView tvKey = view.findViewById(R.id.tvKey);
                TextView tvValue = view.findViewById(R.id.tvValue);
                ImageView headView = view.findViewById(R.id.head);
                JSONObject object = signRecordInfo.getJSONObject(i);
                String comment = object.getString("comment");
                String value = object.getString("value");
                String type = object.getString("type");
                // 类型 4 为图片，value 是图片地址
                if ("4".equals(type)){
                    // Image rows put the label in the key column and load the value URL into the
                    // head image; tvValue keeps whatever text the item layout defines.
                    tvKey.setText(comment);
                    Glide.with(getRcContext())
                            .load(value)
                            .into(headView);
                    headView.setVisibility(View.VISIBLE);
                }else{
                    headView.setVisibility(View.GONE);
                    tvKey.setText(comment);
                    tvValue.setText(value);
                }
                contentView.addView(view);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the team rows in order: team name, captain (name and phone plus avatar), a members
     * heading, then one row per member. Each row reuses the same item layout.
     */
    private void showTeamInfo(String applyInfo){
        if (applyInfo.isEmpty()) return;
        try {
            data = new JSONObject(applyInfo);
            String matchName = data.getString("matchName");
            String subjectName = data.getString("subjectName");
            String time = data.getString("time");
            double money = data.getDouble("money");
            String moneyString = "￥" + money;
            isShowInvitationCode(money, matchOrderEntity);
            tvMatchMoney.setText(moneyString);
            tvMatchName.setText(matchName);
            tvMatchType.setText(subjectName);
            tvMatchTime.setText(time);
            contentView.removeAllViews();

            View headmanView = View.inflate(getRcContext(), R.layout.item_match_apply_affirm, null);
            // The team name row is first, so its separator is hidden, and it has no avatar.
            headmanView.findViewById(R.id.topView).setVisibility(View.GONE);
            headmanView.findViewById(R.id.head).setVisibility(View.GONE);
            TextView tvHeadMenKey = headmanView.findViewById(R.id.tvKey);
            TextView tvHeadMenValue = headmanView.findViewById(R.id.tvValue);
            JSONObject headman = data.getJSONObject("headman");
            tvHeadMenKey.setText("团队名称");
            tvHeadMenValue.setText(headman.getString("teamName"));
            contentView.addView(headmanView);

            View menView = View.inflate(getRcContext(), R.layout.item_match_apply_affirm, null);
            TextView tvMenKey = menView.findViewById(R.id.tvKey);
            TextView tvMenValue = menView.findViewById(R.id.tvValue);
            ImageView headMenView = menView.findViewById(R.id.head);

            JSONArray headmanSignRecordInfo = headman.getJSONArray("signRecordInfo");
            StringBuilder stringBuilder = new StringBuilder();
            // Only records labelled as name or phone are kept, in record order and separated by
            // spaces; image records load into the captain row's avatar.
            for (int i = 0; i < headmanSignRecordInfo.length(); i++) {
                JSONObject object = headmanSignRecordInfo.getJSONObject(i);
                String comment = object.getString("comment");
                String value = object.getString("value");
                String type = object.getString("type");
                if ("4".equals(type)){
                    Glide.with(getRcContext())
                            .load(value)
                            .into(headMenView);
                }else{
                    if ("姓名".equals(comment)  || "手机号".equals(comment)){
                        stringBuilder.append(value).append(" ");
                    }
                }
            }
            // Drops the trailing space, e.g. "Li 139 " becomes "Li 139"; an empty builder gives ""
            // so the substring call is never made with length -1.
            String substring = stringBuilder.length() == 0 ? "" : stringBuilder.substring(0, stringBuilder.length() - 1);
            tvMenKey.setText("队长");
            tvMenValue.setText(substring);
            contentView.addView(menView);

            // The heading row sets only its key; its value text is left as the layout defines it.
            View teamView = View.inflate(getRcContext(), R.layout.item_match_apply_affirm, null);
            TextView teamKey = teamView.findViewById(R.id.tvKey);
            teamView.findViewById(R.id.head).setVisibility(View.GONE);
            teamKey.setText("队员");
            contentView.addView(teamView);
            JSONArray teamMember = data.getJSONArray("teamMember");

            for (int i = 0; i < teamMember.length(); i++) {
                JSONObject object = teamMember.getJSONObject(i);
                JSONArray signRecordInfo = object.getJSONArray("signRecordInfo");

                View menTeamView = View.inflate(getRcContext(), R.layout.item_match_apply_affirm, null);
                TextView tvMenTeamKey = menTeamView.findViewById(R.id.tvKey);
                TextView tvMenTeamValue = menTeamView.findViewById(R.id.tvValue);
                ImageView menTeamHeadView = menTeamView.findViewById(R.id.head);



                // Each member row shows the name in the key column and the phone number in the
                // value column; a missing field leaves the layout's text.
                for (int k = 0; k < signRecordInfo.length(); k++) {
                    JSONObject contextObject = signRecordInfo.getJSONObject(k);
                    String comment = contextObject.getString("comment");
                    String value = contextObject.getString("value");
                    String type = contextObject.getString("type");
                    if ("4".equals(type)){
                        Glide.with(getRcContext())
                                .load(value)
                                .into(menTeamHeadView);
                    }else {
                        if ("姓名".equals(comment)) {
                            tvMenTeamKey.setText(value);
                        } else if ("手机号".equals(comment)) {
                            tvMenTeamValue.setText(value);
                        }
                    }
                }
                contentView.addView(menTeamView);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @OnClick({R.id.back, R.id.llInvitationCode, R.id.ll_payment})
    public void onViewClicked(View view) {
        // Handles the three views bound in the view binding class: back, the invitation code row
        // and the pay button.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llInvitationCode:
                Intent intent = new Intent(MatchApplyAffirmActivity.this, MatchInvitationCodeActivity.class);
                intent.putExtra("matchId", matchId);
                // Request code 200 is the one onActivityResult checks for.
                startActivityForResult(intent, 200);
                break;
            case R.id.ll_payment:
                // The modify branch sends different payloads: an individual modify sends
                // modifyInformationJson from the Intent, not data, and a team modify sends data
                // with orderNo.
                if (isModify == true){
                    if (applyType == 0){
                        try {
                            // If the string does not parse, the stack trace is printed and the
                            // click does nothing else.
                            JSONObject jsonObject = new JSONObject(modifyInformationJson);
                            modifyInformation(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        modifyTeam(orderNo,data);
                    }
                }else{
                    if (applyType == 0){
                        commitPersonageInfo();
                    }else{
                        commitTeamInfo();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200. The amount text is set to "￥0.00" for display only; the row
        // visibility and the amount in data stay as they were.
        if (requestCode == 200 && resultCode == 200) {
            String invitationCode = data.getStringExtra("invitationCode");
            tvMatchMoney.setText("￥0.00");
            tvInvitationCode.setText(invitationCode);
        }
    }

    /**
     * 提交组队报名
     */
    private void commitTeamInfo(){
        if (data == null) return;
        try {
            if (tvInvitationCode.getText().toString() != null && !tvInvitationCode.getText().toString().equals("")) {
                // Team requests carry the code inside the headman object, not at the top level as
                // in individual requests.
                data.getJSONObject("headman").put("invitationCode", tvInvitationCode.getText().toString());
            }
            // The dialog is closed in success and in finalized.
            showProgressDialog("请稍后...");
            ApiService.getService(MatchFacade.class)
                    .matchTeamSignCommit(data)
                    .map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(new RetrofitSubscriber<MatchSignEntity>() {
                        @Override
                        public void success(MatchSignEntity matchSignEntity) {
                            dismissProgressDialog();
                            showToast("提交成功");
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info",matchSignEntity);
                            // The full team JSON, including any invitation code added above, is
                            // passed on as a string under "memberList".
                            bundle.putString("memberList",data.toString());
                            intent.putExtras(bundle);
                            intent.setClass(getRcContext(), MatchOrderAffirmActivity.class);
                            startActivity(intent);
                            // Asks subscribers elsewhere to close, then sends refresh messages to
                            // the order list and order info screens before this one finishes.
                            EventBus.getDefault().post(new FinishActivityEvent());
                            EventBus.getDefault().post(new EventBusMessage<>(MatchOrderListActivity.EventBusTAG, 0));
                            EventBus.getDefault().post(new EventBusMessage<>(MatchOrderInfoActivity.EventBusTAG, 0));

                            finish();
                        }

                        @Override
                        protected void finalized() {
                            dismissProgressDialog();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 提交参赛信息
     */
    private void commitPersonageInfo(){
        if (data == null) return;
        try {
            if (tvInvitationCode.getText().toString() != null && !tvInvitationCode.getText().toString().equals("")) {
                data.put("invitationCode", tvInvitationCode.getText().toString());
            }
            // Written again unconditionally, so the key is always present in individual requests
            // and holds an empty string when no code was entered; channel is a fixed value.
            data.put("invitationCode", tvInvitationCode.getText().toString());
            data.put("channel", "24");
            showProgressDialog("请稍后...");
            ApiService.getService(MatchFacade.class)
                    .matchSignCommit(data)
                    .map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(new RetrofitSubscriber<MatchSignEntity>() {
                        @Override
                        public void success(MatchSignEntity matchSignEntity) {
                            dismissProgressDialog();
                            showToast("提交成功");
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info",matchSignEntity);
                            intent.putExtras(bundle);
                            intent.setClass(getRcContext(), MatchOrderAffirmActivity.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new FinishActivityEvent());
                            EventBus.getDefault().post(new EventBusMessage<>(MatchOrderListActivity.EventBusTAG, 0));
                            EventBus.getDefault().post(new EventBusMessage<>(MatchOrderInfoActivity.EventBusTAG, 0));

                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProgressDialog();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 个性化服务，修改办理信息
     */
    private void modifyInformation(JSONObject information){
        // Sends the modify payload to the same matchSignCommit endpoint used for new individual
        // sign-ups; no dialog is shown before the call, although both callbacks dismiss one.
        try {
            if (tvInvitationCode.getText().toString() != null && !tvInvitationCode.getText().toString().equals("")) {
                information.put("invitationCode", tvInvitationCode.getText().toString());
            }
            ApiService.getService(MatchFacade.class)
                    .matchSignCommit(information)
                    .map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(new RetrofitSubscriber<MatchSignEntity>() {
                        @Override
                        public void success(MatchSignEntity matchSignEntity) {
                            dismissProgressDialog();
                            // Opens the order list and refreshes it; this screen is not finished
                            // here.
                            MatchOrderListActivity.Launch(mContext);
                            EventBus.getDefault().post(new EventBusMessage<>(MatchOrderListActivity.EventBusTAG, 0));
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProgressDialog();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the order number together with the edited team JSON; the returned ModifyTeamResultBean
     * is not read beyond signalling success.
     */
    private void modifyTeam(String orderNo, JSONObject teamJson){
        showProgressDialog();
        try {
            if (tvInvitationCode.getText().toString() != null && !tvInvitationCode.getText().toString().equals("")) {
                teamJson.getJSONObject("headman").put("invitationCode", tvInvitationCode.getText().toString());
            }
            ApiService.getService(MatchFacade.class)
                    .modifyTeam(orderNo, teamJson)
                    .map(new BaseRefFunc1<>())
                    .compose(RxTransformer.ioMain(this))
                    .subscribe(new RetrofitSubscriber<ModifyTeamResultBean>() {
                        @Override
                        public void success(ModifyTeamResultBean modifyTeamResultBean) {
                            dismissProgressDialog();
                            MatchOrderListActivity.Launch(mContext);
                            EventBus.getDefault().post(new EventBusMessage<>(MatchOrderListActivity.EventBusTAG, 0));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProgressDialog();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Used for individual modification: passes the modify JSON but no order number.
     * matchOrderEntity must be non-null, because applyType and matchId are read from its subject.
     */
    public static void LaunchFromInformation(Activity activity,
                                             boolean isModify,
                                             String modifyInformatijon,
                                             String applyInfo,
                                             MatchOrderEntity matchOrderEntity){
        Intent intent = new Intent(activity, MatchApplyAffirmActivity.class);
        intent.putExtra(IS_MODIFY,isModify);
        intent.putExtra(MODIFY_INFORMATION_JSON,modifyInformatijon);
        intent.putExtra("applyInfo", applyInfo);
        intent.putExtra("applyType",matchOrderEntity.getMatchSubject().getType());
        intent.putExtra("matchId",matchOrderEntity.getMatchSubject().getMatchId());
        intent.putExtra("matchOrderEntity",matchOrderEntity);
        activity.startActivity(intent);
    }
    /**
     * Same extras as LaunchFromInformation, except that the order number replaces the modify JSON;
     * the entity must be non-null here too.
     */
    public static void LaunchFromTeam(Activity activity,
                                      boolean isModify,
                                      String applyInfo,
                                      String orderNo,
                                      MatchOrderEntity matchOrderEntity){
        Intent intent = new Intent(activity, MatchApplyAffirmActivity.class);
        intent.putExtra(IS_MODIFY,isModify);
        intent.putExtra(ORDER_NO,orderNo);
        intent.putExtra("applyInfo", applyInfo);
        intent.putExtra("applyType",matchOrderEntity.getMatchSubject().getType());
        intent.putExtra("matchId",matchOrderEntity.getMatchSubject().getMatchId());
        intent.putExtra("matchOrderEntity",matchOrderEntity);
        activity.startActivity(intent);
    }
}
