/*
 * A Serializable membership card tied to a tenant. It carries card and category identity, card
 * type and status codes, balance, remaining times, a validity end text, the stadium, the holder's
 * ID number and image URLs. Only cardId and cardType can be changed after loading. Being
 * Serializable, a card can be passed whole to another screen.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

public class TenantCardEntity implements Serializable {

    private String id;
    private String cardId;
    private String cardNo;
    private String cardCategoryId;
    private String categoryName;
    /**
     * type and cardType are separate int fields, and only cardType has a setter.
     */
    private int type;
    private int cardType;
    private String cardTypeName;
    private int cardStatus;
    /**
     * balance is an int while times is a string, so callers must parse times themselves before
     * doing arithmetic with it.
     */
    private int balance;
    private String times;
    private String valEndTime;
    private String stadiumName;
    private String tenantId;
    /**
     * Holds the holder's ID number as received; IDCardUtil can check such strings.
     */
    private String idCard;
    private String backgroundURl;
    private String cardHeadURL;

    public String getId() {
        return id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardCategoryId() {
        return cardCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getType() {
        return type;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public int getBalance() {
        return balance;
    }

    public String getTimes() {
        return times;
    }

    public String getValEndTime() {
        return valEndTime;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBackgroundURl() {
        return backgroundURl;
    }

    public String getCardHeadURL() {
        return cardHeadURL;
    }
}
