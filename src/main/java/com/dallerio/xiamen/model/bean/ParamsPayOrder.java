/*
 * Payment parameters passed between Android components as a Parcelable. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.dallerio.xiamen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamsPayOrder implements Parcelable {
    public double couponAmount;
    public double payAmount;
    public String payReturnesult;
    public int paymentType;
    /**
     * Not written to or read from the parcel, so after a round trip it is back to the empty
     * string.
     */
    public String pyOrdrNo="";

    public ParamsPayOrder(){}

    /**
     * Reads couponAmount, payAmount, payReturnesult and paymentType in that order; changing one
     * side alone shifts every later value.
     */
    protected ParamsPayOrder(Parcel in) {
        couponAmount = in.readDouble();
        payAmount = in.readDouble();
        payReturnesult = in.readString();
        paymentType = in.readInt();
    }

    public static final Creator<ParamsPayOrder> CREATOR = new Creator<ParamsPayOrder>() {
        @Override
        public ParamsPayOrder createFromParcel(Parcel in) {
            return new ParamsPayOrder(in);
        }

        @Override
        public ParamsPayOrder[] newArray(int size) {
            return new ParamsPayOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(couponAmount);
        dest.writeDouble(payAmount);
        dest.writeString(payReturnesult);
        dest.writeInt(paymentType);
    }
}
