/*
 * Holds an id, a name and a picture string, each exposed only through a getter.
 */
package com.dallerio.xiamen.model.bean;

public class MatchSpecial {

    private String id;
    private String name;
    private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
