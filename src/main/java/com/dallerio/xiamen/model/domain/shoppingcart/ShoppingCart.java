/*
 * Defines a cart that is generic over its goods and order types: mutating calls change the goods
 * list, getCartOrder builds an order from that list, and the listener set through
 * setCartOperationListener is told about each change and commit.
 */
package com.dallerio.xiamen.model.domain.shoppingcart;

import java.util.List;

public interface ShoppingCart<G extends CartGoods, O extends CartOrder> {

    /**
     * 向购物车添加商品
     */
    void addGoods(G goods);

    /**
     * 移除购物车的商品
     */
    void removeGoods(G goods);

    /**
     * 更新购物车商品
     * @return 购物车是否进行了更新
     */
    boolean updateGoods(G goods);

    /**
     * 清空购物车
     */
    void clearGoods();

    /**
     * 由购物车订单生成订单对象
     */
    O getCartOrder();

    /**
     * 生成订单
     */
    void commitOrder();

    /**
     * 获得当前购物车的所有商品
     */
    List<G> getCartGoods();

    /**
     * 设置购物车操作监听器
     */
    void setCartOperationListener(CartOperationListener<G, O> cartOperationListener);

    /**
     * 获得购物车的操作监听器
     */
    CartOperationListener<G, O> getCartOperationListener();
}
