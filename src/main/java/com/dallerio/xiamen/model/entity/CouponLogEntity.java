/*
 * Holds one record of ten plain values, each with a getter and a setter and no logic between them.
 * Fields keep Java defaults until a setter runs: 0 for the int and long fields and null for the
 * String fields. Nothing checks ranges or ties one field to another, so callers must fill every
 * value they need.
 */
package com.dallerio.xiamen.model.entity;

public class CouponLogEntity {

    /**
     * The three int counts currentIntegral, integral and restIntegral are stored independently; no
     * method here derives one from the others or keeps them consistent.
     */
    private int currentIntegral;
    private String productId;
    private String voucherId;
    private int integral;
    /**
     * exchangeStatus and productType are raw ints with no allowed values defined in this class, so
     * any int is accepted, including 0 from an unset field.
     */
    private int exchangeStatus;
    /**
     * exchangeTime is a long and reads 0 until set; this class does not fix its unit.
     */
    private long exchangeTime;
    private int restIntegral;
    private String userId;
    private String productName;
    private int productType;

    public int getCurrentIntegral() {
        return currentIntegral;
    }

    public void setCurrentIntegral(int currentIntegral) {
        this.currentIntegral = currentIntegral;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public long getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(long exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public int getRestIntegral() {
        return restIntegral;
    }

    public void setRestIntegral(int restIntegral) {
        this.restIntegral = restIntegral;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
