/*
 * Holds the user's profile; AppDataManager keeps it inside UserInfo and saves it with the token
 * whenever setCurrentUser receives a non-null user. Username and mobile have only getters, while
 * id, name, avatar, gender, real name, ID card and the certification flag have setters, so the
 * held copy can be changed in place. A changed copy reaches storage only when AppDataManager saves
 * the user info again.
 */
package com.dallerio.xiamen.model.bean;

public class User {

    private String id;
    private String username;
    private String name;
    private String avatar;
    private String gender;
    private String mobile;
    private String realName;
    private String idCard;
    /**
     * Primitive boolean, so it reads false whenever the answer omits it.
     */
    private boolean idCertification;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean isIdCertification() {
        return idCertification;
    }

    public void setIdCertification(boolean idCertification) {
        this.idCertification = idCertification;
    }
}
