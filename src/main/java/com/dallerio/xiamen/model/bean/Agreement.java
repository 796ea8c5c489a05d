/*
 * Carries one content string, which can only be read through its getter.
 */
package com.dallerio.xiamen.model.bean;

public class Agreement {

    private String content;

    public String getContent() {
        return content;
    }
}
