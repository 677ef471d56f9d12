/*
 * Builds a list of categories, each an ItemGroup holding its courses as Material objects, from the
 * response's categories array. Numeric fields arrive as strings and are parsed. An exception stops
 * the loop; categories already added stay, but the one being built is not added.
 */
package com.mobile.simplilearn.response;

import android.text.Html;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.model.ItemGroup;
import com.mobile.simplilearn.model.Material;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryListResponse extends ApiResponse {
    /**
     * Filled by parse2 and returned live by getCategories; parse2 never clears it, so a second
     * call appends to it.
     */
    private ArrayList<ItemGroup> categories = new ArrayList<>();

    public ArrayList<ItemGroup> getCategories() {
        return this.categories;
    }

    @Override
    public void parse2(JSONObject json) {
        super.parse2(json);
        try {
            JSONArray arrCategories = json.getJSONArray("categories");
            for (int i = 0; i < arrCategories.length(); i++) {
                JSONObject jsonGroup = arrCategories.getJSONObject(i);
                ItemGroup category = new ItemGroup();
                // course_details is optional; without it the category gets no items.
                if (jsonGroup.has("course_details")) {
                    ArrayList<Material> courses = new ArrayList<>();
                    JSONArray arrCourses = jsonGroup.getJSONArray("course_details");
                    for (int j = 0; j < arrCourses.length(); j++) {
                        Material course = new Material();
                        JSONObject jsonCourse = (JSONObject) arrCourses.get(j);
                        course.setOrderIndex(Integer.parseInt(jsonCourse.getString("course_id")));
                        course.setDurationSeconds(Integer.parseInt(jsonCourse.getString("package_id")));
                        // The category id is copied onto every course as well as onto the group's
                        // position.
                        course.setPageCount(Integer.parseInt(jsonGroup.getString("category_id")));
                        // Html.fromHtml decodes entities and drops tags, so "A &amp; B" becomes "A
                        // & B".
                        course.setUrl(Html.fromHtml(jsonCourse.getString("package_name")).toString());
                        course.setFileSize(Integer.parseInt(jsonCourse.getString("learners")));
                        // Prices are parsed as floats and rounded to the nearest int, so "499.5"
                        // becomes 500 and "499.4" becomes 499.
                        course.setWidth(Math.round(Float.parseFloat(jsonCourse.getString("price"))));
                        course.setHeight(Math.round(Float.parseFloat(jsonCourse.getString("stikeOutPrice"))));
                        course.setMimeType(jsonCourse.getString("currency"));
                        course.setBitrate(Integer.parseInt(jsonCourse.getString("group_id")));
                        // image_url is optional and is passed through
                        // MyApplication.resolveImageUrl before it is stored.
                        if (jsonCourse.has("image_url")) {
                            course.setChecksum(MyApplication.resolveImageUrl(jsonCourse.getString("image_url")));
                        }
                        course.setCaption(jsonCourse.getString("rating"));
                        courses.add(course);
                    }
                    category.setItems(courses);
                }
                category.setPosition(Integer.parseInt(jsonGroup.getString("category_id")));
                category.setTitle(jsonGroup.getString("name"));
                this.categories.add(category);
            }
        } catch (Exception e) {
        }
    }
}
