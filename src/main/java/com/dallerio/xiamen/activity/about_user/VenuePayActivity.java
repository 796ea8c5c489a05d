/*
 * Pays an order passed in through the intent. The order's amount is shown, and card payment is
 * preselected. Tapping pay requests payment parameters from the server. The app then opens the
 * SDK's LoadCheckDeskActivity with the returned order number and URL. The SDK reports the outcome
 * through getSDKResult, the listener registered in initView. onActivityResult handles a separate
 * result path, which can lead to the success screen via toOrderInfo.
 */
package com.dallerio.xiamen.activity.about_user;

import android.ccb.llbt.sdklibrary.LoadCheckDeskActivity;
import android.ccb.llbt.sdklibrary.utils.PayResultCallback;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.selbemex.library.ui.ToastUtil;
import com.selbemex.library.util.logger.LogUtils;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.activity.about_order.H5PaySuccessActivity;
import com.dallerio.xiamen.bean.eventbusbean.RefreshCardEvent;
import com.dallerio.xiamen.model.bean.OrderInfo;
import com.dallerio.xiamen.model.bean.ParamsPayOrder;
import com.dallerio.xiamen.model.vo.enums.PayResult;
import com.dallerio.xiamen.net.facade.OrderFacade;
import com.dallerio.xiamen.v3.model.PaymentType;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class VenuePayActivity extends BaseActivity implements PayResultCallback {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.payprice)
    TextView payprice;
    @BindView(R.id.pay_wx)
    CheckBox payWx;
    @BindView(R.id.pay_alipay)
    CheckBox payAlipay;
    @BindView(R.id.pay_cardpay)
    CheckBox payCardPay;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;

    /**
     * Order amount in cents; divided by 100 for display.
     */
    private long amount;
    private String orderId;
    private String orderNo;
    /**
     * Starts as TENPAY, but initData always switches it to XM_JH.
     */
    PaymentType paymentType = PaymentType.TENPAY;
    /**
     * -1 when the intent has no "payType"; then the order's rule card and member card ids are read
     * and sent with the pay request.
     */
    private int payType = -1;
    private String rulecard;
    private String memberCardId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_pay_h5);
        ButterKnife.bind(this);
        // Registers this activity to receive the SDK's payment outcome; it has to be set before
        // pay is tapped.
        LoadCheckDeskActivity.setListener(this);
    }

    @Override
    protected void initData() {
        payType = getIntent().getIntExtra("payType", -1);
        OrderInfo orderInfo = ((OrderInfo) getIntent().getSerializableExtra("info"));
        amount = orderInfo.actualAmount;
        orderId = orderInfo.orderId;
        orderNo = orderInfo.orderNo;
        if (payType == -1) {
            rulecard = orderInfo.orderJsonField.getOrderrulecard();
            memberCardId = orderInfo.orderJsonField.getOrdermemberCardId();
        }

        // Amount in cents shown with two decimals, e.g. 12345 becomes "￥ 123.45".
        tvSumPrice.setText("￥ " + String.format("%.2f", amount / 100.00));
        tvPayPrice.setText("￥ " + String.format("%.2f", amount / 100.00));

        payCardPay.setChecked(true);
        // Card payment is the preselected method.
        paymentType = PaymentType.XM_JH;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dismissProgressDialog();
        // Acts only on request code 8 with RESULT_OK; a missing "pay_result" extra counts as
        // failure.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            int payResult = data.getIntExtra("pay_result", PayResult.FAIL.getStatus());
            if (payResult == PayResult.SUCCESS.getStatus()) {
                toOrderInfo();
            } else {
                showToast(PayResult.getText(payResult));
            }
        }
    }

    public void toOrderInfo() {
        // Waits 500 ms, returns RESULT_OK to the caller, opens the success screen with the order
        // ids, type 3 and the amount in yuan, then closes.
        pay.postDelayed(() -> {
            setResult(RESULT_OK);
            Intent intent = new Intent(getRcContext(), H5PaySuccessActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("type", 3);
            intent.putExtra("orderAmount", amount / 100.00);
            startActivity(intent);
            finish();
        }, 500);
    }

    @OnClick({R.id.pay, R.id.back, 2131296736, 2131296732})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Reselects card payment and re-enables the pay button.
            case R.id.ll_pay_cardpay:
                paymentType = PaymentType.XM_JH;
                pay.setEnabled(true);
                payCardPay.setChecked(paymentType == PaymentType.XM_JH);
                break;
            case R.id.pay:
                Observable observable = null;
                // With payType -1, the four-argument call also sends the rule card and member card
                // ids read in initData.
                if (payType == -1) {
                    observable = ApiService.getService(OrderFacade.class)
                            .pay(orderId, paymentType.getStatus(), rulecard, memberCardId);
                } else {
                    observable = ApiService.getService(OrderFacade.class)
                            .pay(orderId, paymentType.getStatus());
                }
                if (observable != null) {
                    showProgressDialog();
                    observable.map(new BaseRefFunc1<>())
                            .compose(RxTransformer.ioMain(this))
                            .subscribe(new RetrofitSubscriber<OrderInfo>() {
                                @Override
                                public void success(OrderInfo data) {
                                    dismissProgressDialog();
                                    // The server's reply carries the checkout order number and URL
                                    // handed to the SDK activity; its outcome comes back through
                                    // getSDKResult, since this is not started for a result.
                                    ParamsPayOrder paramsPayOrder = data.paramsPayOrder;
                                    Intent intent = new Intent();
                                    intent.putExtra("Py_Ordr_No", paramsPayOrder.pyOrdrNo);
                                    intent.putExtra("url", paramsPayOrder.payReturnesult);
                                    intent.setClass(getRcContext(), LoadCheckDeskActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void failure(Throwable t) {
                                    // Lets the base subscriber handle the error, then hides the
                                    // progress dialog.
                                    super.failure(t);
                                    dismissProgressDialog();
                                }
                            });
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void getSDKResult(String str) {
        // Logs the raw code. Success posts a sticky RefreshCardEvent, so subscribers that register
        // later still receive it, and closes this screen. Every other code only shows a toast and
        // leaves the screen open.
        LogUtils.e(str);
        //支付取消
        if ("B".equals(str)) {
            ToastUtil.toast("支付取消");
        } else if ("U".equals(str)) {
            //支付状态不确定
            ToastUtil.toast("支付状态不确定");
        } else if ("Y".equals(str)) {
            //支付成功
            EventBus.getDefault().postSticky(new RefreshCardEvent());
            ToastUtil.toast("支付成功");
            this.finish();
        } else {
            //支付失败
            ToastUtil.toast("支付失败");
        }
    }
}
