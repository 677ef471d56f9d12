package com.mobile.simplilearn.model;

import java.io.Serializable;

/**
 * One resolution of a chapter's media: signed path (token), transcoded url (title), offline path
 * (message), downloadable size (timestamp), resolution text (body), quality (type) and whether it is
 * the HLS or 180p stream (seen).
 */
public class Notification2 implements Serializable {

    private String token;

    private String title;

    private String message;

    private long timestamp;

    private String body;

    private Course2.Quality type;

    private boolean seen;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Course2.Quality getType() {
        return type;
    }

    public void setType(Course2.Quality type) {
        this.type = type;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
