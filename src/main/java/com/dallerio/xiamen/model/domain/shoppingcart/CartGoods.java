package com.dallerio.xiamen.model.domain.shoppingcart;

/**
 * 购物车中的商品
 *
 */
public interface CartGoods {
    // 此接口作为标识,内部无实现
}
