/*
 * Holds a single id string, read through getId and never set by this class.
 */
package com.dallerio.xiamen.model.entity;

public class SaveInfoEntity {

    private String id;

    public String getId() {
        return id;
    }
}
