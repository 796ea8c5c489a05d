/*
 * Lets the user request an invoice for the order whose id arrives in the intent extra "orderId".
 * On start it fetches that order's invoice data and fills in the form. Each row opens an edit or
 * single-choice dialog, and checkInput must accept the input before the row's text changes. Commit
 * checks every required field again, puts the receiver and title details into a map, and posts it
 * to create the invoice request. One dialog field tracks whichever popup is open; dismissDialog
 * closes it before another opens and on destroy.
 */
package com.dallerio.xiamen.activity.about_user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.necer.ndialog.NDialog;
import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.AlertDialogUtils;
import com.selbemex.library.ui.EditTextDialogView;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.StringUtils;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.User;
import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.model.entity.CreateFpOrderEntity;
import com.dallerio.xiamen.model.entity.FpNumEntity;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import lit.android.base.BaseActivity;

public class ApplyFPActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.fp_recode)
    TextView fpRecode;

    @BindView(R.id.ll_fee)
    LinearLayout llfee;
    @BindView(R.id.totalnum)
    TextView totalnum;
    @BindView(R.id.payprice)
    TextView payprice;

    @BindView(R.id.ll_fp_num1)
    LinearLayout llFpNum1;
    @BindView(R.id.tv_fp_num1)
    TextView tvFpNum1;
    @BindView(R.id.tv_fp_maxNumber)
    TextView tvFpMaxNumber;
    @BindView(R.id.ll_fp_num2)
    LinearLayout llFpNum2;
    @BindView(R.id.ll_fp_num3)
    LinearLayout llFpNum3;
    @BindView(R.id.tv_fp_number)
    TextView tvFpNumber;
    @BindView(R.id.tv_fp_type)
    TextView tvFpType;
    @BindView(R.id.tv_fp_title)
    TextView tvFpTitle;
    @BindView(R.id.ll_fp_code)
    LinearLayout llFpCode;
    @BindView(R.id.tv_fp_code)
    TextView tvFpCode;
    @BindView(R.id.tv_get_person)
    TextView tvGetPerson;
    @BindView(R.id.tv_get_remarks)
    TextView tvGetRemarks;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_get_mail)
    TextView tvGetMail;
    @BindView(R.id.ll_get_mail)
    LinearLayout llGetMail;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.check_rule)
    CheckBox checkRule;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.ll_fp_rule)
    LinearLayout llFpRule;

    User userInfo;
    Integer dataFee;
    Integer invoiceAmount;
    private List<String> fpTypes;
    /**
     * Holds the edit or choice dialog that is currently open, so it can be closed before a new one
     * opens and when the activity is destroyed.
     */
    private Dialog dialog;
    /**
     * Comes from the launching intent and is used both to fetch and to submit.
     */
    String orderId;
    /**
     * Set only when the remarks dialog is confirmed. It stays null if remarks are never edited and
     * is sent as invoiceNote either way.
     */
    String fpRemark;
    /**
     * Updated by the mail dialog and read again from the text view on commit.
     */
    String fpMail;
    @BindView(R.id.pay_wx)
    CheckBox payWx;
    @BindView(R.id.ll_pay_wx)
    LinearLayout llPayWx;
    @BindView(R.id.pay_alipay)
    CheckBox payAlipay;
    @BindView(R.id.ll_pay_alipay)
    LinearLayout llPayAlipay;
    @BindView(R.id.tv_payfee)
    TextView tvPayfee;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_fp);
        ButterKnife.bind(this);
        // A null current user info here would throw, so a signed-in user is a precondition.
        userInfo = AppDataManager.getInst().getCurrentUserInfo().getUser();

        orderId = getIntent().getStringExtra("orderId");
        getFP_Data();
        // Index 0 is the company title type and index 1 is personal. Later code shows the
        // taxpayer-code row and sends titleType 1 for index 0, and sends titleType 0 for index 1.
        fpTypes = Arrays.asList("公司", "个人");
        tvFpType.setText(fpTypes.get(0));

    }

    @OnClick({R.id.back, R.id.ll_fp_title, R.id.ll_fp_code, R.id.ll_get_person, R.id.ll_get_remarks,
            R.id.ll_phone_number, R.id.ll_get_mail, R.id.ll_fp_type, R.id.tv_commit, R.id.tv_rule})
    void onclick(View v) {
        // Every form row first calls dismissDialog, so the dialog field only ever refers to one
        // popup.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_fp_title:
                dismissDialog();
                // The dialog opens with the current text filled in. It stays open on invalid input
                // and closes only when checkInput accepts the value.
                dialog = EditTextDialogView.alertEditDialog(this, "发票抬头", null, tvFpTitle.getText().toString(), new EditTextDialogView.ViewClickListener() {
                    @Override
                    public void OnViewClick(DialogInterface dialog, String inputString) {
                        if (checkInput(0, inputString)) {
                            dialog.dismiss();
                            tvFpTitle.setText(inputString);
                        } else {
                            ToastUtil.toast("请输入正确的发票抬头");
                        }
                    }
                });
                break;
            case R.id.ll_fp_code:
                dismissDialog();
                dialog = EditTextDialogView.alertEditDialog(this, "纳税人识别码", null, tvFpCode.getText().toString(), new EditTextDialogView.ViewClickListener() {
                    @Override
                    public void OnViewClick(DialogInterface dialog, String inputString) {
                        // Type 3 needs at least five characters, so "1234" is rejected and "12345"
                        // is accepted.
                        if (checkInput(3, inputString)) {
                            dialog.dismiss();
                            tvFpCode.setText(inputString);
                        } else {
                            ToastUtil.toast("请输入正确的纳税人识别码");
                        }
                    }
                });
                break;
            case R.id.ll_get_person:
                dismissDialog();
                dialog = EditTextDialogView.alertEditDialog(this, "收件人", null, tvGetPerson.getText().toString(), new EditTextDialogView.ViewClickListener() {
                    @Override
                    public void OnViewClick(DialogInterface dialog, String inputString) {
                        if (checkInput(0, inputString)) {
                            dialog.dismiss();
                            tvGetPerson.setText(inputString);
                        } else {
                            ToastUtil.toast("请输入正确的收件人");
                        }
                    }
                });
                break;
            case R.id.ll_get_remarks:
                dismissDialog();
                dialog = EditTextDialogView.alertEditDialog(this, "备注", null, tvGetRemarks.getText().toString(), new EditTextDialogView.ViewClickListener() {
                    @Override
                    public void OnViewClick(DialogInterface dialog, String inputString) {
                        if (checkInput(0, inputString)) {
                            dialog.dismiss();
                            tvGetRemarks.setText(inputString);
                            // fpRemark takes the trimmed text from the view, not the raw dialog
                            // input.
                            fpRemark = tvGetRemarks.getText().toString().trim();
                            if (fpRemark.length() > 100) {
                                ToastUtil.toast("最多输入100字");
                                return;
                            }
                        } else {
                            ToastUtil.toast("请输入备注");
                        }
                    }
                });
                break;
            case R.id.ll_phone_number:
                dismissDialog();
                dialog = EditTextDialogView.alertEditDialog(this, "手机号码", null, tvPhoneNumber.getText().toString(), new EditTextDialogView.ViewClickListener() {
                    @Override
                    public void OnViewClick(DialogInterface dialog, String inputString) {
                        // Type 4 passes the text to StringUtils.isMobileNo after the emptiness
                        // check.
                        if (checkInput(4, inputString)) {
                            dialog.dismiss();
                            tvPhoneNumber.setText(inputString);
                        } else {
                            ToastUtil.toast("请输入正确的手机号码");
                        }
                    }
                });
                break;
            case R.id.ll_get_mail:
                dismissDialog();
                dialog = EditTextDialogView.alertEditDialog(this, "发票邮箱", null, tvGetMail.getText().toString(), new EditTextDialogView.ViewClickListener() {
                    @Override
                    public void OnViewClick(DialogInterface dialog, String inputString) {
                        if (checkInput(0, inputString)) {
                            dialog.dismiss();
                            tvGetMail.setText(inputString);
                            fpMail = tvGetMail.getText().toString().trim();
                        } else {
                            ToastUtil.toast("请输入正确的发票邮箱");
                        }
                    }
                });
                break;
            case R.id.ll_fp_type:
                // The current type's position becomes the preselected item. indexOf gives -1 when
                // the text matches neither entry.
                int index = fpTypes.indexOf(tvFpType.getText().toString().trim());
                if (index < 0 && index >= fpTypes.size()) index = 0;
                dismissDialog();
                dialog = AlertDialogUtils.alertSingleChoiceDialog(this, "选择发票类型", fpTypes.toArray(new String[0]), index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String selectedItem = fpTypes.get(which);
                        // Choosing company shows the taxpayer-code row, and any other choice hides
                        // it. Commit checks and sends that code only for company.
                        if (which == 0) {
                            llFpCode.setVisibility(View.VISIBLE);
                        } else {
                            llFpCode.setVisibility(View.GONE);
                        }
                        tvFpType.setText(selectedItem);
                        dialog.dismiss();
                    }
                }, null, null, null, null, true, true);
                break;
            case R.id.tv_commit:
                // Checks run in a fixed order and return at the first failure, so each tap shows
                // at most one toast.
                if (!checkRule.isChecked()) {
                    ToastUtil.toast("请先同意开票规则");
                    return;
                }
                // Stays empty for a personal title, because only the company branch below fills
                // and checks it.
                String fpCode = "";
                String fpTitle = tvFpTitle.getText().toString().trim();
                if (!checkInput(0, fpTitle)) {
                    ToastUtil.toast("请输入正确的发票抬头");
                    return;
                }
                String getPerson = tvGetPerson.getText().toString().trim();
                if (!checkInput(0, getPerson)) {
                    ToastUtil.toast("请输入正确的收件人");
                    return;
                }
                fpMail = tvGetMail.getText().toString().trim();
                if (!checkInput(0, fpMail)) {
                    ToastUtil.toast("请输入正确的邮箱");
                    return;
                }
                String phoneNumber = tvPhoneNumber.getText().toString().trim();
                if (!checkInput(4, phoneNumber)) {
                    ToastUtil.toast("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.equals(tvFpType.getText().toString().trim(), fpTypes.get(0))) {
                    fpCode = tvFpCode.getText().toString().trim();
                    if (!checkInput(3, fpCode)) {
                        ToastUtil.toast("请输入正确的纳税人识别码");
                        return;
                    }
                }
                // receiverAddress carries the mail text and invoiceType is always 1. fpRemark may
                // still be null here.
                HashMap<String, Object> map = new HashMap<>();
                map.put("orderId", orderId);
                map.put("receiverAddress", fpMail);
                map.put("receiverPhone", phoneNumber);
                map.put("receiverName", getPerson);
                map.put("receiverTitle", fpTitle);
                map.put("invoiceNote", fpRemark);
                map.put("invoiceType", 1);
                // titleType is 1 for company and 0 for personal, the same mapping getFP_Data uses
                // when it reads the value back. taxpayerNo is added only for company.
                if (TextUtils.equals(tvFpType.getText().toString().trim(), fpTypes.get(0))) {
                    map.put("titleType", 1);
                } else if (TextUtils.equals(tvFpType.getText().toString().trim(), fpTypes.get(1))) {
                    map.put("titleType", 0);
                }
                if (TextUtils.equals(tvFpType.getText().toString().trim(), fpTypes.get(0))) {
                    map.put("taxpayerNo", fpCode);
                }
                // The progress dialog is dismissed on both success and failure.
                showProgressDialog();
                ApiService.getService(OrderFacade.class)
                        .createFpOrder(map)
                        .map(new BaseRefFunc1<>())
                        .compose(RxTransformer.<CreateFpOrderEntity>ioMain(this))
                        .subscribe(new RetrofitSubscriber<CreateFpOrderEntity>() {
                            @Override
                            public void success(CreateFpOrderEntity createFpOrderEntity) {
                                dismissProgressDialog();
                                // A null body still dismisses the progress dialog but shows no
                                // toast. The screen stays open in both cases.
                                if (createFpOrderEntity != null) {
                                    showToast("提交成功,请耐心等待审核！");
                                }
                            }

                            @Override
                            public void failure(Throwable e) {
                                super.failure(e);
                                dismissProgressDialog();
                            }
                        });
                break;
            case R.id.tv_rule:
                // Shows the invoicing rules text. The confirm listener is empty and does not tick
                // checkRule, so the user still has to tick it separately.
                new NDialog(this)
                        .setTitle("开票规则")
                        .setTitleCenter(true)
                        .setMessage("1.发票类型为电子发票，电子发票均为真实有效的合法发票。其法律效力、基本用途、基本使用规定等与税务机关监制的纸质发票相同，打印发票将可用于报销\n\n2.开票金额不包含优惠、卡券和充值抵扣的金额\n\n3.发票会在申请后3日内将以短信方式发送到您的手机，发出后将不作任何更改。如有问题，请联系客服\n\n4.客服电话：0000-0000000")
                        .setMessageSize(14)
                        .setMessageColor(Color.parseColor("#808080"))
                        .setOnConfirmListener(new NDialog.OnConfirmListener() {
                            @Override
                            public void onClick(int which) {
                            }
                        })
                        .create(100)
                        .show();
                break;
        }
    }


    /**
     * 查询发票信息
     */
    public void getFP_Data() {
        // Avoids opening a second progress dialog if one is already showing.
        if (!isShowDialog()) {
            showProgressDialog("正在查询发票信息", false, null);
        }
        ApiService.getService(OrderFacade.class)
                .getOrderFp(orderId)
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.<FpNumEntity>ioMain(this))
                .subscribe(new RetrofitSubscriber<FpNumEntity>() {
                    @Override
                    public void success(FpNumEntity mFpNumEntity) {
                        dismissProgressDialog();
                        if (mFpNumEntity != null) {
                            // Divides the amount by exactly 100 for display: 12345 gives "123.45"
                            // and 500 gives "5". Division by 100 always ends, so divide without a
                            // rounding mode does not throw here.
                            String s = new BigDecimal(mFpNumEntity.getInvoiceAmount()).divide(new BigDecimal(100)).toString();
                            LogUtils.e("InvoiceAmount", s);
                            tvFpNumber.setText(s);
                            // Only 0 shows personal and hides the taxpayer-code row. Both 1 and
                            // any unknown value show company, and nothing here makes the row
                            // visible, so company keeps its current visibility.
                            if (mFpNumEntity.getTitleType() == 1) {
                                tvFpType.setText("公司");
                            } else if (mFpNumEntity.getTitleType() == 0) {
                                tvFpType.setText("个人");
                                llFpCode.setVisibility(View.GONE);
                            } else {
                                tvFpType.setText("公司");
                            }
                            // Server values replace the form fields, including anything the user
                            // typed before the response arrived.
                            tvFpTitle.setText(mFpNumEntity.getReceiverTitle());
                            tvFpCode.setText(mFpNumEntity.getTaxpayerNo());
                            tvGetPerson.setText(mFpNumEntity.getReceiverName());
                            tvPhoneNumber.setText(mFpNumEntity.getReceiverPhone());
                            tvGetMail.setText(mFpNumEntity.getReceiverAddress());

                        }
                    }

                    @Override
                    public void failure(Throwable e) {
                        super.failure(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 校验输入框是否合法 0 非空; 1 大于等于100; 2 属于发票类型列表; 3 长度大于等于5; 4 检查手机号;
     */
    private boolean checkInput(int type, String checkStr) {
        // result starts true and each case can only clear it. Any type outside 0 to 4 returns
        // false through default.
        boolean result = true;
        switch (type) {
            case 0: {
                if (TextUtils.isEmpty(checkStr)) {
                    result = false;
                }
                break;
            }
            case 1: {
                // Type 1 needs numeric text whose value is at least 100: "99" fails and "100"
                // passes.
                if (TextUtils.isEmpty(checkStr) || !StringUtils.isLong(checkStr) || Integer.parseInt(checkStr) < 100) {
                    result = false;
                }
                break;
            }
            case 2: {
                // Type 2 needs an exact match against fpTypes, so text with spaces around it
                // fails.
                if (TextUtils.isEmpty(checkStr) || fpTypes.indexOf(checkStr) < 0) {
                    result = false;
                }
                break;
            }
            case 3: {
                if (TextUtils.isEmpty(checkStr) || checkStr.length() < 5) {
                    result = false;
                }
                break;
            }
            case 4: {
                if (TextUtils.isEmpty(checkStr) || !StringUtils.isMobileNo(checkStr)) {
                    result = false;
                }
                break;
            }
            default:
                result = false;
        }
        return result;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it does not outlive the activity's window.
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes repeated calls do nothing.
            dialog = null;
        }
    }
}
