/*
 * Carries the access and refresh tokens of a token answer; AppDataManager stores the access token
 * with a "Bearer " prefix.
 */
package com.dallerio.xiamen.model.bean;

public class TokenResponse {

    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
