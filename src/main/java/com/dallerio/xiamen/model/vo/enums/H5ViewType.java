/*
 * Describes an H5 page by a numeric type, a label and a full URL, and offers four shared instances
 * for the match and training home pages and the user's own lists. Each URL is built once, at class
 * initialization, by appending a hash route to ApiService.getHostUrl("WX"). For both training
 * entries the ternary compares two identical literals, so the zjg course routes are the ones used.
 */
package com.dallerio.xiamen.model.vo.enums;

import com.dallerio.xiamen.v3.net.ApiService;

import java.io.Serializable;

/**
 * @description h5界面的类型
 */
public class H5ViewType implements Serializable{

    private static final long serialVersionUID = -6996417721744637473L;

    /**
     * Codes 1 to 4 are the types passed to MATCH, TRAIN, MY_MATCH and MY_TRAIN in that order.
     */
    public static final int T_MATCH = 1;
    public static final int T_TRAIN = 2;
    public static final int T_MY_MATCH = 3;
    public static final int T_MY_TRAIN = 4;

    /**
     * 赛事首页
     */
    public static final H5ViewType MATCH = new H5ViewType(T_MATCH, "赛事", ApiService.getHostUrl("WX") + "main.html#/match/home");

    /**
     * 培训首页
     */
    public static final H5ViewType TRAIN = new H5ViewType(T_TRAIN, "培训", ApiService.getHostUrl("WX") + ("xiamen".equals("xiamen") ? "/main.html#/zjg/course/index" : "/main.html#/tj/course/index"));

    /**
     * 我的赛事
     */
    public static final H5ViewType MY_MATCH = new H5ViewType(T_MY_MATCH, "我的赛事", ApiService.getHostUrl("WX") + "main.html#/match/myList");

    /**
     * 我的培训
     */
    public static final H5ViewType MY_TRAIN = new H5ViewType(T_MY_TRAIN, "我的培训", ApiService.getHostUrl("WX") + ("xiamen".equals("xiamen") ? "/main.html#/zjg/course/myTrain" : "/main.html#/course/myTrain"));

    private String text;

    private int type;

    private String url;

    public H5ViewType(int type, String text, String url) {
        this.type = type;
        this.text = text;
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The shared static instances are ordinary objects, so a setter called on one changes it for
     * every holder of that constant.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
