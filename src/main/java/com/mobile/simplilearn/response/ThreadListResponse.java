/*
 * Parses a thread list response into Asset objects, keeping only threads with a real title. On
 * status 200 the list is cleared and refilled; on status -1 the server's msg replaces the default
 * empty-state text; other statuses change nothing.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.model.Asset;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreadListResponse extends ApiResponse {
    /**
     * Returned by getMessage; it keeps the default unless a status -1 response supplies msg.
     */
    private String emptyMessage = "No Threads Found";
    private ArrayList<Asset> threads;

    public ThreadListResponse() {
        this.threads = new ArrayList<>();
    }

    public ArrayList<Asset> getThreads() {
        return this.threads;
    }

    public String getMessage() {
        return this.emptyMessage;
    }

    @Override
    public void parse2(JSONObject root) {
        super.parse2(root);
        try {
            int status = root.getInt("status");
            if (status == 200) {
                this.threads.clear();
                JSONArray items = root.getJSONArray("threads");
                // A missing key stops the loop, and the threads added so far stay in the list.
                for (int i = 0; i < items.length(); i++) {
                    Asset thread = new Asset();
                    JSONObject json = (JSONObject) items.get(i);
                    thread.setPriority(json.getInt("nid"));
                    thread.setName(json.getString("topic_title"));
                    String body = thread.getName();
                    // Entries whose title is empty or the text "null" are skipped, after nid and
                    // topic_title have already been read.
                    if(body!=null && !body.isEmpty() && !body.equalsIgnoreCase("null")){
                        thread.setSubject(json.getString("posted_time"));
                        thread.setBody(json.getString("chapter_index"));
                        thread.setReviewCount(json.getInt("elearning_id"));
                        thread.setMinLength(json.getInt("labelid"));
                        thread.setMaxCount(json.getInt("topicid"));
                        thread.setMaxLength(json.getInt("videotime"));
                        thread.setRank(json.getInt("topic_status"));
                        thread.setDepth(json.getInt("comments_count"));
                        thread.setVersion(json.getInt("author_uid"));
                        thread.setSourceCode(json.getString("author_name"));
                        thread.setAuthor(json.getString("user_image_src"));
                        this.threads.add(thread);
                    }
                }
            } else if (status == -1) {
                this.emptyMessage = root.getString("msg");
            }
        } catch (Exception e) {
        }
    }
}
