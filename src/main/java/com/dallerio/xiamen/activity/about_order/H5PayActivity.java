/*
 * Shows the total of an order received as a sticky EventBus event, lets the user pick WeChat Pay
 * or Alipay, asks the match service for payment data and hands that result to a separate payment
 * activity. initView registers with EventBus, which delivers the pending H5OrderInfo to onDatas.
 * initData then closes the screen if the order has no number, or else selects WeChat Pay by
 * default. A pay click builds a request for the chosen method, and the string the server returns
 * is passed to WXPayEntryActivity. Its reply arrives in onActivityResult, which on success closes
 * this screen with RESULT_OK.
 */
package com.dallerio.xiamen.activity.about_order;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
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

import com.selbemex.library.rx.retrofit.RetrofitSubscriber;
import com.selbemex.library.rx.retrofit.RxTransformer;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.H5OrderInfo;
import com.dallerio.xiamen.model.bean.ParamsPayOrder;
import com.dallerio.xiamen.model.vo.enums.H5ViewType;
import com.dallerio.xiamen.model.vo.enums.PayResult;
import com.dallerio.xiamen.net.facade.MatchFacade;
import com.dallerio.xiamen.v3.model.PaymentType;
import com.dallerio.xiamen.v3.net.ApiService;
import com.dallerio.xiamen.v3.net.BaseRefFunc1;

import java.util.HashMap;
import java.util.Map;

import lit.android.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 订单支付
 */
public class H5PayActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.sumprice)
    TextView sumprice;
    @BindView(R.id.pay_wx)
    CheckBox payWx;
    @BindView(R.id.ll_pay_wx)
    LinearLayout llPayWx;
    @BindView(R.id.pay_alipay)
    CheckBox payAlipay;
    @BindView(R.id.ll_pay_alipay)
    LinearLayout llPayAlipay;
    @BindView(R.id.payprice)
    TextView payprice;
    @BindView(R.id.pay)
    TextView pay;

    // 订单信息
    private H5OrderInfo mH5OrderInfo;
    /**
     * Starts as PAYMENT_INVALID and is set by initData and updateUI; onClick and the success
     * callback read it to choose the request and label the payment.
     */
    PaymentType paymentType = PaymentType.PAYMENT_INVALID;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_h5);
        ButterKnife.bind(this);
        // Registering here is what lets onDatas receive the sticky order; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        this.TAG = "订单支付";
    }


    /**
     * Because the subscription is sticky, the last H5OrderInfo posted before this screen existed
     * is still delivered on registration, on the main thread; a later post replaces the stored
     * order.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDatas(H5OrderInfo h5OrderInfo) {
        this.mH5OrderInfo = h5OrderInfo;
    }

    @Override
    protected void initData() {
        // Without an order number no payment request can be built, so the screen closes at once.
        if (mH5OrderInfo == null || TextUtils.isEmpty(mH5OrderInfo.orderNo)) {
            showToast("非法参数");
            finish();
            return;
        }

        // amount holds hundredths of the currency unit, so 1999 becomes 19.99 and is shown as "￥
        // 19.99" in both price fields.
        sumprice.setText("￥ " + String.format("%.2f", mH5OrderInfo.amount / 100.0));
        payprice.setText("￥ " + String.format("%.2f", mH5OrderInfo.amount / 100.0));

        // 默认为微信支付
        paymentType = PaymentType.TENPAY;
        this.updateUI(paymentType);
    }

    /**
     * Keeps the two checkboxes mutually exclusive and enables pay only for a real method: ALIPAY
     * checks payAlipay, clears payWx and enables pay, while PAYMENT_INVALID clears both and
     * disables pay.
     */
    private void updateUI(PaymentType type) {
        pay.setEnabled(type != PaymentType.PAYMENT_INVALID);
        payAlipay.setChecked(type == PaymentType.ALIPAY);
        payWx.setChecked(type == PaymentType.TENPAY);
        paymentType = type;
    }

    @OnClick({R.id.pay, R.id.back, R.id.ll_pay_wx, R.id.ll_pay_alipay})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_pay_wx:
                this.updateUI(PaymentType.TENPAY);
                break;
            case R.id.ll_pay_alipay:
                this.updateUI(PaymentType.ALIPAY);
                break;
            case R.id.pay:
                Map params = new HashMap<>();
                Observable payment = null;
                // Any method other than TENPAY takes the Alipay branch below. Both branches build
                // a request only when h5Type is MATCH or MY_MATCH; for any other type payment
                // stays null and the click has no effect.
                if (paymentType == PaymentType.TENPAY) { // 微信支付
                    //订单号
                    params.put("outTradeNo", mH5OrderInfo.orderNo);
                    //终端IP
                    params.put("spbillIp", "127.0.0.1");
                    //支付方式
                    params.put("tradeType", "APP");
                    //描述
                    params.put("body", getResources().getString(R.string.app_name));

                    if (mH5OrderInfo.h5Type == H5ViewType.MATCH.getType() ||
                            mH5OrderInfo.h5Type == H5ViewType.MY_MATCH.getType()) {
                        // 比赛支付回调地址
                        params.put("notifyUrl", ApiService.getHostUrl("MATCH") + "match/signs/record/pay/callback/wx/webhook");
                        payment = ApiService.getService(MatchFacade.class).matchWxPay(params);
                    }
                } else {
                    params.put("outTradeNo", mH5OrderInfo.orderNo);
                    //描述
                    params.put("subject", getResources().getString(R.string.app_name));
                    params.put("body", "赛事支付");
                    params.put("method", "alipay.trade.app.pay");

                    if (mH5OrderInfo.h5Type == H5ViewType.MATCH.getType() ||
                            mH5OrderInfo.h5Type == H5ViewType.MY_MATCH.getType()) {
                        // 比赛支付回调地址
                        params.put("notifyUrl", ApiService.getHostUrl("MATCH") + "match/signs/record/pay/callback/alipay/webhook"
                        );
                        payment = ApiService.getService(MatchFacade.class).matchPay(params);
                    }
                }
                if (payment != null) {


                    // The dialog opened here is closed by failure, or after a successful request
                    // by onActivityResult once the payment activity returns.
                    showProgressDialog();
                    payment.map(new BaseRefFunc1<String>())
                            .compose(RxTransformer.ioMain(H5PayActivity.this))
                            .subscribe(new RetrofitSubscriber<String>() {

                                @Override
                                public void success(String url) {
                                    // The server's string and the chosen method's status code
                                    // travel inside ParamsPayOrder, and the PaymentType itself
                                    // goes along as payment_type.
                                    ParamsPayOrder payOrder = new ParamsPayOrder();
                                    payOrder.paymentType = paymentType.getStatus();
                                    payOrder.payReturnesult = url;

                                    Intent intent = new Intent();
                                    String packageName = getPackageName();
                                    // An explicit component in this app's package names the
                                    // activity that completes the payment; request code 8 is the
                                    // one onActivityResult checks.
                                    ComponentName componentName = new ComponentName(packageName,
                                            "com.dallerio.xiamen.wxapi.WXPayEntryActivity");
                                    intent.setComponent(componentName);
                                    intent.putExtra("com.lqty.zhty.activity.PaymentActivity.CHARGE", payOrder);
                                    intent.putExtra("payment_type", paymentType);
                                    startActivityForResult(intent, 8);
                                }

                                @Override
                                public void failure(Throwable t) {
                                    dismissProgressDialog();
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dismissProgressDialog();
        // Any other request code or a non-OK result only closes the dialog. A missing pay_result
        // counts as FAIL, and every non-success status is shown as the text PayResult.getText
        // gives for it.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {

            int result = data.getIntExtra("pay_result", PayResult.FAIL.getStatus());
            if (result == PayResult.SUCCESS.getStatus()) { // 支付成功
                this.toOrderInfo();
            } else {
                showToast(PayResult.getText(result));
            }
        }
    }

    public void toOrderInfo() {
        // The 500 ms delay is posted on the pay view's queue; after it the caller receives
        // RESULT_OK and this screen finishes.
        pay.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(Activity.RESULT_OK);
                finish();
            }

        }, 500);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
