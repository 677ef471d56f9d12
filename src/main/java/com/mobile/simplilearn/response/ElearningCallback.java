/*
 * Reads an eLearning summary from the elearningData object of a status-200 reply into a new
 * FileRecord: id, title, last-updated time, and the new and old progress values.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.model.FileRecord;

import org.json.JSONObject;

public class ElearningCallback extends ApiResponse {
    /**
     * Null until a status-200 reply arrives, so callers must check it before use.
     */
    private FileRecord elearningInfo;

    public FileRecord getElearningInfo() {
        return elearningInfo;
    }

    @Override
    public void parse2(JSONObject response) {
        super.parse2(response);
        try {
            if (response.getInt("status") == 200) {
                // Created before any key is read, so a missing key leaves a non-null but partly
                // filled record.
                elearningInfo = new FileRecord();
                JSONObject data = response.getJSONObject("elearningData");
                elearningInfo.setVersion(data.getInt("id"));
                elearningInfo.setName(data.getString("title"));
                elearningInfo.setLastModified(data.getLong("lastUpdatedVersionTime"));
                elearningInfo.setCount(data.getInt("progressNew"));
                elearningInfo.setSize(data.getInt("progressOld"));
            }
        } catch (Exception ignored) {
            // Silent failure on malformed eLearning response
        }
    }
}
