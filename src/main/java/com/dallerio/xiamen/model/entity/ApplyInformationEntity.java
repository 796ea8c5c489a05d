/*
 * One application information item: comment, remarks and value text with int type and state codes;
 * fields are read-only and the codes pass through uninterpreted.
 */
package com.dallerio.xiamen.model.entity;

public class ApplyInformationEntity {

    private String comment;
    private String remarks;
    private int type;
    private int state;
    private String value;

    public String getComment() {
        return comment;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getValue() {
        return value;
    }
}
