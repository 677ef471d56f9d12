/*
 * Reads the "online" array under "courses" and maps each entry into a Material, converting
 * string-encoded numbers to ints; prices are rounded and a missing rating defaults to "5.0".
 */
package com.mobile.simplilearn.response;

import android.text.Html;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.model.Material;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineCoursesResponse extends ApiResponse {

    /**
     * Appended to by each parse2 call and never cleared.
     */
    private ArrayList<Material> onlineCourses;

    public OnlineCoursesResponse() {
        this.onlineCourses = new ArrayList<>();
    }

    public ArrayList<Material> getOnlineCourses() {
        return onlineCourses;
    }

    @Override
    public void parse2(JSONObject jsonObject) {
        super.parse2(jsonObject);

        try {
            // A missing "courses" object or "online" array throws here and leaves the list
            // unchanged.
            JSONObject courses = jsonObject.getJSONObject("courses");
            JSONArray books = courses.getJSONArray("online");
            for (int i = 0; i < books.length(); i++) {
                Material eachQuestion = new Material();
                JSONObject eachObject = (JSONObject) books.get(i);
                eachQuestion.setOrderIndex(Integer.parseInt(eachObject.getString("course_id")));
                eachQuestion.setDurationSeconds(Integer.parseInt(eachObject.getString("package_id")));
                eachQuestion.setUrl(Html.fromHtml(eachObject.getString("package_name")).toString());
                eachQuestion.setFileSize(Integer.parseInt(eachObject.getString("learners")));
                // Prices are parsed as float and rounded half up, so "1499.5" becomes 1500 and
                // "999.4" becomes 999.
                eachQuestion.setWidth(Math.round(Float.parseFloat(eachObject.getString("price"))));
                eachQuestion.setHeight(Math.round(Float.parseFloat(eachObject.getString("stikeOutPrice"))));
                eachQuestion.setMimeType(eachObject.getString("currency"));
                eachQuestion.setBitrate(Integer.parseInt(eachObject.getString("group_id")));
                if (eachObject.has("image_url")) {
                    eachQuestion.setChecksum(MyApplication.resolveImageUrl(eachObject.getString("image_url")));
                }
                if (eachObject.has("rating")) {
                    eachQuestion.setCaption(eachObject.getString("rating"));
                } else {
                    eachQuestion.setCaption("5.0");
                }

                // Added only after all required keys parsed; an exception in one entry drops it
                // and every entry after it.
                onlineCourses.add(eachQuestion);
            }
        } catch (Exception ignore) {

        }
    }
}
