/*
 * Invoice details: the amount as a long, an int title type, the receiver title and taxpayer
 * number, and the receiver's name, phone and address. Fields are read-only; the amount stays 0 and
 * the strings stay null when the answer omits them.
 */
package com.dallerio.xiamen.model.entity;

public class FpNumEntity {

    private long invoiceAmount;
    private int titleType;
    private String receiverTitle;
    private String taxpayerNo;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;

    public long getInvoiceAmount() {
        return invoiceAmount;
    }

    public int getTitleType() {
        return titleType;
    }

    public String getReceiverTitle() {
        return receiverTitle;
    }

    public String getTaxpayerNo() {
        return taxpayerNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }
}
