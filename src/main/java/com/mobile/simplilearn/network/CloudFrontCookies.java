/*
 * Holds the CloudFront policy, signature and key-pair id in one process-wide instance and joins
 * them into a cookie header value.
 */
package com.mobile.simplilearn.network;

public class CloudFrontCookies {

    private String policy;
    private String signature;
    private String keyPairId;

    private static CloudFrontCookies object;

    private CloudFrontCookies() { }

    public void setKeyPairId(String id) {
        keyPairId = id;
    }

    public void setPolicy(String p) {
        policy = p;
    }

    public void setSignature(String s) {
        signature = s;
    }

    public static CloudFrontCookies getInstance() {
        if (object == null)
            object = new CloudFrontCookies();
        return object;
    }

    /**
     * Produces CloudFront-Policy=P;CloudFront-Signature=S;CloudFront-Key-Pair-Id=K; with a
     * trailing semicolon. A value never set appears as the text "null".
     */
    public String getCookieHeader() {
        StringBuilder builder = new StringBuilder();
        builder.append("CloudFront-Policy=")
                .append(policy)
                .append(";CloudFront-Signature=")
                .append(signature)
                .append(";CloudFront-Key-Pair-Id=")
                .append(keyPairId)
                .append(";");
        return builder.toString();
    }

}
