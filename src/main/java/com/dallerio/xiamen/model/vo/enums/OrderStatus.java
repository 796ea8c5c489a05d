/*
 * Maps each order state to the integer the service uses. The codes are not contiguous (1, then 7
 * to 11), so compare against getStatus rather than ordinal.
 */
package com.dallerio.xiamen.model.vo.enums;

/**
 * Order status codes as the order service sends them in orderStatus.
 */
public enum OrderStatus {

    PAYABLE(1),         // 待支付
    PAID(7),            // 已支付
    FINISH(8),          // 已完成
    CLOSE(9),           // 已关闭
    PART_REFUND(10),    // 部分退款
    FULL_REFUND(11);    // 全部退款

    private final int status;

    OrderStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
