/*
 * Pairs an institute id with its name, both strings that can only be read.
 */
package com.dallerio.xiamen.model.bean;

public class InstituteBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
