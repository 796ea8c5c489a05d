/*
 * Holds a dataList of MacthListEntity items. The field has package access rather than private, so
 * same-package code can read and replace it directly.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;
import java.util.List;

public class MatchOldListEntity implements Serializable {
    List<MacthListEntity> dataList;

    public List<MacthListEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<MacthListEntity> dataList) {
        this.dataList = dataList;
    }
}
