/*
 * Keeps the whole reply object, without checking status, for callers that read its fields
 * themselves.
 */
package com.mobile.simplilearn.response;

import org.json.JSONObject;

public class RawResponse extends ApiResponse {
  private JSONObject rawData;

  public JSONObject getRawData() {
    return this.rawData;
  }

  @Override public void parse2(JSONObject response) {
    super.parse2(response);
    this.rawData = response;
  }
}
