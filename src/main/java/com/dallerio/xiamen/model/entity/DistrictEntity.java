/*
 * A district's code and name, both read-only; AppDataManager keeps a list of these in the current
 * city and copies them between cities.
 */
package com.dallerio.xiamen.model.entity;

import java.io.Serializable;

public class DistrictEntity implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
