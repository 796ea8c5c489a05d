/*
 * Shows the invoice of one order. The status line is filled at once from the "invoiceStatus"
 * extra: "1" shows as under review, and any other value, including a missing extra, shows as
 * invoiced. The invoice record for the "orderId" extra is then requested, unwrapped with
 * BaseRefFunc1 and written into the other seven views in the success callback.
 */
package com.dallerio.xiamen.activity.about_user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.FpNumEntity;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.math.BigDecimal;

import lit.android.base.BaseActivity;

/**
 * 查看订单发票
 */
public class CheckFPActivity extends BaseActivity {

    @BindView(R.id.tv_fp_status)
    TextView tvFpStatus;
    @BindView(R.id.tv_fp_number)
    TextView tvFpNumber;
    @BindView(R.id.tv_fp_type)
    TextView tvFpType;
    @BindView(R.id.tv_fp_title)
    TextView tvFpTitle;
    @BindView(R.id.tv_fp_code)
    TextView tvFpCode;
    @BindView(R.id.tv_fp_name)
    TextView tvFpName;
    @BindView(R.id.tv_fp_phone)
    TextView tvFpPhone;
    @BindView(R.id.tv_fp_email)
    TextView tvFpEmail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_fp);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // 1 为已申请、待审核
        tvFpStatus.setText("发票状态：" + ("1".equals(getIntent().getStringExtra("invoiceStatus")) ? "审核中" : "已开票"));
        // The status line above is set before this request, so it shows even if the request fails.
        ApiService.getService(OrderFacade.class)
                .getOrderFp(getIntent().getStringExtra("orderId"))
                .map(new BaseRefFunc1<>())
                .compose(RxTransformer.<FpNumEntity>ioMain(this))
                .subscribe(new RetrofitSubscriber<FpNumEntity>() {
                    @Override
                    public void success(FpNumEntity fp) {
                        // The amount is turned into a BigDecimal and divided by 100, so 12345
                        // gives 123.45 and 100 gives 1. Dividing by 100 always ends in a finite
                        // decimal, so this division cannot throw for a non-terminating result.
                        tvFpNumber.setText("发票金额：" + new BigDecimal(fp.getInvoiceAmount()).divide(new BigDecimal(100)) + "元");
                        // Title type 0 shows as personal, and every other value shows as company.
                        tvFpType.setText("抬头类型：" + (fp.getTitleType() == 0 ? "个人" : "公司"));
                        tvFpTitle.setText("发票抬头：" + fp.getReceiverTitle());
                        tvFpCode.setText("税号：" + fp.getTaxpayerNo());
                        tvFpName.setText("收件人：" + fp.getReceiverName());
                        tvFpPhone.setText("联系电话：" + fp.getReceiverPhone());
                        tvFpEmail.setText("电子邮箱：" + fp.getReceiverAddress());
                    }
                });
    }

    @OnClick(R.id.back)
    void onClick() {
        finish();
    }
}
