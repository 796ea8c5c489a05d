/*
 * Holds the receiver and tax details for an invoice, together with three whole-number amounts: the
 * amount already invoiced, the amount still available to invoice and the delivery fee. Every field
 * is read and replaced through its own getter/setter pair. No amount is derived from the others
 * here, and no field is checked or validated.
 */
package com.dallerio.xiamen.model.bean;

public class FPInfo {

  /**
   * String fields stay null until their setter is called, and each getter returns the stored value
   * unchanged.
   */
  private String receiverName;//收件人姓名
  private String receiverTitle;// 抬头（发票抬头）
  private String receiverPhone;// 电话（发票收件人电话）
  private String receiverAddress;//地址
  private String taxpayerNo;// 纳税人识别号
  /**
   * The amounts are plain ints, so an unset amount reads as 0 and fractions cannot be held; this
   * class does no unit scaling or rounding.
   */
  private int invoicedAmount;// 已开票金额（已开票金额。）
  private int canInvoiceAmount;// 可开票金额（可开票金额。）
  private int fastAmount;// 快递运费（快递运费。）

  public String getReceiverAddress() {
    return receiverAddress;
  }

  public void setReceiverAddress(String receiverAddress) {
    this.receiverAddress = receiverAddress;
  }

  public String getTaxpayerNo() {
    return taxpayerNo;
  }

  public void setTaxpayerNo(String taxpayerNo) {
    this.taxpayerNo = taxpayerNo;
  }

  public int getCanInvoiceAmount() {
    return canInvoiceAmount;
  }

  public void setCanInvoiceAmount(int canInvoiceAmount) {
    this.canInvoiceAmount = canInvoiceAmount;
  }

  public String getReceiverPhone() {
    return receiverPhone;
  }

  public void setReceiverPhone(String receiverPhone) {
    this.receiverPhone = receiverPhone;
  }

  public int getInvoicedAmount() {
    return invoicedAmount;
  }

  public void setInvoicedAmount(int invoicedAmount) {
    this.invoicedAmount = invoicedAmount;
  }


  public String getReceiverName() {
    return receiverName;
  }

  public void setReceiverName(String receiverName) {
    this.receiverName = receiverName;
  }

  public String getReceiverTitle() {
    return receiverTitle;
  }

  public void setReceiverTitle(String receiverTitle) {
    this.receiverTitle = receiverTitle;
  }

  public int getFastAmount() {
    return fastAmount;
  }

  public void setFastAmount(int fastAmount) {
    this.fastAmount = fastAmount;
  }


}
