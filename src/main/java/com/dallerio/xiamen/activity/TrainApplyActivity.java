/*
 * Shows a sign-up form for a training course, prefills it from shared preferences and the
 * logged-in user, fetches the course's price and unit, lets each field be edited through a dialog,
 * and submits the application. initView reads the intent extras and binds the views. initData
 * fills the form and requests course info; the reply stores amountUnitStr, classDay, classHour and
 * amount, which the quantity dialog and submission later read. Each tap goes through
 * onViewClicked, which checks an edit before writing it into its TextView, so the views hold the
 * form state that submission reads back. A successful submission closes this screen and opens
 * MyTrainActivity.
 */
package com.dallerio.xiamen.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.EditTextDialogView;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.SPUtils;
import com.selbemex.library.util.StringUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.MyTrainActivity;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.vo.CourseInfo;
import com.dallerio.xiamen.model.vo.TrainApplyInfo;
import com.dallerio.xiamen.net.facade.TrainFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import lit.android.base.BaseActivity;

public class TrainApplyActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_coach_name)
    TextView tvCoachName;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_personsex)
    TextView tvPersonsex;
    @BindView(R.id.tv_person_birth)
    TextView tvPersonBirth;
    @BindView(R.id.tv_parent_name)
    TextView tvParentName;
    @BindView(R.id.tv_parent_phone)
    TextView tvParentPhone;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.day_hour)
    TextView dayHour;
    @BindView(R.id.tv_classdates)
    TextView tvClassDates;
    @BindView(R.id.tv_allamount)
    TextView tvAllamount;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.people)
    LinearLayout people;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.cbReadAgreement)
    CheckBox cbReadAgreement;
    @BindView(R.id.llCheckBox)
    LinearLayout llCheckBox;

    /**
     * Gender labels in display order; the picker reports a position in this array, and submission
     * compares the shown text with these labels.
     */
    private String[] sexs;
    /**
     * Set only by updateUserInfo when a user is logged in; while it is null, the gender picker
     * changes only the label.
     */
    private User user;

    /**
     * Course id from the "trainListId" extra, used both to query course info and as trainCourseId
     * on submission.
     */
    String trainListId;
    String trainListName;
    /**
     * Set from course info: "人", "课时" or "天" decides whether the quantity row shows and which
     * quantity key is sent. It has no value until the reply arrives.
     */
    String amountUnitStr; //金额类型
    /**
     * Maximum day count from course info. The quantity dialog treats a classHour of 0 as day-based
     * pricing and caps input at this value.
     */
    Integer classDay;  //时间
    Integer classHour;  //课时
    String explainNotice;
    /**
     * Unit price after the server amount is divided by 100.0. While it is null, the quantity
     * dialog ignores input.
     */
    Double amount;     //金额
    /**
     * Holds the edit dialog opened most recently; each click that opens one overwrites it.
     */
    Dialog dialog = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before binding, because the binding looks the views up in
        // this layout.
        setContentView(R.layout.activity_apply_train);
        ButterKnife.bind(this);

        trainListId = getIntent().getStringExtra("trainListId");
        trainListName = getIntent().getStringExtra("trainListName");
        explainNotice = getIntent().getStringExtra("explainNotice");//报名协议
        // Without notice text the agreement row is hidden, and the submit step then skips the
        // agreement check because that check tests this visibility.
        llCheckBox.setVisibility(TextUtils.isEmpty(explainNotice) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Uses views bound in initView, so it must run after initView.
        tvCoachName.setText(trainListName);
        sexs = new String[]{"男", "女"};
        // Refills the form with values saved by earlier submissions, or empty strings when nothing
        // was saved. Sex and phone are not stored this way; updateUserInfo sets them.
        tvPersonName.setText(SPUtils.getString(mContext, "train_apply_name", ""));
        tvPersonBirth.setText(SPUtils.getString(mContext, "train_apply_birth", ""));
        tvParentName.setText(SPUtils.getString(mContext, "train_apply_guardian", ""));
        etRemarks.setText(SPUtils.getString(mContext, "train_apply_remarks", ""));

        // Requests pricing for trainListId. Until success runs, amountUnitStr, classDay, classHour
        // and amount stay null.
        ApiService.getService(TrainFacade.class)
                .queryCoachInfo(trainListId)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.ioMain(this))
                .subscribe(new RetrofitSubscriber<CourseInfo>() {
                    @Override
                    public void success(final CourseInfo mInfo) {
                        amountUnitStr = mInfo.getAmountUnitStr();
                        classDay = mInfo.getClassDay();
                        classHour = mInfo.getClassHour();
                        // Example: an amount of 5000 gives 50.0 and, with unit 课时, the label
                        // "50.0元/课时".
                        amount = mInfo.getAmount() / 100.0;
                        String str = mInfo.getAmount() / 100.0 + "元/" + amountUnitStr;
                        tvAmount.setText(str);
                        // Pricing per 人 hides the quantity row, so no quantity is chosen or sent.
                        // 课时 and 天 show the row, prefilled with the course maximum, and a total of
                        // that maximum times the price.
                        if ("人".equals(amountUnitStr)) {
                            people.setVisibility(View.GONE);
                        } else if (amountUnitStr.equals("课时")) {
                            people.setVisibility(View.VISIBLE);
                            dayHour.setText("购买课时");
                            tvClassDates.setText(String.valueOf(mInfo.getClassHour()));
                            // Example: a classHour of 10 and an amount of 50.0 give "500.0元";
                            // concatenating the double keeps the ".0".
                            String price = classHour * amount + "元";
                            tvAllamount.setText(price);
                        } else if (amountUnitStr.equals("天")) {
                            people.setVisibility(View.VISIBLE);
                            dayHour.setText("购买天");
                            tvClassDates.setText(String.valueOf(mInfo.getClassDay()));
                            String price = classDay * amount + "元";
                            tvAllamount.setText(price);
                        }
                    }
                });
        // Runs right after the request is issued, not after its reply.
        updateUserInfo();

    }

    /**
     * Fills phone and sex from the logged-in user. When nobody is logged in, nothing changes and
     * user stays null.
     */
    public void updateUserInfo() {
        if (AppDataManager.getInst().isLogin()) {
            user = AppDataManager.getInst().getCurrentUserInfo().getUser();
            String phone = user.getMobile();
            tvParentPhone.setText(phone);
            String gender = user.getGender();
            // "F" shows 女 and "M" shows 男; any other value, including null, shows the 请选择
            // placeholder.
            tvPersonsex.setText(TextUtils.equals(gender, "F") ? "女" : TextUtils.equals(gender, "M") ? "男" : "请选择");
        }
    }

    @OnClick({R.id.back, R.id.ll_parent_phone, R.id.ll_parent_name, R.id.ll_coach_name, R.id.ll_get_personsex, R.id.tv_person_birth, R.id.days, R.id.tv_commit,
            R.id.tcReadAgreement, R.id.tvAgreement})
    public void onViewClicked(View view) {
        // Each case matches one id in the @OnClick list; the binding class attaches the listeners
        // that call this method.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvAgreement: //协议
                Intent intent = new Intent();
                intent.setClass(getRcContext(), AgreementActivity.class);
                intent.putExtra("agreement", explainNotice);//协议详情
                intent.putExtra("title", "培训报名需知");//标题
                startActivity(intent);
                break;
            case R.id.tcReadAgreement: //同意协议
                // Tapping the label beside the box toggles it too, so either view can set
                // agreement.
                cbReadAgreement.setChecked(!cbReadAgreement.isChecked());
                break;
            case R.id.days: //购买课时或天数
                dialog = EditTextDialogView.alertEditDialog(this, "购买课程", null,
                        tvClassDates.getText().toString(),
                        (dialog, inPut) -> {
                            // Null fields mean course info has not arrived yet; the input is then
                            // dropped and the dialog stays open.
                            if (classHour == null || classDay == null || amount == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(inPut)) {
                                showToast("不能少于1节");
                                return;
                            }
                            // A classHour of 0 means day pricing, and input is capped at classDay:
                            // with a classDay of 10, an input of 12 is refused. A classDay of 0
                            // caps input at classHour instead. Only when both are non-zero is the
                            // lower bound of 1 checked.
                            if (classHour == 0) {
                                if (Integer.parseInt(inPut) > classDay) {
                                    showToast("不能超过最大报名天数");
                                    return;
                                }
                            } else if (classDay == 0) {
                                if (Integer.parseInt(inPut) > classHour) {
                                    showToast("不能超过最大报名课时数");
                                    return;
                                }
                            } else if (Integer.parseInt(inPut) < 1) {
                                showToast("不能少于1节");
                                return;
                            }
                            dialog.dismiss();
                            tvClassDates.setText(inPut);
                            // Example: an input of 5 with an amount of 50.0 shows "250.0元".
                            String price = Integer.parseInt(inPut) * amount + "元";
                            tvAllamount.setText(price);
                        });
                break;
            case R.id.ll_coach_name: //修改姓名
                dialog = EditTextDialogView.alertEditDialog(this, "姓名", null,
                        tvPersonName.getText().toString(),
                        (dialog, inPut) -> {
                            // Length must be 2 to 8 characters inclusive; a rejected name leaves
                            // the dialog open so it can be corrected.
                            if (!TextUtils.isEmpty(inPut) && inPut.length() >= 2 && inPut.length() <= 8) {
                                dialog.dismiss();
                                tvPersonName.setText(inPut);
                            } else {
                                showToast("名称必须为2-8个字符");
                            }
                        });
                break;
            case R.id.ll_parent_name: //监护人
                dialog = EditTextDialogView.alertEditDialog(this, "姓名", null,
                        tvParentName.getText().toString(),
                        (dialog, inPut) -> {
                            if (!TextUtils.isEmpty(inPut) && inPut.length() >= 2 && inPut.length() <= 8) {
                                dialog.dismiss();
                                tvParentName.setText(inPut);
                            } else {
                                showToast("名称必须为2-8个字符");
                            }
                        });
                break;
            case R.id.ll_parent_phone: //监护人手机
                dialog = EditTextDialogView.alertEditDialog(this, "手机号码", null,
                        tvParentPhone.getText().toString(),
                        (dialog, inPut) -> {
                            // The dialog closes only on input that StringUtils.isMobileNo accepts.
                            if (TextUtils.isEmpty(inPut) || !StringUtils.isMobileNo(inPut)) {
                                showToast("请输入正确的手机号码");
                            } else {
                                dialog.dismiss();
                                tvParentPhone.setText(inPut);
                            }
                        });
                break;
            case R.id.ll_get_personsex: //修改性别
                // indexOf returns -1 for the 请选择 placeholder. The clamps turn that into 0, so the
                // picker opens on 男 and always gets an index inside the array.
                int checkedItem = Arrays.asList(sexs).indexOf(tvPersonsex.getText().toString().trim());
                checkedItem = Math.max(checkedItem, 0);
                checkedItem = Math.min(checkedItem, sexs.length - 1);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("选择性别");
                builder.setSingleChoiceItems(sexs, checkedItem, (dialog, which) -> {
                    dialog.dismiss();
                    // Index 0 maps to "M" and 1 to "F", matching the order of sexs. The gender is
                    // written to the cached user and shown.
                    if (user != null) {
                        user.setGender(which == 0 ? "M" : "F");
                    }
                    tvPersonsex.setText(sexs[which]);
                });
                builder.show();
                break;
            case R.id.tv_person_birth: //出生日期
                // The picker opens on today's date; mYear, mMonth and mDay are reset to today each
                // time it opens.
                Calendar ca = Calendar.getInstance();
                mYear = ca.get(Calendar.YEAR);
                mMonth = ca.get(Calendar.MONTH);
                mDay = ca.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(this, 3, onDateSetListener, mYear,
                        mMonth, mDay).show();
                break;
            case R.id.tv_commit: //提交
                // Without a login, submission opens LoginActivity, and nothing is checked or
                // stored.
                if (!AppDataManager.getInst().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Checks run in order and stop at the first failure. Both names are saved to
                // preferences once both are present, even if a later check fails.
                if (tvPersonName.getText().toString().equals("")) {
                    ToastUtil.show("请输入姓名", 3000);
                    return;
                } else if (tvParentName.getText().toString().equals("")) {
                    ToastUtil.show("请输入姓名", 3000);
                    return;
                } else {
                    SPUtils.putString(mContext, "train_apply_name", tvPersonName.getText().toString());//保存名称
                    SPUtils.putString(mContext, "train_apply_guardian", tvParentName.getText().toString());//保存监护人名称
                }
                if (tvParentPhone.getText().toString().equals("")) {
                    ToastUtil.show("请输入手机号码", 3000);
                    return;
                }
                if (tvPersonBirth.getText().toString().equals("")) {
                    ToastUtil.show("请输入出生日期", 3000);
                    return;
                } else {
                    SPUtils.putString(mContext, "train_apply_birth", tvPersonBirth.getText().toString());//保存出生日期
                }
                // Agreement is required only while the row is visible, that is, when explainNotice
                // was non-empty.
                if (llCheckBox.getVisibility() == View.VISIBLE && !cbReadAgreement.isChecked()) {
                    showToast("请先阅读《培训须知》");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("trainCourseId", trainListId);
                map.put("studentName", tvPersonName.getText().toString().trim());
                map.put("studentCustody", tvParentName.getText().toString().trim());
                // Only the exact text 男 sends 0; 女 and the 请选择 placeholder both send 1.
                if (tvPersonsex.getText().toString().equals("男")) {
                    map.put("studentSex", 0);
                } else {
                    map.put("studentSex", 1);
                }
                map.put("phone", tvParentPhone.getText().toString().trim());
                map.put("studentBirthdate", tvPersonBirth.getText().toString().trim());
                // The chosen quantity is sent as a string under classHour or classDay to match the
                // unit; with 人, neither key is added.
                if ("课时".equals(amountUnitStr)) {
                    map.put("classHour", tvClassDates.getText().toString().trim());
                } else if ("天".equals(amountUnitStr)) {
                    map.put("classDay", tvClassDates.getText().toString().trim());
                }
                // Empty remarks are neither sent nor saved, so any remark saved earlier stays in
                // preferences.
                if (!TextUtils.isEmpty(etRemarks.getText().toString())) {
                    map.put("remarks", etRemarks.getText().toString());
                    SPUtils.putString(mContext, "train_apply_remarks", etRemarks.getText().toString());//保存备注
                }
                map.put("channel", "24");
                //提交报名信息
                showProgressDialog();
                ApiService.getService(TrainFacade.class)
                        .trainApply(map)
                        .map(new BaseRefFunc1<>())
                        .compose(RxTransformer.ioMain(this))
                        .subscribe(new RetrofitSubscriber<TrainApplyInfo>() {
                            @Override
                            public void success(TrainApplyInfo info) {
                                if (null != info) {
                                    dismissProgressDialog();
                                    ToastUtil.show("提交成功", 3000);
                                    // This screen finishes before MyTrainActivity starts, so going
                                    // back from there does not return to the form.
                                    finish();
                                    startActivity(MyTrainActivity.class);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The subscriber's own error handling runs first, then the
                                // progress dialog is removed.
                                super.onError(e);
                                dismissProgressDialog();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /*---------------- 选择日期 -----------------*/
    Integer mYear;
    Integer mMonth;
    Integer mDay;

    // 更新日期显示
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;

            StringBuffer date = new StringBuffer();
            // monthOfYear is zero-based, so 1 is added before padding. A month index of 8 becomes
            // 09, and a day of 7 becomes 07.
            if (mMonth + 1 < 10) {
                if (mDay < 10) {
                    date.append(mYear).append("年").append("0").append(mMonth + 1).append("月")
                            .append("0").append(mDay).append("日");
                } else {
                    date.append(mYear).append("年").append("0").append(mMonth + 1).append("月")
                            .append(mDay).append("日");
                }
            } else {
                if (mDay < 10) {
                    date.append(mYear).append("年").append(mMonth + 1).append("月").append("0")
                            .append(mDay).append("日");
                } else {
                    date.append(mYear).append("年").append(mMonth + 1).append("月").append(mDay)
                            .append("日");
                }
            }
            tvPersonBirth.setText(date);
        }
    };
    /*------------------ 选择日期 --------------------*/

}
