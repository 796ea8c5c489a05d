/*
 * Collects a team sign-up for one subject. The captain's entry is kept as a JSONArray in
 * captionJson, and each other member's entry as a JSONArray in memberJsonList. Both are filled
 * from MatchApplyInformationActivity results and, when an orderNo extra is present, are first
 * restored from the intent. The handler is given to MatchMemberAdapter and takes DELETE and
 * COMPILE messages carrying a row position; onActivityResult uses the stored position to tell an
 * edit from an add. Pressing ll_payment runs checked() and then commit(), which turns all entries
 * into one JSON string for MatchApplyAffirmActivity, and a FinishActivityEvent closes the screen.
 */
package com.dallerio.xiamen.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.util.DateUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.adapter.MatchMemberAdapter;
import com.dallerio.xiamen.bean.eventbusbean.FinishActivityEvent;
import com.dallerio.xiamen.dialog.ExceptionsDialog;
import com.dallerio.xiamen.model.entity.MatchOrderEntity;
import com.dallerio.xiamen.model.entity.SubjectEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 页面描述：赛事团队信息
 */

@SuppressLint("HandlerLeak")
public class MatchTeamMemberActivity extends BaseActivity {

    @BindView(R.id.teamName)
    EditText teamName;
    @BindView(R.id.tvCaption)
    TextView tvCaption;
    @BindView(R.id.llCaption)
    LinearLayout llCaption;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.addMember)
    LinearLayout addMember;
    @BindView(R.id.captionType)
    TextView captionType;
    @BindView(R.id.check_body)
    CheckBox checkBody;
    @BindView(R.id.tv_discount_tips)
    TextView tvDiscountTips;

    @BindView(R.id.back)
    ImageView back;

    private SubjectEntity mSubjectEntity;
    /**
     * Set only when the intent carries orderNo. A non-null value marks editing an existing order,
     * which changes the delete rule in the handler and the flag that commit passes on.
     */
    private String mOrderNo;

    private MatchMemberAdapter memberAdapter;

    /**
     * Request codes for startActivityForResult: MEMBER for a member entry, CAPTION for the
     * captain's entry.
     */
    private static final int MEMBER = 1998;
    private static final int CAPTION = 999;

    /**
     * Holds one JSONArray per non-captain member, in list order. The adapter is built over this
     * same list and is refreshed with setNewData after each change.
     */
    private List<JSONArray> memberJsonList = new ArrayList<>();
    private JSONArray captionJson;

    /**
     * Index of the row being edited, or -1 when the next MEMBER result should be appended. COMPILE
     * sets it; it returns to -1 after a MEMBER result is applied and before an add is started.
     */
    private int position = -1;

    /**
     * The what codes the handler acts on. They are public so code outside this class that holds
     * the handler, such as the adapter, can send them.
     */
    public static final int DELETE = 2997;
    public static final int COMPILE = 3996;
    private MatchOrderEntity matchOrderEntity;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELETE:
                    // Deletion is refused for an existing order whose member count is already
                    // below the team discount number. With a discount number of 5, a list of 4
                    // shows the toast and no dialog, while a list of 5 opens the confirmation.
                    int position = (int) msg.obj;
                    if(!TextUtils.isEmpty(mOrderNo) && (memberAdapter.getData().size()<mSubjectEntity.getTeamDiscountNumber())){
                        showToast("团队人数不能少于与优惠价格最低人数");
                        return;
                    }

                    showSelectedDialog(position);

                    break;
                case COMPILE:

                    // Stored in the field, not in the DELETE branch's local, so that
                    // onActivityResult replaces this row instead of appending.
                    MatchTeamMemberActivity.this.position = (int) msg.obj;

                    Intent intent = new Intent();
                    intent.putExtra("id", mSubjectEntity.getId());
                    intent.putExtra("type", mSubjectEntity.getType());
                    intent.putExtra("json", memberJsonList.get(MatchTeamMemberActivity.this.position).toString());
                    intent.setClass(MatchTeamMemberActivity.this, MatchApplyInformationActivity.class);
                    startActivityForResult(intent, MEMBER);

                    break;
            }
        }
    };
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_team_member_info);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so finishActivity receives events for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishActivityEvent FinishActivityEvent) {
        finish();
    }
    @Override
    protected void initData() {
        // With no extras at all the screen closes at once, before mSubjectEntity is read below.
        if (getIntent().getExtras() == null){
            showToast("传入参数错误");
            finish();
            return;
        }
        if (getIntent().hasExtra("info")) mSubjectEntity = (SubjectEntity) getIntent().getExtras().getSerializable("info");
        if (getIntent().hasExtra("mMatchSignEntity")) matchOrderEntity = (MatchOrderEntity) getIntent().getExtras().getSerializable("mMatchSignEntity");
        // Restores a previous team from string extras: the captain's JSON, and teamJson, whose
        // elements are each one member's JSONArray. A JSONException at any step ends the restore
        // there and keeps whatever was already set.
        if (getIntent().hasExtra("orderNo")){
            try {
                mOrderNo = getIntent().getStringExtra("orderNo");
                String teamName = getIntent().getStringExtra("teamName");
                this.teamName.setText(teamName);
                captionJson = new JSONArray(getIntent().getStringExtra("captionJson"));
                setCaptionData();

                JSONArray teamJson = new JSONArray(getIntent().getStringExtra("teamJson"));
                for (int i = 0 ; i < teamJson.length() ; i++){
                    memberJsonList.add(teamJson.getJSONArray(i));
                }
                // The captain counts toward teamNum, so the add button hides once members reach
                // teamNum - 1. With teamNum 5, four members hide it.
                if (memberJsonList.size() == mSubjectEntity.getTeamNum() - 1)
                    addMember.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mSubjectEntity.getTeamDiscountPrice()>0){//团队优惠大于0的时候，显示优惠价
            double discountPrice = mSubjectEntity.getTeamDiscountPrice();
            // The pattern #0.00 always gives two decimals and at least one integer digit, so 50
            // becomes 50.00 and 0.5 becomes 0.50.
            DecimalFormat df =new DecimalFormat("#0.00");
            String tips = df.format(discountPrice);
            String discountTips = "团队人数达"+mSubjectEntity.getTeamDiscountNumber()+"人可享受优惠价："+tips+"元";
            tvDiscountTips.setText(discountTips);
            tvDiscountTips.setVisibility(View.VISIBLE);
        }else{
            tvDiscountTips.setVisibility(View.GONE);//隐藏提示
        }

        // The adapter receives the handler, so row actions come back here as DELETE and COMPILE
        // messages.
        memberAdapter = new MatchMemberAdapter(memberJsonList, handler);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(memberAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with code 200 are applied. Any other code leaves the entries and position
        // unchanged.
        if (resultCode == 200) {
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case MEMBER:
                    try {
                        JSONArray array = new JSONArray(result);
                        if (position == -1) {
                            memberJsonList.add(array);//新增
                        } else {
                            // Removing and then inserting at the same index replaces the edited
                            // member in place and keeps the list order.
                            memberJsonList.remove(position);//修改
                            memberJsonList.add(position, array);
                        }
                        memberAdapter.setNewData(memberJsonList);

                        // Same limit as in initData. Only a deletion in showSelectedDialog shows
                        // the button again.
                        if (memberAdapter.getData().size() == mSubjectEntity.getTeamNum() - 1)
                            addMember.setVisibility(View.GONE);

                        position = -1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case CAPTION:
                    try {
                        captionJson = new JSONArray(result);
                        setCaptionData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Builds the caption summary from the entries whose comment is the name or phone-number label,
     * joining their values with single spaces; a name A and a phone B give "A B". An entry missing
     * comment or value is skipped through the caught exception. The label switches to the edit
     * text even when the summary is empty.
     */
    private void setCaptionData() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0 ; i < captionJson.length() ; i ++) {
            try {
                JSONObject object = captionJson.getJSONObject(i);
                String comment = object.getString("comment");
                String value = object.getString("value");
                if ("姓名".equals(comment) || "手机号".equals(comment)) {
                    sb.append(value).append(" ");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String str = sb.toString();
        // Drops the trailing space left by the last append. The guard keeps an empty summary from
        // being cut.
        if (!str.isEmpty()) {
            str = str.substring(0, str.length() - 1);
        }
        tvCaption.setText(str);
        captionType.setText("编辑");
    }

    /**
     * Checks the team name, the captain entry, the minimum member count and the agreement, in that
     * order, and shows a toast for the first that fails. The captain is not in memberJsonList, so
     * with teamNumMin 3 at least two members are needed.
     */
    private boolean checked() {
        if (teamName.getText().toString().isEmpty()) {
            showToast("请输入团队名称");
            return false;
        }
        if (captionJson == null) {
            showToast("请添加队长信息");
            return false;
        }
        if (memberJsonList.size() < mSubjectEntity.getTeamNumMin() - 1) {
            showToast("请继续添加队员信息");
            return false;
        }
        if (!checkBody.isChecked()) {
            showToast("请仔细阅读并同意《选手免责条款》");
            return false;
        }
        return true;
    }

    /**
     * Builds the payload {headman, teamMember, subjectName, matchName, money, time} and opens the
     * confirmation screen. A JSONException anywhere prints its trace and skips the launch.
     */
    private void commit() {
        try {
            JSONObject json = new JSONObject();

            JSONObject caption = new JSONObject();
            JSONArray captionInfo = new JSONArray(captionJson.toString());
            caption.put("signRecordInfo", captionInfo);

            //最后一个元素带有 identityCheck 时，取出该值并从列表中移除该元素
            if (captionInfo.getJSONObject(captionInfo.length() - 1).has("identityCheck")) {
                caption.put("identityCheck", captionInfo.getJSONObject(captionInfo.length() - 1).get("identityCheck"));
                // This removes the element from a copy, leaving captionJson intact.
                captionInfo.remove(captionInfo.length() - 1);
            }
            caption.put("subjectId", mSubjectEntity.getId());
            caption.put("teamName", teamName.getText().toString());
            caption.put("channel", "24");

            // Each member becomes an object with its own signRecordInfo, in the order of
            // memberJsonList.
            JSONArray array = new JSONArray();
            for (int i = 0 ; i < memberJsonList.size() ; i++) {
                JSONObject member = new JSONObject();
                JSONArray memberInfo = new JSONArray(memberJsonList.get(i).toString());
                member.put("signRecordInfo", memberInfo);

                // Same rule for each member: identityCheck is taken from the last element of that
                // member's array and removed from a copy of that array.
                if (memberInfo.getJSONObject(memberInfo.length() - 1).has("identityCheck")) {
                    member.put("identityCheck", memberInfo.getJSONObject(memberInfo.length() - 1).get("identityCheck"));
                    memberInfo.remove(memberInfo.length() - 1);
                }
                array.put(member);
            }

            json.put("headman", caption);
            json.put("teamMember", array);
            json.put("subjectName", mSubjectEntity.getSubject());
            json.put("matchName", mSubjectEntity.getMatchName());
            // money is the expense value divided by 100, so 12800 gives 128.0. It comes from the
            // passed order entity when there is one, and otherwise from the subject.
            double money;
            if (matchOrderEntity==null){
                 matchOrderEntity = new MatchOrderEntity();
                 money = mSubjectEntity.getExpenses() / 100.;
            }else{
                money = matchOrderEntity.getExpenses() / 100.;
            }
            json.put("money", money);
            // time holds the sign-up window as two yyyy-MM-dd dates joined by "~".
            String stratD = DateUtils.timeMillisToDateStr("yyyy-MM-dd",mSubjectEntity.getUpStartTime());
            String endD = DateUtils.timeMillisToDateStr("yyyy-MM-dd",mSubjectEntity.getUpEndTime());
            json.put("time",stratD+"~"+endD);
            // matchOrderEntity is created above when absent, so it is never null here.
            matchOrderEntity.setMatchSubject(mSubjectEntity);
            // A non-null order number sends the edit flag true together with that number;
            // otherwise the call gets false and an empty string.
            if (mOrderNo != null) {
                MatchApplyAffirmActivity.LaunchFromTeam(mContext, true, json.toString(), mOrderNo, matchOrderEntity);
            } else {
                MatchApplyAffirmActivity.LaunchFromTeam(mContext, false, json.toString(), "",matchOrderEntity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before removing the member at position. On confirm the list shrinks,
     * the adapter is refreshed, and the add button is shown again because a slot has been freed.
     */
    private void showSelectedDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您确定删除该队员吗？");
        builder.setPositiveButton("确定", (dialog, which) -> {
            memberJsonList.remove(position);
            memberAdapter.setNewData(memberJsonList);
            addMember.setVisibility(View.VISIBLE);

            dialog.dismiss();
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });

        builder.create();
        builder.show();
    }



    @OnClick({R.id.back, R.id.llCaption, R.id.addMember, R.id.ll_payment,R.id.tvDealAgreement,R.id.llCheckBox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llCaption://队长信息
                // Opens the information screen with caption set to true. Passing the current
                // captionJson lets that screen start from the existing entry, and its result comes
                // back under CAPTION.
                if (mSubjectEntity == null) {
                    showToast("参数错误");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("id", mSubjectEntity.getId());
                intent.putExtra("type", mSubjectEntity.getType());
                intent.putExtra("info", mSubjectEntity);
                intent.putExtra("caption", true);

                if (captionJson != null) {
                    intent.putExtra("json", captionJson.toString());
                }

                intent.setClass(MatchTeamMemberActivity.this, MatchApplyInformationActivity.class);
                startActivityForResult(intent, CAPTION);
                break;
            case R.id.addMember:
                if (mSubjectEntity == null) {
                    showToast("参数错误");
                    return;
                }
                // No json is passed and position is set to -1, so the result is appended as a new
                // member.
                position = -1;
                Intent intent1 = new Intent();
                intent1.putExtra("id", mSubjectEntity.getId());
                intent1.putExtra("type", mSubjectEntity.getType());
                intent1.putExtra("info", mSubjectEntity);
                intent1.setClass(MatchTeamMemberActivity.this, MatchApplyInformationActivity.class);
                startActivityForResult(intent1, MEMBER);
                break;
            case R.id.ll_payment:
                if (checked()) {
                    commit();
                }
                break;
            case R.id.llCheckBox:
            // The agreement dialog gets the current checkbox state and calls back with a new one,
            // which is written to checkBody.
            case R.id.tvDealAgreement://选手免责协议
                new ExceptionsDialog(getRcContext(), R.style.Dialog)
                        .initDate(mSubjectEntity, checkBody.isChecked(),isChecked -> checkBody.setChecked(isChecked))
                        .show();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps further events from reaching the closing
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
