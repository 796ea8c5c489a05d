/*
 * Carries the input of a login or SMS-verification step in one object, built by whichever of five
 * constructors matches the step, each filling a different subset of fields. Fields that a
 * constructor does not take stay null, false or zero, so callers read only the fields their step
 * sets.
 */
package com.dallerio.xiamen.model.vo;

import android.support.annotation.NonNull;

public class AuthInfo {
    private String username;
    private String password;
    private String verificationCode;
    private boolean isVerificationCode;
    private int smsCodeType;// 验证码类型
    private boolean isRememberUsername;
    private boolean isRememberPassword;

    public AuthInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Only username and smsCodeType are set; password and verificationCode stay null.
     */
    public AuthInfo(@NonNull String username, int smsCodeType) {
        this.username = username;
        this.smsCodeType = smsCodeType;
    }

    public AuthInfo(@NonNull String username, @NonNull String password, @NonNull String verificationCode) {
        this.username = username;
        this.password = password;
        this.verificationCode = verificationCode;
    }

    /**
     * Password stays null here; the boolean sets isVerificationCode, not either remember option.
     */
    public AuthInfo(@NonNull String username, @NonNull String verificationCode, boolean isVerificationCode) {
        this.username = username;
        this.verificationCode = verificationCode;
        this.isVerificationCode = isVerificationCode;
    }
    /**
     * Verification code stays null and isVerificationCode false; only the two remember choices are
     * added to the credentials.
     */
    public AuthInfo(@NonNull String username, @NonNull String password, boolean isRememberUsername, boolean isRememberPassword) {
        this.username = username;
        this.password = password;
        this.isRememberUsername = isRememberUsername;
        this.isRememberPassword = isRememberPassword;
    }
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public boolean isVerificationCode() {
        return isVerificationCode;
    }

    /**
     * Overloads the String setter of the same name; the argument type picks the target, so passing
     * a boolean changes only the flag and leaves the code text as it was.
     */
    public void setVerificationCode(boolean verificationCode) {
        isVerificationCode = verificationCode;
    }

    public int getSmsCodeType() {
        return smsCodeType;
    }

    public void setSmsCodeType(int smsCodeType) {
        this.smsCodeType = smsCodeType;
    }

    public boolean isRememberUsername() {
        return isRememberUsername;
    }

    public void setRememberUsername(boolean rememberUsername) {
        isRememberUsername = rememberUsername;
    }

    public boolean isRememberPassword() {
        return isRememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        isRememberPassword = rememberPassword;
    }
}
