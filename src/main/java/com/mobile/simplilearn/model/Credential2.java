/*
 * Credential record whose six values can only be written: token, account name, email, provider, an
 * attempt count and an expiry time. No getters exist in this class, and values are stored exactly
 * as passed.
 */
package com.mobile.simplilearn.model;

public class Credential2 {

    private String token;

    private String accountName;

    private String email;

    private int attempts;

    /**
     * Expiry is a raw long with no unit conversion here.
     */
    private long expiresAt;

    private String provider;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
