/*
 * One institution payment order: id, order number, a long amount, and int state and activation
 * codes. It implements Serializable, so the whole object can pass through Java serialization.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

public class InstitutePayEntity implements Serializable {

    private String id;
    private String orderNo;
    private long amount;
    private int state;
    private int activation;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getAmount() {
        return amount;
    }

    public int getState() {
        return state;
    }

    public int getActivation() {
        return activation;
    }
}
