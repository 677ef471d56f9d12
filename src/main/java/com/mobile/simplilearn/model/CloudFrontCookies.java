/*
 * Holds the three CloudFront signed-cookie values for the whole process. getInstance creates the
 * single instance on its first call and returns the same one afterwards. Callers set the policy,
 * signature and key-pair id, and toCookieString then joins them into one semicolon-separated
 * cookie string.
 */
package com.mobile.simplilearn.model;

public class CloudFrontCookies {

    private String policy;

    private String signature;

    private String keyPairId;

    private static CloudFrontCookies instance;

    private CloudFrontCookies() {}

    public static CloudFrontCookies getInstance() {
        if (instance == null) {
            instance = new CloudFrontCookies();
        }
        return instance;
    }

    public String getKeyPairId() {
        return keyPairId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * String concatenation turns an unset value into the text "null", so a fresh instance yields
     * "CloudFront-Policy=null;" and likewise for the other two.
     */
    public String toCookieString() {
        return "CloudFront-Policy=" + policy + ";CloudFront-Signature=" + signature + ";CloudFront-Key-Pair-Id="
                + keyPairId + ";";
    }

    public void setKeyPairId(String keyPairId) {
        this.keyPairId = keyPairId;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
