/*
 * Gives subclasses a read-only id and creation time and makes them Serializable; neither field has
 * a setter.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

/**
 * Fields every stored record carries.
 */
public class AbstractEntity implements Serializable {

    private String id;
    private long createdTime;

    public String getId() {
        return id;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
