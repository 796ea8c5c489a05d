/*
 * Shows a horizontal strip of booked time blocks with a running total price and a commit button,
 * and switches to a tips panel when the cart is empty. The cart list lives only in the adapter.
 * addGoods, removeGoods and resetCartView change that list through the adapter, then call
 * refreshCartView to recompute the total and toggle the panels. Tapping a row sends its position
 * through the remove listener to removeGoods. removeGoods sets the block back to type 3, the type
 * StadiumResourcesView gives free resources; added blocks get type 4.
 */
package com.dallerio.xiamen.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.selbemex.library.util.LayoutTransitionUtil;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.bean.FieldResource;
import com.dallerio.xiamen.util.AmountUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 说明： 场地资源预订购物结算 View
 */
public class StadiumResourcesShoppingCartView extends LinearLayout {
    /**
     * Divisor for the row width computed in onCreateViewHolder.
     */
    private static final int COLUMN = 4;

    @BindView(R.id.rv_cart)
    RecyclerView rvCart;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.ll_order_view)
    LinearLayout llOrderView;
    @BindView(R.id.rl_tips)
    LinearLayout rlTips;

    private ShoppingCartAdapter cartAdapter;
    private Context mContext;

    public StadiumResourcesShoppingCartView(Context context) {
        this(context, null);
    }

    public StadiumResourcesShoppingCartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StadiumResourcesShoppingCartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_shopping_cart, this);
        LayoutTransitionUtil.transition(context, this);
        // Binding must follow inflation so the IDs exist, and must come before initCart, which
        // uses rvCart.
        ButterKnife.bind(this);
        initCart();
    }

    private void initCart() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvCart.setLayoutManager(layoutManager);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        cartAdapter = new ShoppingCartAdapter();
        // The listener is set before the adapter is attached, so holders created later get a click
        // handler. The position is the holder's layout position and indexes the same list that
        // getGoods returns.
        cartAdapter.setOnRemoveListener((view, position) -> removeGoods(getGoods().get(position)));
        rvCart.setAdapter(cartAdapter);
    }

    /**
     * 清空购物车
     */
    public void resetCartView() {
        cartAdapter.resetCartView();
        refreshCartView();
    }

    /**
     * 添加商品到购物车
     *
     * @param view 商品
     */
    public void addGoods(ResourcesBlockView view) {
        view.setType(4);
        cartAdapter.addGoods(view);
        refreshCartView();
    }

    /**
     * 从购物车内移除商品
     *
     * @param view view
     */
    public void removeGoods(ResourcesBlockView view) {
        view.setType(3);
        cartAdapter.removeGoods(view);
        refreshCartView();
    }

    /**
     * The total is summed over every cart block on each call rather than kept incrementally, so it
     * stays correct after any add, remove or reset. An empty or null list hides the order row and
     * shows the tips panel.
     */
    private void refreshCartView() {
        List<ResourcesBlockView> goods = getGoods();
        if (goods != null && goods.size() > 0) {
            rlTips.setVisibility(GONE);
            llOrderView.setVisibility(VISIBLE);
            long allPrice = 0;
            for (ResourcesBlockView good : goods) {
                // Example: blocks priced 5000 and 3000 give allPrice 8000, which AmountUtil
                // formats for display.
                allPrice += good.getBean().price;
            }
            tvPrice.setText(AmountUtil.convertCNPrice(allPrice));
            llPayment.setEnabled(cartAdapter.getItemCount() > 0);
        } else {
            llOrderView.setVisibility(GONE);
            rlTips.setVisibility(VISIBLE);
        }
    }

    public List<ResourcesBlockView> getGoods() {
        return cartAdapter.getGoods();
    }

    /**
     * throttleFirst passes the first click of each one-second window and drops the rest, so a
     * quick double tap reaches action1 once.
     */
    public void setOrderCommitAction(Action1<Void> action1) {
        RxView.clicks(tvCommit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(action1);
    }

    /**
     * The outer view reads this adapter's list by reference through getGoods, so changes made here
     * show there at once.
     */
    static class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.RvHolder> {
        private List<ResourcesBlockView> mGoods = new ArrayList<>();
        private OnGoodsRemoveListener removeListener;

        @Override
        public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart, null);

            WindowManager windowManager = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Example on a screen 1080 pixels wide: 1080 / 4 = 270 plus 1080 / 25 = 43 (integer
            // division) gives rows 313 pixels wide.
            int item_width = displayMetrics.widthPixels / COLUMN + displayMetrics.widthPixels / 25;

            view.setLayoutParams(new ViewGroup.LayoutParams(item_width, ViewGroup.LayoutParams.WRAP_CONTENT));

            RvHolder rvHolder = new RvHolder(view);

            // Holders created while no listener is set keep no click handler.
            if (removeListener != null)
                rvHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeListener.onRemove(v, rvHolder.getLayoutPosition());
                    }
                });

            return rvHolder;
        }

        @Override
        public void onBindViewHolder(RvHolder holder, int position) {
            FieldResource bean = mGoods.get(position).getBean();
            // Row text is the start and end periods joined by a dash, for example "08:00-09:00".
            holder.tvTime.setText(bean.start_period + "-" + bean.end_period);
            holder.tvFieldName.setText(bean.fieldName);
        }

        @Override
        public int getItemCount() {
            return mGoods.size();
        }

        public void setOnRemoveListener(OnGoodsRemoveListener removeListener) {
            this.removeListener = removeListener;
        }

        /**
         * Returns the live list itself; a caller that changes it must notify the adapter.
         */
        public List<ResourcesBlockView> getGoods() {
            return mGoods;
        }

        /**
         * 清空购物车
         */
        public void resetCartView() {
            mGoods.clear();
            this.notifyDataSetChanged();
        }

        /**
         * 添加商品到购物车
         *
         * @param view 商品
         */
        public void addGoods(ResourcesBlockView view) {
            mGoods.add(view);
            // The first item after an empty state triggers a full refresh; later items are
            // announced as inserted at the tail index.
            if (mGoods.size() != 1)
                this.notifyItemInserted(mGoods.size() - 1);
            else
                this.notifyDataSetChanged();
        }

        /**
         * 从购物车内移除商品
         *
         * @param view view
         */
        public void removeGoods(ResourcesBlockView view) {
            // The view must already be in the cart. The index is taken before removal so
            // notifyItemRemoved gets the old position.
            int position = mGoods.indexOf(view);
            mGoods.remove(position);
            if (mGoods.size() == 0)
                this.notifyDataSetChanged();
            else
                this.notifyItemRemoved(position);
        }

        public interface OnGoodsRemoveListener {
            void onRemove(View v, int position);
        }

        static class RvHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_field_name)
            TextView tvFieldName;

            public RvHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
