package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

public class SportType implements Serializable {

    public boolean isChecked;//界面用：是否选中
    private String code;
    private String codeName;
    private String icon;
    private int orderNo;

    public String getCode() {
        return code;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getOrderNo() {
        return orderNo;
    }
}
