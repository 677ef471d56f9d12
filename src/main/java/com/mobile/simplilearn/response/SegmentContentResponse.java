/*
 * Parses a response into segment filters and content articles. Each segment becomes a Filter and
 * each content entry becomes an Article. The two parts are read in separate try blocks, so a
 * failure in segmentData still lets content parse.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.model.Article;
import com.mobile.simplilearn.model.Filter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SegmentContentResponse extends ApiResponse {
    private ArrayList<Article> contents;
    private ArrayList<Filter> segments;
    private int segmentId;

    public SegmentContentResponse() {
        segments = new ArrayList<>();
        contents = new ArrayList<>();
        segmentId = 0;
    }

    public ArrayList<Article> getContents() {
        return this.contents;
    }

    public int getSegmentId() {
        return this.segmentId;
    }

    public ArrayList<Filter> getSegments() {
        return this.segments;
    }

    @Override
    public void parse2(JSONObject json) {
        super.parse2(json);
        int j = 0;
        try {
            // Contents are cleared on every call, but segments are not, so repeated calls append
            // more segments.
            this.contents.clear();
            if (json.has("segmentData")) {

                JSONArray arrScenarios = json.getJSONArray("segmentData");
                for (int i = 0; i < arrScenarios.length(); i++) {
                    JSONObject jsonScenario = arrScenarios.getJSONObject(i);
                    Filter scenario = new Filter();
                    scenario.setName(jsonScenario.getString("name"));
                    scenario.setKey(jsonScenario.getString("segmentImageUrl"));
                    scenario.setValue(jsonScenario.getString("segmentBgImageUrl"));
                    scenario.setHint(jsonScenario.getString("segmentHeaderColorCode"));
                    // segmentId is overwritten for each segment and ends as the last one's id; ids
                    // 3 then 7 leave 7.
                    this.segmentId = jsonScenario.getInt("segmentId");
                    scenario.setSortOrder(this.segmentId);
                    this.segments.add(scenario);
                }
            }
        } catch (Exception e) {
        }
        try {
            if (json.has("content")) {
                JSONArray arrContents = json.getJSONArray("content");
                // A missing key in any entry throws, which keeps the articles already added and
                // skips the rest.
                while (j < arrContents.length()) {
                    JSONObject jsonArticle = arrContents.getJSONObject(j);
                    Article item = new Article();
                    item.setTitle(jsonArticle.getString("contentId"));
                    item.setAuthor(jsonArticle.getString("title"));
                    item.setDescription(jsonArticle.getString("author"));
                    item.setDate(jsonArticle.getString("url"));
                    // The thumbnail goes through resolveImageUrl before it is stored.
                    item.setImage(MyApplication.resolveImageUrl(jsonArticle.getString("thumbnail_image")));
                    item.setUrl(jsonArticle.getString("type"));
                    item.setDuration(jsonArticle.getInt("views"));
                    item.setTag(jsonArticle.getString("segmentName"));
                    item.setCategory(jsonArticle.getString("frsGAIdentifier"));
                    this.contents.add(item);
                    j++;
                }
            }
        } catch (Exception e) {
        }
    }
}
