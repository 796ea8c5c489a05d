/*
 * Full details of one match: name, sport type name, background link, city and address, an int
 * state, a real-name code, disclaimer HTML and four long times. It is Serializable and also sits
 * as matchInfo inside MatchOrderEntity, so every field type here must stay serializable for an
 * order to serialize.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

public class MatchDetailEntity implements Serializable {

    private String id;
    private String matchName;
    private String sportTypeName;
    private String backgroundHref;
    private String city;
    private String address;
    private int state;
    /**
     * An int code rather than a boolean; the getter returns the raw value.
     */
    private int needRealName;
    /**
     * HTML markup held as text, meant to be rendered rather than shown as is.
     */
    private String disclaimerHtml;
    private long upStartTime;
    private long upEndTime;
    private long startTime;
    private long endTime;

    public String getId() {
        return id;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getSportTypeName() {
        return sportTypeName;
    }

    public String getBackgroundHref() {
        return backgroundHref;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public int getState() {
        return state;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getDisclaimerHtml() {
        return disclaimerHtml;
    }

    public long getUpStartTime() {
        return upStartTime;
    }

    public long getUpEndTime() {
        return upEndTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
