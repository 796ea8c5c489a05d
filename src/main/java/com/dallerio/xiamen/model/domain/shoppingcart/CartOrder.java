package com.dallerio.xiamen.model.domain.shoppingcart;

/**
 * 由购物车生成的订单
 *
 */
public interface CartOrder {
    // 此接口作为标识,内部无实现
}
