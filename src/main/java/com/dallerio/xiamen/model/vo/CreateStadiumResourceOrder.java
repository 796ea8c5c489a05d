/*
 * Request body for booking field time. It has fixed channel, order type and remark defaults plus
 * one OrderDetailFieldBean per booked block, and it can be used wherever a CartOrder is expected.
 * All fields are public and mutable.
 */
package com.dallerio.xiamen.model.vo;

import com.dallerio.xiamen.model.domain.shoppingcart.CartOrder;

import java.util.List;

/**
 * Body of a field booking order: one line per booked block.
 */
public class CreateStadiumResourceOrder implements CartOrder {

    public int channel = 24;//设备来源
    public int orderType = 1;//订单类型 场地预订
    public String remark = "android";
    /**
     * Each entry books one field for one time span on one date; the constructor stores the
     * caller's list itself, not a copy.
     */
    public List<OrderDetailFieldBean> orderField;

    public CreateStadiumResourceOrder(List<OrderDetailFieldBean> orderField) {
        this.orderField = orderField;
    }

    public static class OrderDetailFieldBean {

        public String fieldId;
        public String fieldName;
        public String resourceDate;
        public String beginTime;
        public String endTime;

        public OrderDetailFieldBean(String fieldId, String fieldName, String resourceDate, String beginTime, String endTime) {
            this.fieldId = fieldId;
            this.fieldName = fieldName;
            this.resourceDate = resourceDate;
            this.beginTime = beginTime;
            this.endTime = endTime;
        }
    }
}
