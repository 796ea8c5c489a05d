/*
 * View holder that caches child view lookups by ID, so findViewById normally runs once per ID per
 * holder.
 */
package com.dallerio.xiamen.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    RecyclerViewHolder(View itemView) {
        super(itemView);
    }

	/**
	 * 通过viewId获取控件
	 */
	View getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			// An ID that is not found stores null, so later calls search again.
			view = itemView.findViewById(viewId);
			mViews.put(viewId, view);
		}

		return view;
	}
}
