/*
 * Wraps the list of vouchers that can be used on an order. Each entry is a MyCouponEntity subtype
 * that adds no members, and getUseList returns the held list, which may be null.
 */
package com.dallerio.xiamen.model.bean;

import com.dallerio.xiamen.model.entity.MyCouponEntity;

import java.util.List;

public class DiscountOrderInfo {

    private List<DiscountOrderBean> useList;

    public List<DiscountOrderBean> getUseList() {
        return useList;
    }

    /**
     * A voucher usable on this order.
     */
    public static class DiscountOrderBean extends MyCouponEntity {
    }
}
