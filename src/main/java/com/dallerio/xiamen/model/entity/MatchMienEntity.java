/*
 * A match photo link plus a check flag; unlike the link, the flag can be set, so selection state
 * lives on the item itself.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

public class MatchMienEntity implements Serializable {

    private String photoURL;
    private boolean check;//界面用：是否选中

    public String getPhotoURL() {
        return photoURL;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
