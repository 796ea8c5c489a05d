/*
 * Flat coupon summary: product id and name, integral cost as text, template id and online flag,
 * all read-only. Unlike CouponDetailEntity, the voucher price sits directly on the object rather
 * than in a nested template.
 */
package com.dallerio.xiamen.model.entity;

public class CouponEvent {

    private String id;
    private String productName;
    private String integral;
    private int voucherPrice;
    private String voucherTplId;
    private boolean online;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getIntegral() {
        return integral;
    }

    public int getVoucherPrice() {
        return voucherPrice;
    }

    public String getVoucherTplId() {
        return voucherTplId;
    }

    public boolean isOnline() {
        return online;
    }
}
