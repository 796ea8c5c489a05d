package com.dallerio.xiamen.model.entity;

/**
 * @Description 项目分类
 */
public class SportTypeEntuty {

    /**
     * Only the code is held. It is null when the key is absent.
     */
    private String sportTypeCode;

    public String getSportTypeCode() {
        return sportTypeCode;
    }

    public void setSportTypeCode(String sportTypeCode) {
        this.sportTypeCode = sportTypeCode;
    }
}
