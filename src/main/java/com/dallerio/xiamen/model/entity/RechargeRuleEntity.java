/*
 * Wraps a list of RechargeRule items in dataList, null until set and kept by reference, with no
 * other state.
 */
package com.dallerio.xiamen.model.entity;

import java.util.List;

public class RechargeRuleEntity {

    private List<RechargeRule> dataList;

    public List<RechargeRule> getDataList() {
        return dataList;
    }

    public void setDataList(List<RechargeRule> dataList) {
        this.dataList = dataList;
    }
}
