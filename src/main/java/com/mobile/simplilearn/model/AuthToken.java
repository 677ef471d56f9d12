/*
 * Wraps a single token string, null until setToken is called.
 */
package com.mobile.simplilearn.model;

public class AuthToken {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
