/*
 * Keeps the response root unchanged after the base parse, so callers can read any field through
 * getJson.
 */
package com.mobile.simplilearn.response;

import org.json.JSONObject;

public class RawJsonResponse extends ApiResponse {
    private JSONObject json;

    public JSONObject getJson() {
        return this.json;
    }

    @Override
    public void parse2(JSONObject root) {
        super.parse2(root);
        try {
            this.json = root;
        } catch (Exception e) {
        }
    }
}
