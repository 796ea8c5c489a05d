/*
 * One recharge option: an id, a message text and the amount actually paid, plus a public flag the
 * UI sets to mark the selected option.
 */
package com.dallerio.xiamen.model.entity;

public class RechargeRule {

    public boolean isCheck;//界面用：是否选中
    private String id;
    private String message;
    private int actualPayAmount;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getActualPayAmount() {
        return actualPayAmount;
    }
}
