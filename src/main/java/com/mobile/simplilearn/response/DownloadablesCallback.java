/*
 * Parses a status-200 downloadables reply into a list of Address2 records, one per array element.
 * Each record is filled from title, extension, labelId, topicId, url and an optional fileSize.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.model.Address2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadablesCallback extends ApiResponse {
    private ArrayList<Address2> downloadables;

    public DownloadablesCallback() {
        downloadables = new ArrayList<Address2>();
    }

    public ArrayList<Address2> getDownloadables() {
        return downloadables;
    }

    @Override
    public void parse2(JSONObject response) {
        super.parse2(response);
        try {
            if (response.getInt("status") == 200) {
                // Cleared only once the status is 200. A repeat parse therefore replaces the list,
                // while a non-200 reply leaves the earlier list in place.
                downloadables.clear();
                JSONArray items = response.getJSONArray("downloadables");
                for (int i = 0; i < items.length(); i++) {
                    Address2 record = new Address2();
                    // The cast throws if an element is not an object, which ends the loop and
                    // keeps the items added so far.
                    JSONObject item = (JSONObject) items.get(i);
                    record.setStreet(item.getString("title"));
                    record.setCountry(item.getString("extension"));
                    record.setFloor(item.getInt("labelId"));
                    record.setHouseNumber(item.getInt("topicId"));
                    record.setCity(item.getString("url"));
                    // fileSize is optional and is read as a string. Without it, the postal code
                    // keeps its default.
                    if (item.has("fileSize")) {
                        record.setPostalCode(item.getString("fileSize"));
                    }
                    downloadables.add(record);
                }
            }
        } catch (Exception ignored) {
            // Silent failure on malformed downloadables response
        }
    }
}
