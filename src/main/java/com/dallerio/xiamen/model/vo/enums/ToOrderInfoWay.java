/*
 * Wraps an int telling how the order detail screen was reached, so it can pass between Android
 * components as a Parcelable. Static factories build each of the three known ways, and
 * writeToParcel and the parcel constructor must handle the single int field in the same order.
 */
package com.dallerio.xiamen.model.vo.enums;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 去往详情的方式
 */
public class ToOrderInfoWay implements Parcelable {

    /**
     * Source-retained and memberless, this annotation leaves nothing in class files and checks no
     * values by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WAY {
    }

//    0 普通终端-订单列表
//    1 普通终端-订单列表-点击支付
//    2 普通终端-提交订单后，点击支付跳转订单详情
    public final static int ORDER_LIST = 0;
    public final static int ORDER_LIST_PAID = 1;
    public final static int ORDER_CREATE_PAID = 2;

    private int way;

    public int getWay() {
        return way;
    }

    public ToOrderInfoWay(int way) {
        this.way = way;
    }

    public static ToOrderInfoWay orderList1() {
        return new ToOrderInfoWay(ORDER_LIST);
    }

    public static ToOrderInfoWay orderListPaid() {
        return new ToOrderInfoWay(ORDER_LIST_PAID);
    }

    public static ToOrderInfoWay orderCreatePaid() {
        return new ToOrderInfoWay(ORDER_CREATE_PAID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the way code; the parcel constructor reads it back with readInt, so any new
        // field must be added to both in the same order.
        dest.writeInt(this.way);
    }

    protected ToOrderInfoWay(Parcel in) {
        this.way = in.readInt();
    }

    public static final Parcelable.Creator<ToOrderInfoWay> CREATOR = new Parcelable.Creator<ToOrderInfoWay>() {
        @Override
        public ToOrderInfoWay createFromParcel(Parcel source) {
            return new ToOrderInfoWay(source);
        }

        @Override
        public ToOrderInfoWay[] newArray(int size) {
            return new ToOrderInfoWay[size];
        }
    };
}
