/*
 * Holds a coach profile: id, name, avatar, tag, sport type, institution name, level, teaching age
 * and introduction. level and teachingAge are ints that read 0 until set. The other fields are
 * strings that stay null until set, and no setters exist.
 */
package com.dallerio.xiamen.model.bean;

public class CoachInfo {

    private String id;
    private String name;
    private String avatar;
    private String tag;
    private String sportType;
    private String institutionName;
    private int level;
    private int teachingAge;
    private String introduce;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTag() {
        return tag;
    }

    public String getSportType() {
        return sportType;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public int getLevel() {
        return level;
    }

    public int getTeachingAge() {
        return teachingAge;
    }

    public String getIntroduce() {
        return introduce;
    }
}
