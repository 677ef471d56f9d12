/*
 * Base type whose parse2 hook does nothing; subclasses override it to read a JSON reply.
 */
package com.mobile.simplilearn.response;

import org.json.JSONObject;

public class ApiResponse {
  public void parse2(JSONObject map) {

  }
}
