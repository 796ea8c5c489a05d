/*
 * Holds a code and a message string, both read-only.
 */
package com.dallerio.xiamen.model.entity;

public class IdentifyEntify {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
