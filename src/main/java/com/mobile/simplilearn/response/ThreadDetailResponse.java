/*
 * Parses a thread detail response into the thread itself, as an Asset, and its comments, as Report
 * objects. Only a status of 200 changes state: the comments list is cleared first and then
 * refilled, skipping comments without a real subject.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.model.Asset;
import com.mobile.simplilearn.model.Report;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreadDetailResponse extends ApiResponse {
    private ArrayList<Report> comments;
    /**
     * Stays null until a response with threadInfo arrives; a later response without threadInfo
     * keeps the previous thread.
     */
    private Asset thread;

    public ThreadDetailResponse() {
        this.comments = new ArrayList<>();
    }

    public ArrayList<Report> getComments() {
        return this.comments;
    }

    public Asset getThread() {
        return this.thread;
    }

    @Override
    public void parse2(JSONObject root) {
        super.parse2(root);
        try {
            if (root.getInt("status") == 200) {
                // Because the list is cleared first, a failure part-way through leaves only the
                // comments parsed in this call.
                this.comments.clear();
                if (root.has("threadInfo")) {
                    this.thread = new Asset();
                    JSONObject jsonThread = root.getJSONObject("threadInfo");
                    this.thread.setPriority(jsonThread.getInt("nid"));
                    this.thread.setName(jsonThread.getString("topic_title"));
                    this.thread.setSubject(jsonThread.getString("posted_time"));
                    this.thread.setBody(jsonThread.getString("chapter_index"));
                    this.thread.setReviewCount(jsonThread.getInt("elearning_id"));
                    this.thread.setMinLength(jsonThread.getInt("labelid"));
                    this.thread.setMaxCount(jsonThread.getInt("topicid"));
                    this.thread.setMaxLength(jsonThread.getInt("videotime"));
                    this.thread.setRank(jsonThread.getInt("topic_status"));
                    this.thread.setDepth(jsonThread.getInt("comments_count"));
                    this.thread.setVersion(jsonThread.getInt("author_uid"));
                    this.thread.setSourceCode(jsonThread.getString("author_name"));
                    this.thread.setAuthor(jsonThread.getString("user_image_src"));
                }

                // comments is required; without it the list stays empty after the clear.
                JSONArray items = root.getJSONArray("comments");
                for (int i = 0; i < items.length(); i++) {
                    Report comment = new Report();
                    JSONObject json = (JSONObject) items.get(i);
                    // cid and subject are read for every entry, so a missing one throws even for
                    // an entry that would be skipped.
                    comment.setCount(json.getInt("cid"));
                    comment.setCode(json.getString("subject"));
                    String body = comment.getCode();
                    // Comments whose subject is empty or the text "null" are skipped; with
                    // org.json, a JSON null read by getString comes back as that text.
                    if(body!=null && !body.isEmpty() && !body.equalsIgnoreCase("null")){
                        comment.setLevel(json.getInt("nid"));
                        comment.setDescription(json.getString("created"));
                        comment.setRemarks(json.getString("changed"));
                        comment.setQuantity(json.getInt("vote_count"));
                        comment.setTotal(json.getInt("author_uid"));
                        comment.setOwner(json.getString("author_name"));
                        comment.setCapacity(json.getInt("voted_by_me"));
                        comment.setReference(json.getString("user_image_src"));
                        this.comments.add(comment);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
