/*
 * Stores one venue ticket's data in public fields with no methods, so callers read and assign
 * every value directly.
 */
package com.dallerio.xiamen.model.entity;

/**
 * 场馆门票信息
 */
public class StadiumTicketEntity {

    public String id;
    public String stadiumId;
    public String stadiumItemId;
    public String stadiumItemName;
    public String ticketName;
    public String remark;
    public long price;
    public int ticketPeriod;

    public boolean timeLimited;
    public String hours;
    public String entranceBeginTime;
    public String entranceEndTime;

    public int ticketNum;
    public boolean disabled;
    public String notice;
    /**
     * Starts false for every new instance, independent of any incoming notice text.
     */
    public boolean isShowNotice = false;
    public String updatedBy;
    public long createdTime;
    public String createdBy;
    public long validBeginDate;
    public long validEndDate;

    public boolean quantityLimited;
    public int quantityPerDay;
    public int soldNum;
    public int buyToday;
    /**
     * Initialised to -1 rather than 0, unlike the other int fields, so a fresh instance can be
     * told apart from one explicitly set to 0.
     */
    public int max = -1;
    public String creatorId;
    public String tenantId;
    public float application;
    public String updaterId;
}
