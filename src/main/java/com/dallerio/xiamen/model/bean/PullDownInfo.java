/*
 * Holds an id, a message, a type code and a notice. Unlike the other beans in these files it has
 * setters, so callers can build or change entries themselves. type reads 0 until it is set.
 */
package com.dallerio.xiamen.model.bean;

public class PullDownInfo {

    private String id;
    private String msg;
    private int type;
    private String notice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
