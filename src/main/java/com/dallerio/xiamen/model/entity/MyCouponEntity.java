/*
 * Describes one coupon the user holds: template id and name, state, discount form and amounts,
 * spending limit, applicable sport types, validity dates and daily and holiday time windows. It is
 * Serializable, and so is its nested sport type class, so the whole coupon can pass through Java
 * serialization. Only id, discountType and price have setters, so just those three can be changed
 * on an instance.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;
import java.util.List;

public class MyCouponEntity implements Serializable {

    private String id;
    private String tplId;
    private String voucherName;
    private int state;
    /**
     * discountType, price, discount and limitPrice are plain ints; no amount is computed from them
     * here.
     */
    private int discountType;
    private int price;
    private int discount;
    private int limitPrice;
    private int suitType;
    /**
     * The date bounds are longs, while the time-of-day bounds below are strings.
     */
    private long startDate;
    private long endDate;
    /**
     * limitUsetime and limitHolidayUsetime are separate flags, each paired with its own start and
     * end strings.
     */
    private boolean limitUsetime;
    private String startTime;
    private String endTime;
    private boolean limitHolidayUsetime;
    private String holidayStartTime;
    private String holidayEndTime;
    /**
     * Sport type names for the coupon, each in a Serializable nested bean; null when the answer
     * has none.
     */
    private List<SportTypeArrayBean> sportTypeArray;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTplId() {
        return tplId;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public int getState() {
        return state;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDiscount() {
        return discount;
    }

    public int getLimitPrice() {
        return limitPrice;
    }

    public int getSuitType() {
        return suitType;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public boolean isLimitUsetime() {
        return limitUsetime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isLimitHolidayUsetime() {
        return limitHolidayUsetime;
    }

    public String getHolidayStartTime() {
        return holidayStartTime;
    }

    public String getHolidayEndTime() {
        return holidayEndTime;
    }

    public List<SportTypeArrayBean> getSportTypeArray() {
        return sportTypeArray;
    }

    public static class SportTypeArrayBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
