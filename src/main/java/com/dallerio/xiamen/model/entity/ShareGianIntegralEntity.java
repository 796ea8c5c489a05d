/*
 * Holds a send flag and a count, read through isIsSend and getTimes.
 */
package com.dallerio.xiamen.model.entity;

public class ShareGianIntegralEntity {

    private boolean isSend;
    private int times;

    public boolean isIsSend() {
        return isSend;
    }

    public int getTimes() {
        return times;
    }
}
