/*
 * A Serializable record of an id, comment, integer type and string value, so it can be passed
 * whole as an Intent or Bundle extra; every field is read-only here.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

public class SignRecordEntity implements Serializable {

    private String id;
    private String comment;
    private int type;
    private String value;

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
