/*
 * Pairs a list of SubjectEntity values with one MatchDetailEntity and prints both through
 * toString; either field stays null until its setter is called, and toString then prints null for
 * it.
 */
package com.dallerio.xiamen.model.entity;

import java.util.List;

public class MatchEntity {

    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through getSubjectList.
     */
    private List<SubjectEntity> subjectList;

    private MatchDetailEntity matchInfo;

    @Override
    public String toString() {
        return "MatchEntity{" +
                "subjectList=" + subjectList +
                ", matchInfo=" + matchInfo +
                '}';
    }

    public List<SubjectEntity> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectEntity> subjectList) {
        this.subjectList = subjectList;
    }

    public MatchDetailEntity getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(MatchDetailEntity matchInfo) {
        this.matchInfo = matchInfo;
    }
}
