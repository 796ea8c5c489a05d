/*
 * Generic response envelope in which status, code and message fields travel with a payload of type
 * T in data. All fields are public and mutable. message and sub_message start as empty strings
 * rather than null. toString prints every field, including data through its own toString.
 */
package com.dallerio.xiamen.v3.model.bean;

/**
 * data T数据 父类
 */
public class BaseResult<T> {
    public int status;
    public int code;
    public String message = "";
    public String sub_message = "";
    public String method;
    public long timestamp;
    public String moreinfo;
    public String uri;
    /**
     * success is held as a String, unlike the int status and code.
     */
    public String success;
    public T data;

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "status=" + status +
                ", success='" + success + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", sub_message='" + sub_message + '\'' +
                ", method='" + method + '\'' +
                ", timestamp=" + timestamp +
                ", moreinfo='" + moreinfo + '\'' +
                ", uri='" + uri + '\'' +
                ", data=" + data +
                '}';
    }
}
