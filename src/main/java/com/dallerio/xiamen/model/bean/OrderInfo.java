/*
 * Serializable order summary holding money amounts, status codes with their display text, venue
 * and user data, payment parameters, a JSON-field holder and a list of OrderField lines. Most
 * fields are public; couponAmount and confirmPay are private and reached only through getters and
 * setters. No amount is derived from another inside the class, and no status code is checked
 * against its text. toString prints most fields, but leaves out couponId,
 * cancelBookingTenantHours, orderJsonField and confirmPay.
 */
package com.dallerio.xiamen.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {


    public String couponId;
    public String orderId;
    public String userPhone;
    public long refundTotalAmount;
    public String latitude;
    /**
     * Typed as Object, so any value can be held, and toString prints it through its own toString.
     */
    public Object failInfo;
    public Object orderAttr;
    public String stadiumImage;
    /**
     * channel, orderStatus and orderType are int codes, paired with the text fields channelMsg,
     * orderStatusMsg and orderTypeMsg, which are set independently.
     */
    public int channel;
    public int orderStatus;
    /**
     * The long amounts (discount, order, actual, refund, coupon return) are stored as given; no
     * total or difference is computed here.
     */
    public long discountAmount;
    public int orderType;
    public String stadiumName;
    public String orderTypeMsg;
    public String remark;
    /**
     * Private unlike its neighbours, so callers must use getCouponAmount and setCouponAmount.
     */
    private long couponAmount;
    public long orderAmount;
    public String orderTime;
    public String cancelOrderTime;
    public String mainPictureUrl;
    public String channelMsg;
    public String paymentTime;
    public long couponReturnAmount;
    public String stadiumId;
    public String introduction;
    public String longitude;
    public String orderStatusMsg;
    public String orderNo;
    public String address;
    public String sportType;
    public long actualAmount;
    public String telephone;
    public String userName;
    public String userId;
    public String stadiumItemId;
    public String stadiumItemName;
    public String fieldName;
    public int commented;
    public int invoiceStatus;
    public String resourceDate;
    public String tenantId;
    public double cancelBookingTenantHours;
    /**
     * ParamsPayOrder does not override toString, so this field appears in OrderInfo's toString as
     * the default class-and-hash text.
     */
    public ParamsPayOrder paramsPayOrder;
    /**
     * Lines of the order; toString appends the whole list, so a null list prints as null.
     */
    public List<OrderField> orderField;

    public OrderJsonField orderJsonField;


    public int getConfirmPay() {
        return confirmPay;
    }

    public void setConfirmPay(int confirmPay) {
        this.confirmPay = confirmPay;
    }

    /**
     * Declared after its accessors; it defaults to 0 until setConfirmPay is called.
     */
    private int confirmPay;


    public long getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(long couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * invoiceStatus and commented are ints but are printed inside quotes, e.g. invoiceStatus='1'.
     */
    @Override
    public String toString() {
        return "OrderInfo{" +
                "orderType=" + orderType +
                ", orderId='" + orderId + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", refundTotalAmount=" + refundTotalAmount +
                ", latitude='" + latitude + '\'' +
                ", channel=" + channel +
                ", orderStatus=" + orderStatus +
                ", discountAmount=" + discountAmount +
                ", stadiumName='" + stadiumName + '\'' +
                ", orderTypeMsg='" + orderTypeMsg + '\'' +
                ", remark='" + remark + '\'' +
                ", couponAmount=" + couponAmount +
                ", orderAmount=" + orderAmount +
                ", orderTime='" + orderTime + '\'' +
                ", cancelOrderTime='" + cancelOrderTime + '\'' +
                ", mainPictureUrl='" + mainPictureUrl + '\'' +
                ", channelMsg='" + channelMsg + '\'' +
                ", failInfo=" + failInfo +
                ", paymentTime='" + paymentTime + '\'' +
                ", couponReturnAmount=" + couponReturnAmount +
                ", stadiumId='" + stadiumId + '\'' +
                ", introduction='" + introduction + '\'' +
                ", longitude='" + longitude + '\'' +
                ", orderStatusMsg='" + orderStatusMsg + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", address='" + address + '\'' +
                ", sportType='" + sportType + '\'' +
                ", actualAmount=" + actualAmount +
                ", telephone='" + telephone + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", stadiumItemId='" + stadiumItemId + '\'' +
                ", stadiumImage='" + stadiumImage + '\'' +
                ", stadiumItemName='" + stadiumItemName + '\'' +
                ", orderAttr=" + orderAttr +
                ", fieldName='" + fieldName + '\'' +
                ", resourceDate='" + resourceDate + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", invoiceStatus='" + invoiceStatus + '\'' +
                ", commented='" + commented + '\'' +
                ", orderField=" + orderField +
                ", paramsPayOrder=" + paramsPayOrder +
                '}';
    }
}
