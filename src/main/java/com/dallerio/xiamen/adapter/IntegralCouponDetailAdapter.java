/*
 * Displays one coupon detail record as a fixed four-row list: a head row at position 0 and footer
 * rows after it. Callers supply data through update, which replaces the entity and redraws; until
 * then the list is empty. A click in the head row is forwarded to an optional OnCommitListener set
 * through setOnCommitListener.
 */
package com.dallerio.xiamen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dallerio.xiamen.holder.CouponDerailHeadHolder;
import com.dallerio.xiamen.holder.CouponDetailFooterHolder;
import com.dallerio.xiamen.model.entity.CouponDetailEntity;

public class IntegralCouponDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private CouponDetailEntity entity;

    /**
     * View type for position 0; FOOTER covers every other position.
     */
    private static final int HEAD = 0x000001;

    private static final int FOOTER = 0x000002;

    private OnCommitListener onCommitListener;

    public IntegralCouponDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    public void update(CouponDetailEntity entity) {
        this.entity = entity;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == HEAD) {
            // Holders build their own views from the context; the parent ViewGroup is not used.
            return new CouponDerailHeadHolder(mContext);
        } else {
            return new CouponDetailFooterHolder(mContext);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CouponDerailHeadHolder) {
            ((CouponDerailHeadHolder) holder).update(entity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is read at click time, so one set after binding still receives
                    // the click.
                    if (onCommitListener != null) {
                        onCommitListener.onCommit();
                    }

                }
            });
        } else if (holder instanceof CouponDetailFooterHolder) {

            ((CouponDetailFooterHolder) holder).update(entity, position);
        }


    }

    @Override
    public int getItemCount() {
        // Zero rows while no entity is set, otherwise always four, whatever the entity holds.
        return entity == null ? 0 : 4;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD : FOOTER;
    }


    /**
     * Callback run when the head row's click listener fires.
     */
    public interface OnCommitListener {
        void onCommit();
    }
}
