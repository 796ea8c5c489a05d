/*
 * Carries one record of twenty-two fields through plain getters and setters with no checks. The
 * fields are mostly strings, with a few int, long and boolean values. The class implements
 * Serializable with no custom hooks, so default Java serialization writes all of its fields, none
 * of which are transient. toString builds a single-line text of most fields, not all, for printing
 * or logging.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

public class MatchGradeEntity implements Serializable{

    /**
     * Prints twenty fields in declaration order, from orderNo through expenses; sf810713 and
     * sf811707, declared after them, do not appear. String values are wrapped in single quotes and
     * number or boolean values are not. An unset orderNo therefore prints as orderNo='null', while
     * an unset gradeNo prints as gradeNo=0.
     */
    @Override
    public String
    toString() {
        return "MatchGradeEntity{" +
                "orderNo='" + orderNo + '\'' +
                ", matchName='" + matchName + '\'' +
                ", subject='" + subject + '\'' +
                ", gradeNo=" + gradeNo +
                ", sf1085955327='" + sf1085955327 + '\'' +
                ", certificateNo='" + certificateNo + '\'' +
                ", sf734362='" + sf734362 + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", recordId='" + recordId + '\'' +
                ", review='" + review + '\'' +
                ", signIn=" + signIn +
                ", matchNo='" + matchNo + '\'' +
                ", payment='" + payment + '\'' +
                ", sf784100='" + sf784100 + '\'' +
                ", paymentTime=" + paymentTime +
                ", joinUserId='" + joinUserId + '\'' +
                ", downloadStatus='" + downloadStatus + '\'' +
                ", sf25022344='" + sf25022344 + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", expenses=" + expenses +
                '}';
    }

    /**
     * These twenty fields appear in toString in this same order; a field added here is only
     * printed if it is also added to toString.
     */
    private String orderNo;
    private String matchName;
    private String subject;
    /**
     * gradeNo and expenses are ints and signIn is a boolean, so when unset they read as 0 and
     * false rather than null, unlike the String fields.
     */
    private int gradeNo;
    private String sf1085955327;
    private String certificateNo;
    private String sf734362;
    private String paymentType;
    private String recordId;
    private String review;
    private boolean signIn;
    private String matchNo;
    private String payment;
    private String sf784100;
    /**
     * paymentTime is a long that reads 0 when no value was set; this class does not define its
     * unit.
     */
    private long paymentTime;
    private String joinUserId;
    /**
     * downloadStatus, like review and paymentType, is a free String; no set of allowed values is
     * enforced here.
     */
    private String downloadStatus;
    private String sf25022344;
    private String invitationCode;
    private int expenses;

    /**
     * sf810713 and sf811707 have getters and setters like the other fields but are left out of
     * toString, so they never show in its output.
     */
    private String sf810713;

    private String sf811707;


    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getGradeNo() {
        return gradeNo;
    }

    public void setGradeNo(int gradeNo) {
        this.gradeNo = gradeNo;
    }

    public String getSf1085955327() {
        return sf1085955327;
    }

    public void setSf1085955327(String sf1085955327) {
        this.sf1085955327 = sf1085955327;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getSf734362() {
        return sf734362;
    }

    public void setSf734362(String sf734362) {
        this.sf734362 = sf734362;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    /**
     * The boolean accessor uses the isSignIn form rather than getSignIn, which follows the
     * JavaBeans naming rule for boolean properties.
     */
    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getSf784100() {
        return sf784100;
    }

    public void setSf784100(String sf784100) {
        this.sf784100 = sf784100;
    }

    public long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getJoinUserId() {
        return joinUserId;
    }

    public void setJoinUserId(String joinUserId) {
        this.joinUserId = joinUserId;
    }

    public String getSf25022344() {
        return sf25022344;
    }

    public void setSf25022344(String sf25022344) {
        this.sf25022344 = sf25022344;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public int getExpenses() {
        return expenses;
    }

    public void setExpenses(int expenses) {
        this.expenses = expenses;
    }

    public String getSf810713() {
        return sf810713;
    }

    public void setSf810713(String sf810713) {
        this.sf810713 = sf810713;
    }

    public String getSf811707() {
        return sf811707;
    }

    public void setSf811707(String sf811707) {
        this.sf811707 = sf811707;
    }
}
