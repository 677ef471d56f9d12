/*
 * On a status-200 reply, deletes the stored sync time for the course id found in data. It returns
 * nothing, so the cache change is its only effect.
 */
package com.mobile.simplilearn.response;

import android.content.Context;

import com.mobile.simplilearn.content.storage.DatabaseHelper;

import org.json.JSONObject;

public class SelectedCourseResponse extends ApiResponse {
  private DatabaseHelper cache;

  public SelectedCourseResponse(Context appContext) {
    this.cache = DatabaseHelper.getInstance(appContext);
  }

  @Override public void parse2(JSONObject response) {
    super.parse2(response);

    try {
      if (response.getInt("status") == 200) {
        JSONObject data = response.getJSONObject("data");
        // Other statuses or a missing courseId leave the cache unchanged.
        this.cache.deleteSyncTimeBySection(data.getString("courseId"));
      }
    } catch (Exception e) {
    }
  }
}
