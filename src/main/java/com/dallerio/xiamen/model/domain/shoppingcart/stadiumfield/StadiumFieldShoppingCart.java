/*
 * Keeps a stadium booking cart whose goods list lives in a StadiumResourcesShoppingCartView
 * instead of in this class: add, remove and clear change the view first, then notify the optional
 * listener. Adding is capped at maxCount, and updateGoods sends an available block to add or
 * remove according to its type. getCartOrder turns each block's FieldResource into one order
 * detail line. Both commitOrder and the view's commit action deliver that order to the listener,
 * and the view's action is wired only inside setCartOperationListener.
 */
package com.dallerio.xiamen.model.domain.shoppingcart.stadiumfield;

import com.dallerio.xiamen.model.bean.FieldResource;
import com.dallerio.xiamen.model.domain.shoppingcart.CartOperationListener;
import com.dallerio.xiamen.model.domain.shoppingcart.ShoppingCart;
import com.dallerio.xiamen.model.vo.CreateStadiumResourceOrder;
import com.dallerio.xiamen.view.ResourcesBlockView;
import com.dallerio.xiamen.view.StadiumResourcesShoppingCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * 场地中购物车与控件的关联
 *
 */
public class StadiumFieldShoppingCart implements ShoppingCart<ResourcesBlockView, CreateStadiumResourceOrder> {

    private CartOperationListener<ResourcesBlockView, CreateStadiumResourceOrder> cartOperationListener;

    /**
     * The view is the only store of goods, and getCartGoods reads straight from it, so both the
     * count checked in addGoods and the order lines come from the view.
     */
    private StadiumResourcesShoppingCartView mShoppingCartView;
    private int maxCount;

    public StadiumFieldShoppingCart(StadiumResourcesShoppingCartView shoppingCartView, int maxCount) {
        mShoppingCartView = shoppingCartView;
        this.maxCount = maxCount;
    }

    @Override
    public void addGoods(ResourcesBlockView goods) {
        // With maxCount 3 and three goods already in the view, a fourth add sees size 3, leaves
        // the view unchanged and fires onCartGoodsFull instead of onCartGoodsAdd.
        if (getCartGoods().size() < maxCount) {
            mShoppingCartView.addGoods(goods);
            if (cartOperationListener != null) {
                cartOperationListener.onCartGoodsAdd(goods);
            }
        } else {
            if (cartOperationListener != null) {
                cartOperationListener.onCartGoodsFull();
            }
        }
    }

    @Override
    public void removeGoods(ResourcesBlockView goods) {
        mShoppingCartView.removeGoods(goods);
        if (cartOperationListener != null) {
            cartOperationListener.onCartGoodsRemove(goods);
        }
    }

    @Override
    public boolean updateGoods(ResourcesBlockView goods) {
        // An unavailable block skips both branches but still triggers onCartGoodsUpdate. Type 3
        // adds, type 4 removes, any other type changes nothing, and the result is true in every
        // case.
        if (goods.getBean().isAvailable()) {
            switch (goods.type) {
                case 3:
                    addGoods(goods);
                    break;
                case 4:
                    removeGoods(goods);
                    break;
            }
        }
        if (cartOperationListener != null) {
            cartOperationListener.onCartGoodsUpdate(goods);
        }
        return true;
    }

    @Override
    public void clearGoods() {
        mShoppingCartView.resetCartView();
        if (cartOperationListener != null) {
            cartOperationListener.onCartGoodsClear();
        }
    }

    @Override
    public CreateStadiumResourceOrder getCartOrder() {
        List<CreateStadiumResourceOrder.OrderDetailFieldBean> orderDetailFieldBeanList = new ArrayList<>();
        // Details are added in the order the view returns its goods, and an empty cart yields an
        // order with an empty detail list.
        for (ResourcesBlockView cartGoods : mShoppingCartView.getGoods()) {
            FieldResource block = cartGoods.getBean();
            CreateStadiumResourceOrder.OrderDetailFieldBean orderDetailFieldBean = new CreateStadiumResourceOrder
                    .OrderDetailFieldBean(block.field_id, block.fieldName, block.period_date, block.start_period, block.end_period);
            orderDetailFieldBeanList.add(orderDetailFieldBean);
        }

        return new CreateStadiumResourceOrder(orderDetailFieldBeanList);
    }

    @Override
    public void commitOrder() {
        // The order is built only when a listener exists, so committing with no listener set does
        // nothing at all.
        if (cartOperationListener != null) {
            CreateStadiumResourceOrder cartOrder = getCartOrder();
            cartOperationListener.onOrderCommit(cartOrder);
        }
    }

    @Override
    public List<ResourcesBlockView> getCartGoods() {
        return mShoppingCartView.getGoods();
    }

    @Override
    public void setCartOperationListener(CartOperationListener<ResourcesBlockView, CreateStadiumResourceOrder> cartOperationListener) {
        this.cartOperationListener = cartOperationListener;
        // The view's commit action calls getCartOrder at the moment of each commit, so the order
        // reflects the goods held then, not those held when the listener was set.
        mShoppingCartView.setOrderCommitAction(v -> {
            cartOperationListener.onOrderCommit(getCartOrder());
        });
    }

    @Override
    public CartOperationListener<ResourcesBlockView, CreateStadiumResourceOrder> getCartOperationListener() {
        return cartOperationListener;
    }
}
