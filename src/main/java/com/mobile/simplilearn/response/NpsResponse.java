/*
 * Reads the minimum NPS value and a list of toggle tags from a status-200 reply.
 */
package com.mobile.simplilearn.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mobile.simplilearn.model.ToggleItem;

public class NpsResponse extends ApiResponse {
  private ArrayList<ToggleItem> npsTags = new ArrayList<>();
  private int minValueNps;
  private JSONObject rawResponse;

  public int getMinValueNps() {
    return minValueNps;
  }

  public ArrayList<ToggleItem> getNpsTags() {
    return npsTags;
  }

  @Override public void parse2(JSONObject jsonObject) {
    super.parse2(jsonObject);
    try {
      rawResponse = jsonObject;
      if (rawResponse.getInt("status") == 200) {
        // Stays 0 when the status is not 200 or this key is missing.
        minValueNps = rawResponse.getInt("minValueNps");

        // Tags are appended without clearing, so a repeated parse2 duplicates them. Each tag's
        // reviewRequired flag becomes its initial selected state.
        JSONArray data = rawResponse.getJSONArray("npstags");
        for (int i = 0; i < data.length(); i++) {
          JSONObject tag = data.getJSONObject(i);
          ToggleItem item = new ToggleItem();
          item.setText(tag.getString("str"));
          item.setSelected(tag.getBoolean("reviewRequired"));
          npsTags.add(item);
        }
      }
    } catch (Exception e) {
    }
  }
}
