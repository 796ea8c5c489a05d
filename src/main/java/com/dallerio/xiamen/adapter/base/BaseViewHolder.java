/*
 * Base RecyclerView holder that keeps the item's root view, so subclasses and adapters can reach
 * it through getView.
 */
package com.dallerio.xiamen.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

	private View contentView;

	public BaseViewHolder(View contentView) {
		super(contentView);
		this.contentView = contentView;
	}

	public View getView() {
		return contentView;
	}
}
