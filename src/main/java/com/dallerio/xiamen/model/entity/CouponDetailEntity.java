/*
 * Describes one exchangeable coupon product: name, description, integral cost as text, voucher
 * template id and price, online flag, validity as display text, and the venues where it applies.
 * All fields are read-only except venueList, whose setter lets the list be swapped on a loaded
 * instance.
 */
package com.dallerio.xiamen.model.entity;

import java.util.List;

public class CouponDetailEntity {

    private String id;
    private String productName;
    private String productDes;
    private String integral;
    private String voucherTplId;
    private boolean online;
    private String startTimeText;
    private String endTimeText;
    private VoucherTemplate voucherTemplate;
    private List<CouponVenueEntity> venueList;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDes() {
        return productDes;
    }

    public String getIntegral() {
        return integral;
    }

    public String getVoucherTplId() {
        return voucherTplId;
    }

    public boolean isOnline() {
        return online;
    }

    public String getStartTimeText() {
        return startTimeText;
    }

    public String getEndTimeText() {
        return endTimeText;
    }

    public VoucherTemplate getVoucherTemplate() {
        return voucherTemplate;
    }

    public List<CouponVenueEntity> getVenueList() {
        return venueList;
    }

    /**
     * Stores the reference only; the list is not copied, so later changes to it show through.
     */
    public void setVenueList(List<CouponVenueEntity> venueList) {
        this.venueList = venueList;
    }

    /**
     * Holds only the voucher price, an int read through getPrice.
     */
    public static class VoucherTemplate {

        private int price;

        public int getPrice() {
            return price;
        }
    }
}
