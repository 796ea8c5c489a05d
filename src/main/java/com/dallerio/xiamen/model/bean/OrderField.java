/*
 * Serializable record of one booked field or ticket line within an order, holding venue, time,
 * price, payment, ticket and entrance data in public fields. toString lists every field except
 * isShowQrc. Beyond that flag, no field has an initializer, so values come only from whoever fills
 * the public fields.
 */
package com.dallerio.xiamen.model.bean;

import java.io.Serializable;

public class OrderField implements Serializable {


    /**
     * amount and price are separate longs; this class never computes one from the other or from
     * ticketNum.
     */
    public long amount;
    public String fieldName;
    public String sportType;
    /**
     * Coordinates are kept as strings here, unlike the doubles used by Location.
     */
    public String latitude;
    public String paymentStatusMsg;
    public String stadiumName;
    public String telephone;
    public String orderFieldId;
    public String bookPhone;
    public String resourceDate;
    public String mainPictureUrl;
    public String tenantId;
    public String stadiumItemName;
    public String beginTime;
    public String endTime;
    /**
     * paymentStatus is a numeric code and paymentStatusMsg its own text field; nothing keeps the
     * two in step.
     */
    public int paymentStatus;
    public String introduction;
    public String longitude;
    public String entranceTime;
    public String entranceBeginTime;
    public String stadiumTicketId;
    public String ticketPeriodText;
    public String orderDetailId;
    public String stadiumItemId;
    /**
     * ticketPeriod and ticketPeriodText are likewise a separate code and text, set independently.
     */
    public int ticketPeriod;
    public boolean entranceStatus;
    public long price;
    public int ticketNum;
    /**
     * An int code; an unset value reads as 0.
     */
    public int entranceCode;
    public String entranceEndTime;
    public String stadiumId;
    public String orderDate;
    public String ticketName;
    /**
     * The only field with an explicit initializer, and the only one left out of toString.
     */
    public boolean isShowQrc = false;

    /**
     * Null strings are printed inside the quotes as 'null', and numbers and booleans are printed
     * without quotes.
     */
    @Override
    public String toString() {
        return "OrderField{" +
                "amount=" + amount +
                ", fieldName='" + fieldName + '\'' +
                ", sportType='" + sportType + '\'' +
                ", latitude='" + latitude + '\'' +
                ", paymentStatusMsg='" + paymentStatusMsg + '\'' +
                ", stadiumName='" + stadiumName + '\'' +
                ", telephone='" + telephone + '\'' +
                ", orderFieldId='" + orderFieldId + '\'' +
                ", bookPhone='" + bookPhone + '\'' +
                ", resourceDate='" + resourceDate + '\'' +
                ", mainPictureUrl='" + mainPictureUrl + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", stadiumItemName='" + stadiumItemName + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", paymentStatus=" + paymentStatus +
                ", introduction='" + introduction + '\'' +
                ", longitude='" + longitude + '\'' +
                ", entranceTime='" + entranceTime + '\'' +
                ", entranceBeginTime='" + entranceBeginTime + '\'' +
                ", stadiumTicketId='" + stadiumTicketId + '\'' +
                ", ticketPeriodText='" + ticketPeriodText + '\'' +
                ", orderDetailId='" + orderDetailId + '\'' +
                ", stadiumItemId='" + stadiumItemId + '\'' +
                ", ticketPeriod=" + ticketPeriod +
                ", entranceStatus=" + entranceStatus +
                ", price=" + price +
                ", ticketNum=" + ticketNum +
                ", entranceCode=" + entranceCode +
                ", entranceEndTime='" + entranceEndTime + '\'' +
                ", stadiumId='" + stadiumId + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", ticketName='" + ticketName + '\'' +
                '}';
    }
}
