/*
 * Two int counts, messages and cards, which stay 0 when absent.
 */
package com.dallerio.xiamen.model.entity;

public class MsgAndCardNumEntity {

    private int msgNum;
    private int cardNum;

    public int getMsgNum() {
        return msgNum;
    }

    public int getCardNum() {
        return cardNum;
    }
}
