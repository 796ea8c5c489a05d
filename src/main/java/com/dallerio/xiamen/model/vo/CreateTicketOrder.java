/*
 * Builds a ticket order payload with public fields: user id, channel, order type, remark and a
 * list of ticket id and quantity pairs.
 */
package com.dallerio.xiamen.model.vo;

import java.util.List;

public class CreateTicketOrder{

    /**
     * channel : 24
     * orderType : 2
     * remark : android
     * userId : userId
     * orderTicket : [{"stadiumTicketId":"1","ticketNum":1},{"stadiumTicketId":"2","ticketNum":1}]
     */

    public int channel;//设备来源	24
    public int orderType;//订单类型	必填	2
    public String remark;//备注	choice	android
    public String userId;//用户id
    public List<OrderTicketBean> orderTicket;

    public CreateTicketOrder(String userId, List<OrderTicketBean> orderTickets) {
        // Delegates with channel 24, orderType 2 and remark android, the same values shown in the
        // sample above.
        this(userId,24,2,"android",orderTickets);
    }

    public CreateTicketOrder(String userId, int channel, int orderType, String remark, List<OrderTicketBean> orderTicket) {
        this.channel = channel;
        this.orderType = orderType;
        this.remark = remark;
        // The list reference is stored as passed, not copied, so later changes to that list show
        // in this order.
        this.orderTicket = orderTicket;
        this.userId = userId;
    }

    public static class OrderTicketBean{
        /**
         * stadiumTicketId : 1
         * ticketNum : 1
         */

        public String stadiumTicketId;//门票id	必填	1
        public int ticketNum;//购票数量	num  	必填	1

        /**
         * Leaves stadiumTicketId null and ticketNum zero until the public fields are assigned.
         */
        public OrderTicketBean(){}
        public OrderTicketBean(String stadiumTicketId, int ticketNum) {
            this.stadiumTicketId = stadiumTicketId;
            this.ticketNum = ticketNum;
        }
    }
}
