/*
 * Payment methods keyed by the backend's integer code, read through getStatus; code 0 is
 * PAYMENT_INVALID.
 */
package com.dallerio.xiamen.v3.model;

/**
 * 支付方式, status 为后台的支付方式编码
 */
public enum PaymentType {

    PAYMENT_INVALID(0),
    TENPAY(1),
    ALIPAY(2),
    MEMBER_CARD(3),
    YUDOU(4),
    XM_JH(5);

    private final int status;

    PaymentType(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
