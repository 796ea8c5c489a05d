/*
 * A Serializable sign-up subject of a match. It carries identity, the fee and payment mode,
 * head-count limits, team size and discount settings, and several long timestamps. Being
 * Serializable, it can be handed between screens whole. Its primitive fields default to 0 or false
 * when absent from the source data, and only disclaimerHtml, startTime and endTime can be changed
 * after loading.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

public class SubjectEntity implements Serializable {

    private String id;
    private String matchId;
    private String matchName;
    private String subject;
    private int type;
    private int payMode;
    /**
     * expenses is a long amount whose unit is set by whoever supplies it, not here.
     */
    private long expenses;
    private String identityCheck;
    /**
     * signCount, baseNum and maxNum are independent ints; nothing here checks signCount against
     * maxNum.
     */
    private int signCount;
    private int baseNum;
    private int maxNum;
    private boolean display;
    private int teamNum;
    private int teamNumMin;
    private int teamDiscountNumber;
    /**
     * teamDiscountPrice is a double while expenses is a long, so combining them needs an explicit
     * conversion.
     */
    private double teamDiscountPrice;
    /**
     * All six long times are kept as raw numbers; callers do the formatting and comparison.
     */
    private long upStartTime;
    private long upEndTime;
    private long gameTime;
    private long gameEndTime;
    private long startTime;
    private long endTime;
    /**
     * Holds HTML markup as a plain string; rendering it is up to the caller.
     */
    private String disclaimerHtml;

    public String getId() {
        return id;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getSubject() {
        return subject;
    }

    public int getType() {
        return type;
    }

    public int getPayMode() {
        return payMode;
    }

    public long getExpenses() {
        return expenses;
    }

    public String getIdentityCheck() {
        return identityCheck;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getBaseNum() {
        return baseNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public boolean isDisplay() {
        return display;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public int getTeamNumMin() {
        return teamNumMin;
    }

    public int getTeamDiscountNumber() {
        return teamDiscountNumber;
    }

    public double getTeamDiscountPrice() {
        return teamDiscountPrice;
    }

    public long getUpStartTime() {
        return upStartTime;
    }

    public long getUpEndTime() {
        return upEndTime;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getGameEndTime() {
        return gameEndTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getDisclaimerHtml() {
        return disclaimerHtml;
    }

    public void setDisclaimerHtml(String disclaimerHtml) {
        this.disclaimerHtml = disclaimerHtml;
    }
}
