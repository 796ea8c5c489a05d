/*
 * Coupon record with public mutable fields and no accessors, so callers read and assign the fields
 * directly. Unset ints default to 0 and unset strings to null.
 */
package com.dallerio.xiamen.bean.coupons;

public class Coupon {
    public int id;
    public int amount;
    public String start_time;
    public String end_time;
    public String remarks;
    public int coupon_group_id;//优惠券组的id
    public int user_id;
    public String creation_time;
    public String coupon_no;
    public String status;
    public int order_id;
    public boolean available;//true,可用
}
