/*
 * Serializable holder for one sport type code, exposed through a plain getter and setter with no
 * validation.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

/**
 * @Description 项目分类
 */
public class SportTypeEntuty implements Serializable {

    private String sportTypeCode;

    public String getSportTypeCode() {
        return sportTypeCode;
    }

    public void setSportTypeCode(String sportTypeCode) {
        this.sportTypeCode = sportTypeCode;
    }
}
