/*
 * Wraps a list of MatchOrderEntity records in dataList; the list is null until set and is kept by
 * reference.
 */
package com.dallerio.xiamen.model.entity;

import java.util.List;

public class MatchOrderListEntity {

    private List<MatchOrderEntity> dataList;

    public List<MatchOrderEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<MatchOrderEntity> dataList) {
        this.dataList = dataList;
    }
}
