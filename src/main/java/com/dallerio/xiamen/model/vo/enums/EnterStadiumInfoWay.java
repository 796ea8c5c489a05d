/*
 * Maps each way of reaching a stadium's detail view to a label and an integer code, with static
 * lookups from a code back to its label or constant.
 */
package com.dallerio.xiamen.model.vo.enums;

/**
 * 进入场馆详情的方式
 * 0 默认方式
 * 1 地图
 * 2 分类筛选
 * 3 我的收藏
 * 4 搜索界面
 */
public enum EnterStadiumInfoWay {

    DEFAULT("默认", 0),
    MAP("地图", 1),
    CATEGORY("分类筛选", 2),
    COLLECT("我的收藏", 3),
    SEARCH("搜索界面",4);

    private final String text;

    private final int value;

    EnterStadiumInfoWay(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans all five constants; an unmatched code such as 7 yields an empty string, not null.
     */
    public static String getText(int value) {
        EnterStadiumInfoWay[] enums = EnterStadiumInfoWay.values();
        for (EnterStadiumInfoWay e : enums) {
            if (e.getValue() == value) {
                return e.getText();
            }
        }
        return "";
    }

    /**
     * Same scan as getText(int), but an unmatched code returns null, so callers must check before
     * use.
     */
    public static EnterStadiumInfoWay getEnum(int value) {
        for (EnterStadiumInfoWay e : EnterStadiumInfoWay.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return null;
    }
}
