/*
 * Holds only a user type string, read through its getter.
 */
package com.dallerio.xiamen.model.bean;

public class UserState {

    private String userType;

    public String getUserType() {
        return userType;
    }
}
