package com.dallerio.xiamen.model.entity;

public class MatchRemakeEntity {

    private String outlineHtml;

    public String getOutlineHtml() {
        return outlineHtml;
    }
}
