/*
 * Immutable holder for one token string, fixed at construction.
 */
package com.zentafen.matchlocal.flows.whoviewedme;

public class ViewedMeToken {

    private final String token;

    public ViewedMeToken(String token) {
        this.token = token;
    }

    public String getToken(){
        return token;
    }
}
