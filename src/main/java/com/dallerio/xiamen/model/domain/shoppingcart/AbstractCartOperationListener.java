/*
 * Gives every CartOperationListener callback an empty body, so a subclass overrides only the cart
 * events it cares about and all other events are silently ignored.
 */
package com.dallerio.xiamen.model.domain.shoppingcart;

/**
 * 购物车操作监听适配器
 * 开发人员可以创建只想重写的部分的回调
 *
 */
public abstract class AbstractCartOperationListener<G extends CartGoods, O extends CartOrder> implements CartOperationListener<G, O> {

    @Override
    public void onCartGoodsAdd(G goods) {

    }

    @Override
    public void onCartGoodsRemove(G goods) {

    }

    @Override
    public void onCartGoodsUpdate(G goods) {

    }

    @Override
    public void onCartGoodsClear() {

    }

    @Override
    public void onCartGoodsFull() {

    }

    @Override
    public void onOrderCommit(O order) {

    }
}
