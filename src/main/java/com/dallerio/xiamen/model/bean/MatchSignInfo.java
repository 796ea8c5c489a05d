/*
 * Holds one sign-up entry's name, sex, phone and certificate number. sex is an int code and the
 * rest are strings, all of them read-only.
 */
package com.dallerio.xiamen.model.bean;

public class MatchSignInfo {

    private String name;
    private int sex;
    private String phone;
    private String certificateNo;

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getCertificateNo() {
        return certificateNo;
    }
}
