/*
 * An entity that carries one boolean flag, read with isIsCollect and written with setIsCollect,
 * which is false until set.
 */
package com.dallerio.xiamen.bean;

import com.dallerio.xiamen.model.entity.AbstractEntity;

public class CollectBean extends AbstractEntity {
	private boolean isCollect;

	public boolean isIsCollect() {
		return isCollect;
	}

	public void setIsCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}
}
