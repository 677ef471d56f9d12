/*
 * Turns the "online" array under "courses" into a list of Material entries, one per element, in
 * array order. Each entry's fields go into general-purpose Material setters, and every entry is
 * stamped with the course id given to the constructor. A bad entry stops parsing silently and
 * keeps the entries added so far.
 */
package com.mobile.simplilearn.response;

import android.text.Html;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.model.Material;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursesParser extends ApiResponse {

    private ArrayList<Material> courses = new ArrayList<Material>();
    /**
     * Must be a numeric string; it is parsed again for every entry, so a non-numeric value throws
     * at the first one and leaves the list empty.
     */
    private String elearningId;

    public CoursesParser(String elearningId) {
        this.elearningId = elearningId;
    }

    public ArrayList<Material> getCourses() {
        return this.courses;
    }


    @Override
    public void parse2(JSONObject object) {
        // No status is checked; only the shape of "courses.online" matters.
        super.parse2(object);
        try {

            JSONObject coursesObject = object.getJSONObject("courses");

            JSONArray onlineObject = coursesObject.getJSONArray("online");

            for(int x=0;x<onlineObject.length();x++) {

                Material course = new Material();

                JSONObject eachObject = (JSONObject) onlineObject.get(x);

                // course_id, package_id, learners and group_id arrive as strings and are parsed to
                // ints. They are stored in orderIndex, durationSeconds, fileSize and bitrate.
                course.setOrderIndex(Integer.parseInt(eachObject.getString("course_id")));
                course.setDurationSeconds(Integer.parseInt(eachObject.getString("package_id")));
                course.setPageCount(Integer.parseInt(elearningId));
                // Html.fromHtml decodes markup and entities, so "A &amp; B" becomes "A & B".
                course.setUrl(Html.fromHtml(eachObject.getString("package_name")).toString());
                course.setFileSize(Integer.parseInt(eachObject.getString("learners")));
                // Prices are parsed as floats and rounded to the nearest int, with halves rounding
                // up: "499.5" becomes 500. The strike-out price is read from the key
                // "stikeOutPrice", spelled that way.
                course.setWidth(Math.round(Float.parseFloat(eachObject.getString("price"))));
                course.setHeight(Math.round(Float.parseFloat(eachObject.getString("stikeOutPrice"))));
                course.setMimeType(eachObject.getString("currency"));
                course.setBitrate(Integer.parseInt(eachObject.getString("group_id")));
                // image_url and rating are optional and are left unset when absent.
                if(eachObject.has("image_url")) {
                    course.setChecksum(MyApplication.resolveImageUrl(eachObject.getString("image_url")));
                }
                if(eachObject.has("rating")) {
                    course.setCaption(eachObject.getString("rating"));
                }
                this.courses.add(course);
            }
        } catch(Exception ep) {}
    }
}
