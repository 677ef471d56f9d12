/*
 * On a status-200 reply, copies the three CloudFront cookie values from data into the process-wide
 * CloudFrontCookies singleton. Callers that read that singleton see the new values at once.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.network.CloudFrontCookies;

import org.json.JSONObject;

public class CloudFrontResponse extends ApiResponse {

  @Override public void parse2(JSONObject jsonObject) {
    super.parse2(jsonObject);

    try {
      if (jsonObject.getInt("status") == 200) {
        JSONObject data = jsonObject.getJSONObject("data");
        // The values are set one at a time. If a later key is missing, the earlier ones are
        // already overwritten while the rest keep their old values.
        CloudFrontCookies.getInstance().setPolicy(data.getString("CloudFront-Policy"));
        CloudFrontCookies.getInstance().setSignature(data.getString("CloudFront-Signature"));
        CloudFrontCookies.getInstance().setKeyPairId(data.getString("CloudFront-Key-Pair-Id"));
      }
    } catch (Exception e) {
    }
  }
}
