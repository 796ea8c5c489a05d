/*
 * Only signIn can be changed on a loaded entry; matchId and the inherited order fields stay
 * read-only.
 */
package com.dallerio.xiamen.model.entity;

/**
 * A sign-up as the sign-up lists give it: the order fields plus the match id and check-in state.
 */
public class MatchSignEntity extends MatchOrderEntity {

    private String matchId;
    private boolean signIn;

    public String getMatchId() {
        return matchId;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }
}
