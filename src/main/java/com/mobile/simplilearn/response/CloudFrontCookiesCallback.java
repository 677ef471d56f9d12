/*
 * Reads the CloudFront policy, signature and key-pair id from the data object of a status-200
 * reply into the shared CloudFrontCookies singleton, after the common ApiResponse parsing.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.model.CloudFrontCookies;

import org.json.JSONObject;

public class CloudFrontCookiesCallback extends ApiResponse {

    @Override
    public void parse2(JSONObject response) {
        super.parse2(response);
        try {
            if (response.getInt("status") == 200) {
                JSONObject data = response.getJSONObject("data");
                // Values are written one at a time. If a later key is missing, the earlier values
                // are already replaced while the rest keep their previous values.
                CloudFrontCookies.getInstance().setPolicy(data.getString("CloudFront-Policy"));
                CloudFrontCookies.getInstance().setSignature(data.getString("CloudFront-Signature"));
                CloudFrontCookies.getInstance().setKeyPairId(data.getString("CloudFront-Key-Pair-Id"));
            }
        } catch (Exception ignored) {
            // Silent failure when credentials not returned
        }
    }
}
