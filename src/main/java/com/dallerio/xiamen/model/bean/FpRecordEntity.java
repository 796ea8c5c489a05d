/*
 * Holds one invoice record, extending AbstractEntity: order and invoice ids, receiver and address
 * details, delivery number and company, amount and fee totals, the invoice type as a code and as
 * text, a check flag with its time, a payment status, and updateBy. Every field is private and is
 * read or replaced only through its own getter/setter pair, with no validation or derived values.
 * Nothing in the class keeps related fields consistent with one another, so each setter changes
 * just its own field.
 */
package com.dallerio.xiamen.model.bean;

import com.dallerio.xiamen.model.entity.AbstractEntity;

public class FpRecordEntity extends AbstractEntity {

	private String orderId;
	private String receiverName;
	private String receiverPhone;
	/**
	 * invoiceArress and receiverAddress are separate fields with separate accessors, so writing
	 * one leaves the other as it was.
	 */
	private String invoiceArress;
	private String fastNo;
	/**
	 * The int amounts and fees (invoiceAmount, totalInvocieFee, invoiceServiceFee) default to 0
	 * and are never summed or compared in this class.
	 */
	private int invoiceAmount;
	/**
	 * Times are kept as strings; nothing here parses or formats them.
	 */
	private String createdTimeTxt;
	/**
	 * Defaults to false; its accessors are named isIsChecked and setIsChecked, keeping the field's
	 * prefix.
	 */
	private boolean isChecked;
	private String checkTime;
	private String receiverAddress;
	private String taxpayerNo;
	private int totalInvocieFee;
	private String invoiceId;
	private int invoiceServiceFee;
	private String receiverTitle;
	private String fastCompany;
	/**
	 * invoiceType holds a numeric code and invoiceTypeText a separate display string; setting one
	 * does not update the other.
	 */
	private int invoiceType;
	private String invoiceTypeText;
	/**
	 * A plain int with no constants defined here for its values, so an unset status reads as 0.
	 */
	private int paymentStatus;
	private String updateBy;

	public String getInvoiceTypeText() {
		return invoiceTypeText;
	}

	public void setInvoiceTypeText(String invoiceTypeText) {
		this.invoiceTypeText = invoiceTypeText;
	}

	public String getCreatedTimeTxt() {
		return createdTimeTxt;
	}

	public void setCreatedTimeTxt(String createdTimeTxt) {
		this.createdTimeTxt = createdTimeTxt;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getInvoiceArress() {
		return invoiceArress;
	}

	public void setInvoiceArress(String invoiceArress) {
		this.invoiceArress = invoiceArress;
	}

	public String getFastNo() {
		return fastNo;
	}

	public void setFastNo(String fastNo) {
		this.fastNo = fastNo;
	}

	public int getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setInvoiceAmount(int invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	public int getInvoiceServiceFee() {
		return invoiceServiceFee;
	}

	public void setInvoiceServiceFee(int invoiceServiceFee) {
		this.invoiceServiceFee = invoiceServiceFee;
	}

	public String getReceiverTitle() {
		return receiverTitle;
	}

	public void setReceiverTitle(String receiverTitle) {
		this.receiverTitle = receiverTitle;
	}

	public boolean isIsChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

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

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public int getTotalInvocieFee() {
		return totalInvocieFee;
	}

	public void setTotalInvocieFee(int totalInvocieFee) {
		this.totalInvocieFee = totalInvocieFee;
	}

	public String getFastCompany() {
		return fastCompany;
	}

	public void setFastCompany(String fastCompany) {
		this.fastCompany = fastCompany;
	}

	public int getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(int invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

	public int getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(int paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
}
