/*
 * A news category with an id and a display name, readable only through getters.
 */
package com.dallerio.xiamen.model.entity;

public class NewsTypeEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
