/*
 * Runs one payment with no layout of its own. onCreate reads a ParamsPayOrder extra and dispatches
 * to Alipay or WeChat by paymentType. Each result of either path ends in handlePayResult, which
 * returns a PayResult status to the caller and closes the activity. Alipay's blocking payV2 runs
 * off the main thread. The WeChat result arrives later through onNewIntent, which depends on the
 * paymentType, api and handler set while the request was sent.
 */
package com.dallerio.xiamen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.selbemex.library.util.SimpleGsonUtil;
import com.selbemex.library.util.logger.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallerio.xiamen.model.bean.ParamsPayOrder;
import com.dallerio.xiamen.model.vo.ALiPayResult;
import com.dallerio.xiamen.model.vo.WeChatPayRequest;
import com.dallerio.xiamen.model.vo.enums.PayResult;
import com.dallerio.xiamen.v3.model.PaymentType;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PaymentActivity extends Activity {

    /**
     * The caller must put a ParamsPayOrder under this key; if it is missing or payReturnesult is
     * empty, the activity returns INVALID at once.
     */
    public static final String EXTRA_CHARGE = "com.lqty.zhty.activity.PaymentActivity.CHARGE";

    private IWXAPI api;
    private MyWXAPIEventHandler mWXAPIEventHandler;
    /**
     * Stays 0 until handlePayRequest copies the order's type; onNewIntent checks it to decide
     * whether a new Intent carries a WeChat result.
     */
    private int paymentType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ParamsPayOrder charge = intent.getParcelableExtra(EXTRA_CHARGE);
        if (charge == null || TextUtils.isEmpty(charge.payReturnesult)) {
            handlePayResult(PayResult.INVALID);
        } else {
            handlePayRequest(charge);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d(intent);
        if (paymentType == PaymentType.TENPAY.getStatus()) {
            //微信支付结果从Intent中获取
            setIntent(intent);
            if (api != null && mWXAPIEventHandler != null) {
                api.handleIntent(getIntent(), mWXAPIEventHandler);
            }
        }


    }

    private void handlePayRequest(final ParamsPayOrder order) {
        paymentType = order.paymentType;
        final String payinfo = order.payReturnesult;
        if (order.paymentType == PaymentType.ALIPAY.getStatus()) {
            // payV2 blocks until the user finishes, so it runs on Schedulers.io, and the result is
            // handled on the main thread where the activity is finished.
            Observable.just(payinfo)
                    .map(payInfo -> new ALiPayResult(new PayTask(PaymentActivity.this).payV2(payinfo, true)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ALiPayResult>() {
                        @Override
                        public void call(ALiPayResult aLiPayResult) {
                            final String resultStatus = aLiPayResult.getResultStatus();
                            PayResult result = PayResult.FAIL;
                            // "9000" maps to SUCCESS and "6001" to CANCEL; any other status, and
                            // any error thrown during the call, gives FAIL.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                result = PayResult.SUCCESS;
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                result = PayResult.CANCEL;
                            }
                            handlePayResult(result);

                        }
                    }, throwable -> handlePayResult(PayResult.FAIL));

        } else if (order.paymentType == PaymentType.TENPAY.getStatus()) {
            // An exception while parsing the JSON pay info or building the request gives FAIL. A
            // false from sendReq gives CALL_FAIL, and a true leaves the activity open until
            // onNewIntent brings the response.
            try {
                WeChatPayRequest wxParam = SimpleGsonUtil.jsonStrToBean(payinfo, WeChatPayRequest.class);
                if (mWXAPIEventHandler == null) {
                    mWXAPIEventHandler = new MyWXAPIEventHandler(this);
                }
                api = WXAPIFactory.createWXAPI(this, wxParam.appId);
                api.handleIntent(getIntent(), mWXAPIEventHandler);
                api.registerApp(wxParam.appId);
                final PayReq req = new PayReq();
                req.appId = wxParam.appId;
                req.partnerId = wxParam.partnerId;
                req.prepayId = wxParam.prepayId;
                req.nonceStr = wxParam.nonceStr;
                req.timeStamp = wxParam.timeStamp;
                req.packageValue = wxParam.packageX;
                req.sign = wxParam.sign;
                if (!api.sendReq(req)) {
                    handlePayResult(PayResult.CALL_FAIL);
                }
            } catch (Exception e) {
                handlePayResult(PayResult.FAIL);
            }
        } else {
            handlePayResult(PayResult.INVALID);
        }
    }

    /**
     * The result code is always RESULT_OK, so callers must read the "pay_result" extra to learn
     * the outcome.
     */
    private void handlePayResult(@NonNull PayResult result) {

        Intent data = new Intent();
        data.putExtra("pay_result", result.getStatus());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private static class MyWXAPIEventHandler implements IWXAPIEventHandler {

        PaymentActivity paymentActivity;

        MyWXAPIEventHandler(PaymentActivity paymentActivity) {
            this.paymentActivity = paymentActivity;
        }


        @Override
        public void onReq(BaseReq baseReq) {

        }

        /**
         * Only pay responses are acted on: errCode 0 gives SUCCESS, -2 gives CANCEL and any other
         * code gives FAIL. Other response types leave the activity open.
         */
        @Override
        public void onResp(BaseResp baseResp) {
            if (paymentActivity == null) {
                return;
            }
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayResult result = PayResult.FAIL;
                if (baseResp.errCode == 0) {
                    result = PayResult.SUCCESS;
                } else if (baseResp.errCode == -2) {
                    result = PayResult.CANCEL;
                }
                paymentActivity.handlePayResult(result);
            }
        }
    }


}
