/*
 * Wraps a team's member list, each member being a TeamMemberEntity plus that member's own sign-up
 * records.
 */
package com.dallerio.xiamen.model.entity;

import com.dallerio.xiamen.model.TeamMemberEntity;

import java.util.List;

public class MatchTeamMemberEntity {

    private List<MembersInfoBean> membersInfo;

    public List<MembersInfoBean> getMembersInfo() {
        return membersInfo;
    }

    /**
     * A team member with the sign-up fields he filled in.
     */
    public static class MembersInfoBean extends TeamMemberEntity {

        private List<SignRecordInfoBean> signRecordInfo;

        public List<SignRecordInfoBean> getSignRecordInfo() {
            return signRecordInfo;
        }

        /**
         * Declares no members, so it carries exactly SignRecordEntity's fields.
         */
        public static class SignRecordInfoBean extends SignRecordEntity {
        }
    }
}
