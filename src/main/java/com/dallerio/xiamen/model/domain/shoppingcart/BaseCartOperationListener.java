/*
 * Turns six RxJava actions into a cart listener: the constructor stores one action per callback,
 * and each overridden callback forwards its argument to the matching action. Any action may be
 * null, and a null action turns that event into a no-op, so callers pass null for events they do
 * not handle.
 */
package com.dallerio.xiamen.model.domain.shoppingcart;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 方便开发人员通过Action的形式监听回调
 *
 */
public class BaseCartOperationListener<G extends CartGoods, O extends CartOrder> extends AbstractCartOperationListener<G, O> {

    /**
     * All six fields are final and set once in the constructor, so the set of actions cannot
     * change afterwards; a different set needs a new listener instance.
     */
    private final Action1<G> onCartGoodsAdd;
    private final Action1<G> onCartGoodsRemove;
    private final Action1<G> onCartGoodsUpdate;
    private final Action0 onCartGoodsClear;
    private final Action0 onCartGoodsFull;
    private final Action1<O> onOrderCommit;

    public BaseCartOperationListener(Action1<G> onCartGoodsAdd, Action1<G> onCartGoodsRemove, Action1<G> onCartGoodsUpdate,
            Action0 onCartGoodsClear, Action0 onCartGoodsFull, Action1<O> onOrderCommit) {
        this.onCartGoodsAdd = onCartGoodsAdd;
        this.onCartGoodsRemove = onCartGoodsRemove;
        this.onCartGoodsUpdate = onCartGoodsUpdate;
        this.onCartGoodsClear = onCartGoodsClear;
        this.onCartGoodsFull = onCartGoodsFull;
        this.onOrderCommit = onOrderCommit;
    }

    @Override
    public void onCartGoodsAdd(G goods) {
        // This null check is what makes passing null for an unwanted event legal; without it, a
        // skipped action would throw NullPointerException as soon as the cart fired that event.
        if (onCartGoodsAdd != null)
            onCartGoodsAdd.call(goods);
    }

    @Override
    public void onCartGoodsRemove(G goods) {
        if (onCartGoodsRemove != null)
            onCartGoodsRemove.call(goods);
    }

    @Override
    public void onCartGoodsUpdate(G goods) {
        if (onCartGoodsUpdate != null)
            onCartGoodsUpdate.call(goods);
    }

    @Override
    public void onCartGoodsClear() {
        if (onCartGoodsClear != null)
            onCartGoodsClear.call();
    }

    @Override
    public void onCartGoodsFull() {
        if (onCartGoodsFull != null)
            onCartGoodsFull.call();
    }

    @Override
    public void onOrderCommit(O order) {
        if (onOrderCommit != null)
            onOrderCommit.call(order);
    }
}
