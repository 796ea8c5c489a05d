/*
 * Pairs a stadium id with its name; both are read-only.
 */
package com.dallerio.xiamen.model.entity;

public class ApplyVenueStadiumEntity {

    private String id;
    private String stadiumName;

    public String getId() {
        return id;
    }

    public String getStadiumName() {
        return stadiumName;
    }
}
