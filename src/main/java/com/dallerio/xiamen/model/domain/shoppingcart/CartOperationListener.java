/*
 * Defines the six events a shopping cart reports to its observer: goods added, removed or updated,
 * cart cleared, cart full, and order committed with the built order.
 */
package com.dallerio.xiamen.model.domain.shoppingcart;

public interface CartOperationListener<G extends CartGoods, O extends CartOrder> {
    /**
     * 添加商品
     */
    void onCartGoodsAdd(G goods);

    /**
     * 移除商品
     */
    void onCartGoodsRemove(G goods);

    /**
     * 更新商品数据
     */
    void onCartGoodsUpdate(G goods);

    /**
     * 清空购物车
     */
    void onCartGoodsClear();

    /**
     * 超过最大可预约数量后的提醒
     */
    void onCartGoodsFull();

    /**
     * 提交订单
     */
    void onOrderCommit(O order);
}
