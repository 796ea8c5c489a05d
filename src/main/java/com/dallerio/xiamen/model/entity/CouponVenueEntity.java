/*
 * One entry of CouponDetailEntity's venue list, holding only the stadium name.
 */
package com.dallerio.xiamen.model.entity;

public class CouponVenueEntity {

    private String stadiumName;

    public String getStadiumName() {
        return stadiumName;
    }
}
