/*
 * Holds a team member's name, phone, sex and member type, each read through a getter. It is
 * Serializable, so it can travel in an Intent extra or a Bundle.
 */
package com.dallerio.xiamen.model;

import java.io.Serializable;

public class TeamMemberEntity implements Serializable {

    private String name;
    private String phone;
    private int sex;
    private int memberType;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public int getMemberType() {
        return memberType;
    }
}
