/*
 * Holds one match sign-up order: identifiers, the match and chosen subject, the entrant's personal
 * details, amounts, payment and review codes, times, sign-up records and team members. It is
 * Serializable and nests MatchDetailEntity, SubjectEntity, SignRecordEntity and TeamMemberEntity,
 * so those types must be serializable for the whole order to serialize. MatchSignEntity extends it
 * with the match id and check-in state.
 */
package com.dallerio.xiamen.model.entity;

import com.dallerio.xiamen.model.TeamMemberEntity;

import java.io.Serializable;
import java.util.List;

public class MatchOrderEntity implements Serializable {

    /**
     * id, orderId and orderNo are separate fields; none is derived from another here.
     */
    private String id;
    private String orderId;
    private String orderNo;
    private String matchNo;
    private String matchName;
    private String subjectId;
    private String subjectName;
    /**
     * The only field with a setter, so the subject object can be replaced after loading while
     * subjectId and subjectName keep their loaded values.
     */
    private SubjectEntity matchSubject;
    private MatchDetailEntity matchInfo;
    private String teamName;
    private String name;
    private int sex;
    private String phone;
    private String certificateNo;
    private String invitationCode;
    private String joinUserId;
    private int memberType;
    /**
     * Amounts are longs with no unit fixed here; couponAmount and refundAmount are kept apart from
     * expenses, and nothing in this class subtracts them.
     */
    private long expenses;
    private long couponAmount;
    private long refundAmount;
    /**
     * payment, confirmPay and review are raw int codes passed through unchanged; isPassText
     * already holds display text.
     */
    private int payment;
    private int confirmPay;
    private int review;
    private String isPassText;
    private String remarks;
    private long createdTime;
    private long currentTime;
    private List<SignRecordEntity> signRecordInfo;
    private List<TeamMemberEntity> teamMemberList;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public SubjectEntity getMatchSubject() {
        return matchSubject;
    }

    public void setMatchSubject(SubjectEntity matchSubject) {
        this.matchSubject = matchSubject;
    }

    public MatchDetailEntity getMatchInfo() {
        return matchInfo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getJoinUserId() {
        return joinUserId;
    }

    public int getMemberType() {
        return memberType;
    }

    public long getExpenses() {
        return expenses;
    }

    public long getCouponAmount() {
        return couponAmount;
    }

    public long getRefundAmount() {
        return refundAmount;
    }

    public int getPayment() {
        return payment;
    }

    public int getConfirmPay() {
        return confirmPay;
    }

    public int getReview() {
        return review;
    }

    public String getIsPassText() {
        return isPassText;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public List<SignRecordEntity> getSignRecordInfo() {
        return signRecordInfo;
    }

    public List<TeamMemberEntity> getTeamMemberList() {
        return teamMemberList;
    }
}
