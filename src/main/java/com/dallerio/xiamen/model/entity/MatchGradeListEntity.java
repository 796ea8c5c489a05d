/*
 * Wraps a list of MatchGradeEntity records in one dataList field; the list is null until set and
 * is stored by reference.
 */
package com.dallerio.xiamen.model.entity;

import java.util.List;

public class MatchGradeListEntity {

    private List<MatchGradeEntity> dataList;

    public List<MatchGradeEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<MatchGradeEntity> dataList) {
        this.dataList = dataList;
    }
}
