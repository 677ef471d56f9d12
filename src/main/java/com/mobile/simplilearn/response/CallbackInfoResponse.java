/*
 * Turns a callback-info reply into one Chapter. The courses array becomes Material items, the
 * countries array becomes Lesson items, and three top-level strings fill the Chapter's title,
 * summary and description.
 */
package com.mobile.simplilearn.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mobile.simplilearn.model.Chapter;
import com.mobile.simplilearn.model.Lesson;
import com.mobile.simplilearn.model.Material;

public class CallbackInfoResponse extends ApiResponse {
  private Chapter callbackInfo;

  public Chapter getCallbackInfo() {
    return callbackInfo;
  }

  @Override public void parse2(JSONObject response) {
    super.parse2(response);
    try {
      // The Chapter is created before the status check, so after any parse2 call getCallbackInfo
      // returns a Chapter rather than null, even when status is not 200. Any JSON error ends
      // parsing silently and keeps whatever was already set. For example, if countryData is
      // absent, the resources are set but lessons and the text fields are not.
      this.callbackInfo = new Chapter();
      if (response.getInt("status") == 200) {
        JSONObject data = response.getJSONObject("data");

        JSONArray items = data.getJSONArray("coursesData");
        ArrayList<Material> courses = new ArrayList<>();

        for (int i = 0; i < items.length(); i++) {
          Material material = new Material();
          JSONObject item = items.getJSONObject(i);

          // The course id becomes the Material's order index and the course name is stored through
          // setUrl.
          int orderIndex = item.getInt("id");
          material.setOrderIndex(orderIndex);
          String url = item.getString("fullname");
          material.setUrl(url);

          courses.add(material);
        }
        this.callbackInfo.setResources(courses);

        items = data.getJSONArray("countryData");
        ArrayList<Lesson> countries = new ArrayList<>();

        for (int i = 0; i < items.length(); i++) {
          Lesson lesson = new Lesson();
          JSONObject item = items.getJSONObject(i);

          int index = item.getInt("countryId");
          lesson.setIndex(index);
          String slug = item.getString("countryName");
          lesson.setSlug(slug);

          String title = item.getString("countryCode");
          lesson.setTitle(title);
          String description = item.getString("callingCode");
          lesson.setDescription(description);

          countries.add(lesson);
        }
        this.callbackInfo.setLessons(countries);

        // These are read only after both arrays parse, so a bad array entry leaves the title,
        // summary and description unset.
        String title = data.getString("callbackNumber");
        this.callbackInfo.setTitle(title);
        String summary = data.getString("callbackDisplayNumber");
        this.callbackInfo.setSummary(summary);

        String description = data.getString("rawFlagData");
        this.callbackInfo.setDescription(description);
      }
    } catch (Exception e) {
    }
  }
}
