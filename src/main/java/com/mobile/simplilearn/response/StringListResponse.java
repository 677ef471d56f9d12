/*
 * Collects the reply's "data" array as strings into items; a missing array leaves items as it was.
 */
package com.mobile.simplilearn.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model object object for String List
 */
public class StringListResponse extends ApiResponse {

    private ArrayList<String> items;

    public StringListResponse() {
        this.items = new ArrayList<>();
    }

    public ArrayList<String> getItems() {
        return items;
    }

    @Override
    public void parse2(JSONObject jsonObject) {
        super.parse2(jsonObject);
        try {
            // items is not cleared, so each parse adds to what earlier calls collected.
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                items.add(jsonArray.getString(i));
            }
        } catch (Exception ignore) {

        }
    }
}
