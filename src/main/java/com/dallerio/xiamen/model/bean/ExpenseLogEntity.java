/*
 * Holds one expense-log record: order id and type, type, note, pay types, member amount, member
 * times, balance, times, validity end and operation time. Only orderType and memtimes are ints.
 * The amounts, balance and times are strings, so any arithmetic needs parsing first, and all
 * fields can only be read.
 */
package com.dallerio.xiamen.model.bean;

public class ExpenseLogEntity {

    private String orderId;
    private int orderType;
    private String type;
    private String note;
    private String payTypes;
    private String memAmount;
    private int memtimes;
    private String balance;
    private String times;
    private String valEndTime;
    private String operationTimeS;

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public String getPayTypes() {
        return payTypes;
    }

    public String getMemAmount() {
        return memAmount;
    }

    public int getMemtimes() {
        return memtimes;
    }

    public String getBalance() {
        return balance;
    }

    public String getTimes() {
        return times;
    }

    public String getValEndTime() {
        return valEndTime;
    }

    public String getOperationTimeS() {
        return operationTimeS;
    }
}
