/*
 * Holds an area's code, its parent's code and its name. AreaDialog hands this to its callback when
 * a row is tapped.
 */
package com.dallerio.xiamen.model.bean;

public class AreaBean {

    private int code;
    private int parentCode;
    private String name;

    public int getCode() {
        return code;
    }

    public int getParentCode() {
        return parentCode;
    }

    public String getName() {
        return name;
    }
}
