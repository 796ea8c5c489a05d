/*
 * Collects an applicant's name, gender, phone and ID number for the institute passed in through
 * the intent and submits them as an application. initView binds the views and reads the institute
 * id and name from the intent extras; initData then shows the name and prefills phone and gender
 * from the logged-in user. Each row tap in onViewClicked opens an edit dialog or a single-choice
 * list that checks the input before writing it into the matching TextView, so those TextViews hold
 * the form state. The commit tap reads them back into a request map and posts it through
 * TenFacade, or opens LoginActivity when no user is logged in.
 */
package com.dallerio.xiamen.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.EditTextDialogView;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.StringUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_user.XiehuiActivity;
import com.dallerio.xiamen.model.bean.ApplyInstitute;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.net.facade.TenFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.Arrays;
import java.util.HashMap;

import lit.android.base.BaseActivity;

/**
 * 机构申请页面
 */
public class InstituteApplyActivity extends BaseActivity {
    @BindView(R.id.fp_recode)
    TextView fpRecode;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_get_name)
    TextView tvGetName;//申请的机构名
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person1sex)
    TextView tvPerson1sex;
    @BindView(R.id.tv_person_phone)
    TextView tvPersonPhone;
    @BindView(R.id.tv_person_cardnum)
    TextView tvPersonCardnum;
    /**
     * Read from the "instituteId" extra in initView and sent as memberHouseId on commit; it stays
     * null if the extra is absent.
     */
    String instituteId;
    String instituteName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_institue);
        ButterKnife.bind(this);
        instituteId = getIntent().getStringExtra("instituteId");
        instituteName = getIntent().getStringExtra("instituteName");
    }

    @Override
    protected void initData() {
        tvGetName.setText(instituteName);
        // Order matters: index 0 maps to gender "M" in the chooser, and only the exact label "男"
        // is sent as sex 0 on commit.
        sexs = new String[]{"男", "女"};
        updateUserInfo();

    }

    @Override
    protected void initListen() {

    }

    private String[] sexs;
    /**
     * Holds the most recent edit dialog; each of the three text rows reassigns it.
     */
    Dialog dialog = null;
    /**
     * Set only by updateUserInfo when logged in; while null the gender chooser closes without
     * changing the label.
     */
    private User user;

    /**
     * Does nothing when not logged in, leaving the layout's default texts; name and ID number are
     * never prefilled here.
     */
    public void updateUserInfo() {
        if (AppDataManager.getInst().isLogin()) {
            user = AppDataManager.getInst().getCurrentUserInfo().getUser();
            String mobile = user.getMobile();
            tvPersonPhone.setText(mobile);
            String gender = user.getGender();
            // "F" shows 女, "M" shows 男, and any other value, null included, shows 请选择.
            tvPerson1sex.setText(TextUtils.equals(gender, "F") ? "女" : (TextUtils.equals(gender, "M") ? "男" : "请选择"));
        }
    }

    @OnClick({R.id.back, R.id.ll_get_person, R.id.ll_get_personsex, R.id.ll_person_phone, R.id.ll_person_cardnum, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_get_person:
                dialog = EditTextDialogView.alertEditDialog(this, "姓名", null, tvPersonName.getText().toString(), new EditTextDialogView.ViewClickListener() {
                    @Override
                    public void OnViewClick(DialogInterface dialog, String val) {
                        // Length must be 2 to 8 inclusive, so "张" is rejected and "张三" accepted;
                        // on failure the dialog stays open for correction.
                        if (TextUtils.isEmpty(val) || val.length() < 2 || val.length() > 8) {
                            showToast("名称必须为2-8个字符");
                        } else {
                            dialog.dismiss();
                            tvPersonName.setText(val);

                        }
                    }
                });
                break;
            case R.id.ll_get_personsex:
                //当前文字不在选项中时indexOf返回-1，需限制到有效范围
                int index1 = Math.max(Arrays.asList(sexs).indexOf(tvPerson1sex.getText().toString().trim()), 0);
                // For example the label "请选择" gives indexOf -1, Math.max raises it to 0 so 男 is
                // preselected, and Math.min keeps the index at most 1.
                index1 = Math.min(index1, sexs.length - 1);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("选择性别");
                builder.setSingleChoiceItems(sexs, index1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (user != null) {
                            // which 0 is 男 and becomes "M", which 1 becomes "F"; the label changes
                            // only when a user was loaded.
                            user.setGender((which == 0) ? "M" : "F");
                            tvPerson1sex.setText(sexs[which]);
                        }
                    }
                });
                builder.show();


                break;
            case R.id.ll_person_phone:
                dialog = EditTextDialogView.alertEditDialog(this, "手机号码", null, tvPersonPhone.getText().toString(), new EditTextDialogView.ViewClickListener() {
                    @Override
                    public void OnViewClick(DialogInterface dialog, String val) {
                        // Empty input and anything StringUtils.isMobileNo rejects both keep the
                        // dialog open with a toast.
                        if (TextUtils.isEmpty(val) || !StringUtils.isMobileNo(val)) {
                            showToast("请输入正确的手机号码");
                        } else {
                            dialog.dismiss();
                            tvPersonPhone.setText(val);

                        }
                    }
                });
                break;
            case R.id.ll_person_cardnum:
                dialog = EditTextDialogView.alertEditDialog(this, "身份证号", null, tvPersonCardnum.getText().toString(), new EditTextDialogView.ViewClickListener() {
                    @Override
                    public void OnViewClick(DialogInterface dialog, String val) {
                        // Only the length is checked: 17 or 19 characters are rejected, while any
                        // 18-character text is accepted.
                        if (TextUtils.isEmpty(val) || val.length() != 18) {
                            showToast("请输入正确的身份证号码");
                        } else {
                            dialog.dismiss();
                            tvPersonCardnum.setText(val);

                        }
                    }
                });
                break;
            case R.id.tv_commit:
                if (AppDataManager.getInst().isLogin()) {
                    // Checks run in order name, phone, ID number; the first empty field shows a
                    // 3-second toast and stops the submit. Gender is not checked.
                    if (TextUtils.isEmpty(tvPersonName.getText().toString())) {
                        ToastUtil.show("请输入姓名", 3000);
                        return;
                    } else if (TextUtils.isEmpty(tvPersonPhone.getText().toString())) {
                        ToastUtil.show("请输入手机号码", 3000);
                        return;
                    } else if (TextUtils.isEmpty(tvPersonCardnum.getText().toString())) {
                        ToastUtil.show("请输入身份证号码", 3000);
                        return;
                    }
                    // The progress dialog is shown before the request and is dismissed in the
                    // success or error callback.
                    showProgressDialog();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("memberHouseId", instituteId);
                    map.put("name", tvPersonName.getText().toString().trim());
                    // Only the exact label "男" sends 0, so both "女" and "请选择" send 1.
                    if (tvPerson1sex.getText().toString().equals("男")) {
                        map.put("sex", 0);
                    } else {
                        map.put("sex", 1);
                    }
                    map.put("phone", tvPersonPhone.getText().toString().trim());
                    map.put("idCard", tvPersonCardnum.getText().toString().trim());
                    // The map is posted through TenFacade.applyInstitute, unwrapped by
                    // BaseRefFunc1 into ApplyInstitute, and scheduled with RxTransformer.ioMain
                    // bound to this activity.
                    ApiService.getService(TenFacade.class)
                            .applyInstitute(map)
                            .map(new BaseRefFunc1<ApplyInstitute>())
                            .compose(RxTransformer.ioMain(this))
                            .subscribe(new RetrofitSubscriber<ApplyInstitute>() {
                                @Override
                                public void success(ApplyInstitute data) {
                                    // Only a non-null result closes this page and opens
                                    // XiehuiActivity; finish is called before startActivity.
                                    if (data != null) {
                                        showToast("提交成功");
                                        dismissProgressDialog();
                                        finish();
                                        startActivity(XiehuiActivity.class);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The superclass error handling runs first, then the progress
                                    // dialog is dismissed so the form can be submitted again.
                                    super.onError(e);
                                    dismissProgressDialog();
                                }
                            });
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }
}
