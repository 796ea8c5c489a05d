package com.dallerio.xiamen.wxapi;

import com.dallerio.xiamen.activity.PaymentActivity;

/**
 * 微信支付结果回调页（微信 SDK 按 包名.wxapi.WXPayEntryActivity 找它），支付由 PaymentActivity 完成
 */
public class WXPayEntryActivity extends PaymentActivity {
}
