/*
 * One refund record: the amount as a long, plus status and creation-time texts that arrive already
 * formatted, exposed only through getters.
 */
package com.dallerio.xiamen.model.entity;

public class RefundRecordEntity {

    private long refundAmount;
    private String refundStatusText;
    private String createdTimeText;

    public long getRefundAmount() {
        return refundAmount;
    }

    public String getRefundStatusText() {
        return refundStatusText;
    }

    public String getCreatedTimeText() {
        return createdTimeText;
    }
}
