/*
 * A mutable pair of auth token and User, both set and read through plain accessors; nothing ties
 * the two together, so callers must update them as a unit.
 */
package com.dallerio.xiamen.model.vo;

import com.dallerio.xiamen.model.bean.User;

/**
 * The login state: token and user. Also posted on EventBus when the login state changes.
 */
public class UserInfo {

    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
